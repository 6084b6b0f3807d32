/*
 * Runs the last Wi-Fi setup step: it gets the device module's list of nearby networks over HTTP,
 * lets the user pick one and type a password, and POSTs both back to the module before moving on
 * to the linking screen. When the view is built, a two-second poll keeps fetching the list until
 * it is non-empty, then opens the picker once. The list button does a single fetch and opens the
 * same picker. The picker fills the SSID field and leaves the chosen network's hex name and cipher
 * in jsonMap. The connect button adds the password to that map, sends it, and on an HTTP success
 * replaces this screen with the linking step.
 */
package com.galbetia.fragment.linkDevice;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.constant.linkDevice.LinkingFragment;
import com.galbetia.HttpInterface.HttpInterface;
import com.galbetia.adapter.WifiListAdapter;
import com.galbetia.model.WiFiBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ReactLoadView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbetor.app.repository.data.model.DeviceType;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.ByteString;

import tool.L;

/**
 * 配网并且连接 wifi
 */
public class WiFiLinkFragment extends Fragment {
    public static final String TAG = "WiFiLinkFragment";
    @BindView(R.id.threestep)
    TextView threeStep;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.wifi_list)
    Button wifi_list_btn;
    @BindView(R.id.connect_btn)
    Button connect_btn;
    @BindView(R.id.wifi_name)
    EditText ssid;
    @BindView(R.id.wifi_password)
    EditText wifi_pwd;
    @BindView(R.id.revealPassword)
    ImageView revealPassword;

    Unbinder mUnbinder;
    /**
     * Written by OkHttp callback threads and read on the main thread and on the poll thread, so it
     * is volatile; each fetch swaps in a whole new list rather than changing the old one.
     */
    private volatile List<WiFiBean> wifiList = new ArrayList<>();
    /**
     * True only between onStart and onStop; the picker is built but not shown while the fragment
     * is stopped.
     */
    boolean isShow;
    /**
     * Null until a network is picked in the dialog or a send is made; it then holds the body sent
     * to the module, keyed ssid_hex, cipher and pass.
     */
    private HashMap<String,String> jsonMap;
    private ReactLoadView mReactLoadView;
    /**
     * Holds only the polling subscription started in initData; onDestroyView disposes it so no
     * tick runs after the view is gone.
     */
    private Disposable mDisposable;

    public WiFiLinkFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_link, container, false);
        // Binding must come before the next lines, because the bound fields are null until
        // ButterKnife fills them.
        mUnbinder = ButterKnife.bind(this, view);
        ssid.addTextChangedListener(textWatcher);
        wifi_pwd.addTextChangedListener(textWatcher);
        // Also starts the polling in initData, so the first request goes out about two seconds
        // after the view is built.
        initView();
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The loading view is created here, after onCreateView, but the polling callbacks that
        // dismiss it cannot fire before the first two-second tick.
        mReactLoadView = new ReactLoadView(getActivity(), view);
        mReactLoadView.setDisPlayContent(getString(R.string.data_loading));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();

        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        threeStep.setBackground(
                getResources().getDrawable(R.drawable.shape_cricle_red));
        threeStep.setTextColor(getResources().getColor(R.color.white));
        tv_three.setTextColor(getResources().getColor(R.color.error_red));
        // Puts the cursor after any text already in the SSID field.
        ssid.setSelection(ssid.getText().length());
        initData();
    }

    @OnClick({R.id.wifi_list, R.id.connect_btn, R.id.revealPassword})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.wifi_list:
                getWifiListOnClick();
                break;
            case R.id.connect_btn:
                contentDevice();
                break;
            case R.id.revealPassword:
                revealPassword();
                break;
        }
    }

    /**
     * 点击WiFi获取列表时调用
     */
    private void getWifiListOnClick() {
        mReactLoadView.setDisPlayContent(getString(R.string.data_loading));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();
        // Unlike getWifiList, this fetch reports both failure and an empty result to the user and
        // opens the picker itself once the list arrives.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(HttpInterface.wifi_list_url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null activity means the fragment is no longer attached, so there is nothing to
                // toast on or dismiss.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getActivity(), getString(R.string.no_wifi_list), Toast.LENGTH_SHORT).show();
                        mReactLoadView.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("wcvip", "getWifiListOnClick result = " + result);
                Gson gson = new Gson();
                // Replaces the shared list straight from the response; Gson gives null for an
                // empty body, which the UI branch below treats like an empty list.
                wifiList = gson.fromJson(result, new TypeToken<List<WiFiBean>>() {
                }.getType());
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (wifiList != null && !wifiList.isEmpty()) {
                            mReactLoadView.dismiss();
                            for (WiFiBean wiFiBean : wifiList) {
                            }
                            // Sorted strongest first before WiFiDialog dedupes it, so for a
                            // repeated name the strongest entry is the one kept.
                            sorIntMethod(wifiList);
                            WiFiDialog();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.no_wifi_list), Toast.LENGTH_SHORT).show();
                            mReactLoadView.dismiss();
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only if initData never ran; disposing stops the interval and its pending timeout.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mReactLoadView.dismiss();
        mUnbinder.unbind();
    }

    /**
     * 获取一次 WIFI 列表，获取到后按信号强度排序
     */

    private void getWifiList() {
        // Refreshes wifiList in the background with no UI at all; a failure is only logged and
        // leaves the old list in place.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(HttpInterface.wifi_list_url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("wcvip", "onFailure = " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("wcvip", "onResponse = " + result);
                Gson gson = new Gson();
                List<WiFiBean> list = gson.fromJson(result, new TypeToken<List<WiFiBean>>() {
                }.getType());
                // Only a non-null, non-empty list is sorted, but the assignment below runs in
                // every case, so an empty or null reply replaces the previous list.
                if (list != null && !list.isEmpty()) {
                    sorIntMethod(list);
                }
                wifiList = list;
            }
        });
    }

    //按信号强度排序：
    public static void sorIntMethod(List listInt) {
        //list实现接口的匿名对象
        Collections.sort(listInt, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                WiFiBean wiFiBeanLeft = (WiFiBean) o1;
                WiFiBean wiFiBeanRight = (WiFiBean) o2;
                // The RSSI is the text from the first '-' up to the first '.', read as an int; for
                // example a signal of "-67.5" gives "-67", which is -67.
                int wiFiBeanLeftRssi = Integer.valueOf(wiFiBeanLeft.getSignal().substring(wiFiBeanLeft.getSignal()
                        .indexOf("-"), wiFiBeanLeft.getSignal().indexOf(".")));
                int wiFiBeanRightRssi = Integer.valueOf(wiFiBeanRight.getSignal().substring(wiFiBeanRight
                        .getSignal().indexOf("-"), wiFiBeanRight.getSignal().indexOf(".")));
                // Orders by descending RSSI, so with -40 and -70 the -40 entry (stronger) sorts
                // first; equal values return 0 and keep their order, since Collections.sort is
                // stable.
                if (wiFiBeanLeftRssi > wiFiBeanRightRssi) {
                    return -1;
                } else if (wiFiBeanLeftRssi == wiFiBeanRightRssi) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * 去掉取到的WiFi列表中同名及名字为空的
     */
    public List<WiFiBean> noSameName(List<WiFiBean> wifiLists) {
        // Keeps the first entry for each SSID and drops entries whose SSID is null or empty; given
        // a sorted list, the result keeps that order.
        List<WiFiBean> returnWifiList = new ArrayList<WiFiBean>();
        for (WiFiBean wifiBean : wifiLists) {
            if (!TextUtils.isEmpty(wifiBean.getSsid()) && !(containName(returnWifiList, wifiBean.getSsid()))) {
                returnWifiList.add(wifiBean);
            }
        }
        return returnWifiList;
    }

    public Boolean containName(List<WiFiBean> wifiLists, String str) {
        for (WiFiBean wifiBean : wifiLists) {
            // Empty SSIDs are never added by noSameName, so this check only matters for lists
            // built some other way.
            if(!TextUtils.isEmpty(wifiBean.getSsid())){
                if (wifiBean.getSsid().equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Connect is enabled only when both fields have non-blank text and the raw password,
            // spaces included, is at least 8 characters; "1234567" keeps it off and "12345678"
            // turns it on.
            connect_btn.setEnabled(!TextUtils.isEmpty(wifi_pwd.getText().toString().trim()) && !TextUtils.isEmpty(ssid.getText().toString().trim()) && wifi_pwd.getText().toString().length() >= 8);
        }
    };

    /**
     * 每隔 2s 请求一次 WIFI 列表，获取到后弹出选择框
     */
    private void initData() {
        Log.i("wcvip", "initData()");
        // Each tick, on a fresh thread, starts another background fetch and reports whether
        // wifiList is non-empty at that moment; the first true ends the poll, and with no true
        // within 10 seconds of subscribing the error branch runs.
        mDisposable = Observable.interval(2, TimeUnit.SECONDS)
                .observeOn(Schedulers.newThread())
                .flatMapSingle(new Function<Long, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(final Long aLong) throws Exception {
                        return Single.create(new SingleOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                                Log.i("wcvip", "getWifiList  发射了一次请求");
                                getWifiList();
                                // getWifiList only queues the request, so this size reflects a
                                // list already stored by an earlier response, not the request just
                                // started.
                                if (wifiList.size() > 0) {
                                    emitter.onSuccess(true);
                                } else {
                                    emitter.onSuccess(false);
                                }
                            }
                        });
                    }
                })
                .skipWhile(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        // Discards each false result, so firstOrError waits for the first tick
                        // that found a non-empty list.
                        return !aBoolean;
                    }
                }).firstOrError()
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Runs once on the main thread; WiFiDialog starts another background
                        // refresh and then builds the picker from the list already held.
                        WiFiDialog();
                        mReactLoadView.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached on the 10-second timeout or on any error thrown in the chain.
                        Toast.makeText(getActivity(), getString(R.string.no_wifi_list), Toast.LENGTH_SHORT).show();
                        mReactLoadView.dismiss();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        isShow = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isShow = false;
    }

    public void WiFiDialog() {
        //重新获取
        getWifiList();

        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View wifi_list_view = LayoutInflater.from(getActivity()).inflate(R.layout.view_wifi_list, null);
        TextView list_cancle = wifi_list_view.findViewById(R.id.list_cancle);
        TextView list_confim = wifi_list_view.findViewById(R.id.list_confim);
        RecyclerView recyclerView = wifi_list_view.findViewById(R.id.list_wifi);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // The picker shows a deduplicated copy, so the positions in the click handler below index
        // showWifiList, not wifiList.
        final List<WiFiBean> showWifiList = noSameName(wifiList);
        final WifiListAdapter wifiListAdapter = new WifiListAdapter(getActivity(), showWifiList);
        recyclerView.setAdapter(wifiListAdapter);
        wifiListAdapter.setItemClickListener(new WifiListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String ssidStr = showWifiList.get(position).getSsid();
                ssid.setText(ssidStr);

                // The stored SSID is what contentDevice later compares with the text field to
                // decide whether this pick still applies.
                SPUtils.setShareData(getActivity(), "fimalySsid", ssidStr);
                jsonMap = new HashMap<>();
                // Keeps the module's own hex name and cipher for the picked network, so the send
                // does not have to rebuild them from the displayed name.
                jsonMap.put("ssid_hex",showWifiList.get(position).getSsid_hex());
                jsonMap.put("cipher", showWifiList.get(position).getCipher());
                Log.i("wcvip", "WiFiDialog select ssidStr = " + ssidStr);
                dialog.dismiss();
            }
        });

        list_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        list_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(wifi_list_view);
        // A dialog built while the fragment is stopped is simply dropped and never shown.
        if (isShow) {
            dialog.show();
        }
    }

    /**
     * The step after the device has taken the home Wi-Fi: watching it come online and bind.
     */
    protected void goLinking() {
        // The boiler the scan screen kept under "device_num" is the one the linking step watches and binds.
        Bundle args = new Bundle();
        args.putString("device_id", SPUtils.getShareData(getActivity(), "device_num"));
        args.putString("device_type", DeviceType.BOILER_1.name());
        // The linking screen reads the device id and type from these arguments.
        LinkingFragment linking = new LinkingFragment();
        linking.setArguments(args);
        FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container,
                linking, "LinkingFragment", true, true);
    }

    /*
     * 把选择的 wifi 信息与密码通过 HTTP 的 POST 请求发送给模块
     */
    private void contentDevice() {
        mReactLoadView.setDisPlayContent(getString(R.string.wifi_link));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();

        Single.create(new SingleOnSubscribe<Response>() {
            @Override
            public void subscribe(final SingleEmitter<Response> emitter) throws Exception {
                String pwd = wifi_pwd.getText().toString();
                // A typed network that differs from the picked one is sent as its UTF-8 hex, with no
                // cipher known for it.
                String ssidStr = ssid.getText().toString();
                // A null map means no network was picked in the picker, so the typed name is
                // always used then; if the field still matches the stored pick, the picked hex and
                // cipher are sent unchanged.
                if (jsonMap == null || !ssidStr.equals(SPUtils.getShareData(getActivity(), "fimalySsid"))) {
                    SPUtils.setShareData(getActivity(), "fimalySsid", ssidStr);
                    jsonMap = new HashMap<>();
                    jsonMap.put("ssid_hex", ByteString.encodeUtf8(ssidStr).hex());
                    jsonMap.put("cipher", "");
                }
                // Added after either branch, so every request carries the current password, and it
                // is saved too, next to the stored SSID.
                jsonMap.put("pass",pwd);
                SPUtils.setShareData(getActivity(), "fimalyPwd", pwd);

                Gson gson = new Gson();
                String json = gson.toJson(jsonMap);

                // The map is posted as a JSON object, for example
                // {"ssid_hex":"...","cipher":"...","pass":"..."}, to the module's device_content
                // address.
                final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody body = RequestBody.create(JSON, json);
                Request request = new Request.Builder()
                        .addHeader("Cache-Control", "no-cache")
                        .addHeader("Content-Type", "application/json")
                        .url(HttpInterface.device_content)
                        .post(body)
                        .build();
                Call call = okHttpClient.newCall(request);
                // The callback runs on an OkHttp thread; the emitter passes the outcome to the
                // main-thread observers below.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                        emitter.onSuccess(response);
                    }
                });

            }
        }).observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        L.i("wcvip", "WiFiLinkFragment contentDevice（） send fimaly WiFi to Device response = " + response);
                        // Any 2xx status counts as success; other statuses and transport errors
                        // both end in the same failure toast.
                        if (response.isSuccessful()) {
                            mReactLoadView.dismiss();
                            // Switching screens is skipped when the fragment can no longer use its
                            // activity, which can happen if the reply arrives after the user has
                            // left.
                            if(FragmentUtil.judgeGetActivityCanUse(WiFiLinkFragment.this)){
                                goLinking();
                            }
                        } else {
                            mReactLoadView.dismiss();
                            ToastUtil.showToast(getActivity(), getString(R.string.wifi_link_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mReactLoadView.dismiss();
                        ToastUtil.showToast(getActivity(), getString(R.string.wifi_link_fail));
                    }
                });
    }

    /**
     * 明文密文显示
     */
    private void revealPassword() {
        // The activated state of the eye icon is the only record of whether the password is shown;
        // activated means plain text.
        revealPassword.setActivated(!revealPassword.isActivated());
        wifi_pwd.setTransformationMethod(revealPassword.isActivated() ?
                HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance());
        // Changing the transformation resets the cursor, so it is moved back to the end; the
        // trimmed length is used, so trailing spaces leave it before them.
        wifi_pwd.setSelection(wifi_pwd.getText().toString().trim().length());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused, or it never gets the key events the
        // listener below depends on.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes Back presses that reach this view so they do not leave the setup step;
                // returning false lets every other key, and the Back release, go on as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }

}
