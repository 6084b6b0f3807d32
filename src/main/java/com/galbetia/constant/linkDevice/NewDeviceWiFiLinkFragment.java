/*
 * Drives the Wi-Fi step of linking a new boiler. Once the view is built, it connects to the
 * device, switches on a remote network scan, reads five visible-network records and shows the
 * filtered list in a bottom sheet. Picking an entry fills the SSID field, stores the SSID in
 * shared preferences, records it with its cipher in jsonMap and sets wififalg. The connect button
 * then writes that SSID and the typed password to the device and, on success, replaces this
 * fragment with NewDeviceLinkingFragment. Every subscription goes into one CompositeDisposable,
 * which is cleared when the view is destroyed, just before the bindings are released.
 */
package com.galbetia.constant.linkDevice;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.adapter.NewDeviceWifiListAdapter;
import com.galbetia.model.WiFiBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CommonLoadingView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenbetor.app.component.helper.JSONHelper;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.repository.BoilerDeviceRepository;
import com.zenbetor.vicommunication.ViConnection;
import com.zenbetor.vicommunication.impl.GatewayRemoteScanNetworkVdd;
import com.zenbetor.vicommunication.impl.GatewayRemoteSsidVdd;
import com.zenbetor.vicommunication.impl.GatewayRemoteVisibleXVdd;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class NewDeviceWiFiLinkFragment extends Fragment {
    public static final String TAG = "WiFiLinkFragment";
    /**
     * Returned by ButterKnife.bind in onCreateView. unbind in onDestroyView nulls every bound view
     * field and removes their click listeners, so no view field may be used after that.
     */
    Unbinder mUnbinder;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.threestep)
    TextView threeStep;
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
    /**
     * Holds the filtered scan result. The bottom-sheet adapter is built on this same list and item
     * clicks index into it, so it is cleared and refilled in place rather than replaced.
     */
    private List<WiFiBean> wifiList = new ArrayList<>();
    /*页面是否可见*/
    boolean isShow;
    /*是否选择了wifi*/
    private boolean wififalg;
    /**
     * One connection object per fragment instance; the connect, the scan write, the record reads
     * and the SSID write all go through it.
     */
    private ViConnection viConnection;
    /**
     * Null until a list item is picked. contentDevice takes the SSID to send from here, not from
     * the text field, so text edited after picking does not change what is written.
     */
    private HashMap<String, String> jsonMap;
    /**
     * Created only in onViewCreated, yet shown, dismissed and relabelled by initData's callbacks
     * and by contentDevice.
     */
    private CommonLoadingView mCommonLoadingView;
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A debug tree is planted only when no tree is planted yet.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        viConnection = new ViConnection();
        // Set false only here, once per fragment instance; a recreated view keeps an earlier
        // selection flag.
        wififalg = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_link, container, false);
        // Views must be bound before the watcher and initView touch them.
        mUnbinder = ButterKnife.bind(this, view);

        // The same watcher on both fields recomputes the connect button's enabled state after
        // every edit to either one.
        ssid.addTextChangedListener(textWatcher);

        wifi_pwd.addTextChangedListener(textWatcher);
        // initView also starts the device scan through initData, so the scan begins as soon as the
        // view is inflated.
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The loading view is created here, after initData was already started from onCreateView;
        // the scan's callbacks, delivered through the main-thread scheduler, dismiss it later.
        mCommonLoadingView = new CommonLoadingView(getActivity(), view);
        mCommonLoadingView.setContent(getString(R.string.data_loading));
        mCommonLoadingView.show();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        // Highlights step three of the progress header in red with white text.
        threeStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        threeStep.setTextColor(getResources().getColor(R.color.white));
        tv_three.setTextColor(getResources().getColor(R.color.error_red));
        // Puts the cursor after any text already in the SSID field.
        ssid.setSelection(ssid.getText().length());
        initData();
    }


    @OnClick({R.id.connect_btn, R.id.revealPassword, R.id.wifi_list})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.wifi_list:
                // 重新获取数据
                mCommonLoadingView.show();
                initData();
                break;
            case R.id.connect_btn:
                contentDevice();
                break;
            case R.id.revealPassword:
                revealPassword();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host is cast to BaseActivity without a check, so this step needs a BaseActivity
        // host. It is shown and titled, and the up arrow is hidden.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are cleared before unbind, so no pending callback reaches the bound fields
        // after they are released.
        disposables.clear();
        mCommonLoadingView.dismiss();
        mUnbinder.unbind();
    }

    /*获取wifi列表设置给连接的对象，timeout用于超时处理*/
    @SuppressLint("CheckResult")
    private void initData() {
        // The connect step must succeed within 30 seconds. A failure in any step dismisses the
        // loading view and shows a toast.
        disposables.add(viConnection.connect().timeout(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            // Reached only when connect completes within the time limit. The scan is started by
            // writing a scan-network value with active set to true.
            LoggerKt.logD("触屏壁挂炉配网-获取设备Wi-Fi列表-开始连接设备");
            GatewayRemoteScanNetworkVdd gatewayRemoteScanNetworkVdd = new GatewayRemoteScanNetworkVdd();
            gatewayRemoteScanNetworkVdd.setActive(true);
            // The record reads start only after the scan-activation write completes.
            disposables.add(viConnection.saveValue(gatewayRemoteScanNetworkVdd).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {

                LoggerKt.logD("触屏壁挂炉配网-获取设备Wi-Fi列表-saveValue");
                // range(0, 5) yields indices 0 to 4. concatMap reads them one after another in
                // that order, and toList emits only after all five reads succeed, so one failed
                // read fails the whole list.
                disposables.add(Observable.range(0, 5).concatMap(integer -> {
                    GatewayRemoteVisibleXVdd vdd = new GatewayRemoteVisibleXVdd(integer);
                    return viConnection.readValue(vdd);
                }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<List<GatewayRemoteVisibleXVdd>>) datapoints -> {
                    LoggerKt.logD("触屏壁挂炉配网-获取设备Wi-Fi列表-获取成功");
                    List<WiFiBean> wiFiBeans = new ArrayList<>();
                    // Each record carries two networks, an A slot and a B slot, so five records
                    // give ten entries before filtering.
                    for (GatewayRemoteVisibleXVdd bean : datapoints) {
                        LoggerKt.logD("触屏壁挂炉配网-获取设备Wi-Fi" + JSONHelper.toJson(bean));
                        WiFiBean wifiListBean = new WiFiBean();
                        wifiListBean.setSsid(bean.getSsidA());
                        // The signal and the security type are cast to int, dropping any fraction,
                        // then stored as decimal strings.
                        wifiListBean.setSignal((int) bean.getSignalStrengthA() + "");
                        wifiListBean.setCipher((int) bean.getSecurityTypeOnA() + "");
                        wiFiBeans.add(wifiListBean);

                        WiFiBean wifiListBean1 = new WiFiBean();
                        wifiListBean1.setSsid(bean.getSsidB());
                        wifiListBean1.setSignal((int) bean.getSignalStrengthB() + "");
                        wifiListBean1.setCipher((int) bean.getSecurityTypeOnB() + "");
                        wiFiBeans.add(wifiListBean1);
                    }
                    // Refilled in place because the dialog adapter is created on this same list
                    // object.
                    wifiList.clear();
                    wifiList.addAll(BoilerDeviceRepository.filterWifiList(wiFiBeans));
                    mCommonLoadingView.dismiss();
                    // The sheet appears only if the fragment is started at this moment; see
                    // isShow.
                    WiFiDialog();
                }, throwable -> {
                    // The logged word tells which step failed: getNetworks for the reads, active
                    // for the scan write, openConnection for connect.
                    mCommonLoadingView.dismiss();
                    ToastUtil.showToast("连接失败请重试");
                    Log.i("skyable", "getNetworks " + throwable.toString());
                }));

            }, throwable -> {
                mCommonLoadingView.dismiss();
                ToastUtil.showToast("连接失败请重试");
                Log.i("skyable", "active " + throwable.toString());
            }));
        }, throwable -> {
            mCommonLoadingView.dismiss();
            ToastUtil.showToast("连接失败请重试");
            Log.i("skyable", "openConnection " + throwable.toString());
        }));
        Log.i("skyable", "openConnection successful");

    }


    @Override
    public void onStart() {
        super.onStart();
        // Set true in onStart and false in onStop. WiFiDialog shows its sheet only while this is
        // true, so a list that arrives while stopped is stored but not shown until the list button
        // is pressed again.
        isShow = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isShow = false;
    }


    /**
     * Builds a fresh bottom sheet on each call, listing the current wifiList.
     */
    public void WiFiDialog() {
        //dialog
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_wifi_list, null);
        TextView bt_cancle = (TextView) view.findViewById(R.id.list_cancle);
        TextView bt_confim = (TextView) view.findViewById(R.id.list_confim);
        RecyclerView reWifi = (RecyclerView) view.findViewById(R.id.list_wifi);
        //设置布局管理器
        reWifi.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置分割线
        reWifi.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The adapter holds wifiList itself, so the positions passed to the click listener index
        // straight into it.
        final NewDeviceWifiListAdapter adapter = new NewDeviceWifiListAdapter(wifiList);
        //设置适配器
        reWifi.setAdapter(adapter);
        adapter.setItemClickListener(new NewDeviceWifiListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks that a list entry was chosen. contentDevice refuses to write anything
                // until this is true, and it relies on jsonMap being filled at the same time.
                wififalg = true;
                String ssidtext = wifiList.get(position).getSsid();
                ssid.setText(ssidtext);
                // Keeps the chosen SSID in shared preferences under fimalySsid.
                SPUtils.setShareData(getActivity(), "fimalySsid", ssidtext);
                jsonMap = new HashMap<>();
                jsonMap.put("ssid", ssidtext);
                // The cipher is the security-type string built in initData.
                jsonMap.put("cipher", wifiList.get(position).getCipher());
                wififalg = true;
                dialog.dismiss();

            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bt_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the sheet, like cancel; a selection already took effect when
                // the item was tapped.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        if (isShow) {
            dialog.show();
        }

    }


    private void contentDevice() {
        // Both checks show the same toast: one for an empty SSID field, one for a name that was
        // typed instead of picked from the list.
        if (TextUtils.isEmpty(ssid.getText())) {
            ToastUtil.showToast("请选择wifi后再试!");
            return;
        }
        if (!wififalg) {
            ToastUtil.showToast("请选择wifi后再试!");
            return;
        }
        // The new text stays for later shows of the loading view, including the list button's,
        // since nothing sets it back.
        mCommonLoadingView.setContent(getString(R.string.wifi_link));
        mCommonLoadingView.show();
        // jsonMap is non-null here because wififalg is set only where jsonMap is filled.
        String ssid = jsonMap.get("ssid");
        String password = wifi_pwd.getText().toString();
        // The password is saved in shared preferences under fimalyPwd before the write is
        // attempted, so it is kept even if the write fails.
        SPUtils.setShareData(getActivity(), "fimalyPwd", password);
        GatewayRemoteSsidVdd gatewayRemoteSsidVdd = new GatewayRemoteSsidVdd();
        gatewayRemoteSsidVdd.setSsid(ssid);
        gatewayRemoteSsidVdd.setPassword(password);
        LoggerKt.logD("触屏壁挂炉配网-开始向设备写入WIFI信息=" + ssid);
        /*写入wifi信息到设备*/
        disposables.add(viConnection.saveValue(gatewayRemoteSsidVdd).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            LoggerKt.logD("触屏壁挂炉配网-向设备写入WIFI信息成功");
            mCommonLoadingView.dismiss();
            // The replace happens only while the fragment still has a usable activity.
            // commitAllowingStateLoss lets it go through even if the activity state was already
            // saved.
            if (FragmentUtil.judgeGetActivityCanUse(this) && getActivity() != null) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.backstack_push_enter, R.anim.backstack_push_exit, R.anim.backstack_pop_enter, R.anim.backstack_pop_exit);
                // The next fragment receives this fragment's own arguments unchanged.
                transaction.replace(R.id.container, NewDeviceLinkingFragment.class, getArguments());
                // Added to the back stack, so popping it restores this step.
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        }, throwable -> {
            LoggerKt.logD("触屏壁挂炉配网-向设备写入WIFI信息失败");
            mCommonLoadingView.dismiss();
            ToastUtil.showToast("配置WIFI信息失败!");
        }));


    }

    //监听edittext
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enabled only when both fields have non-blank text and the password has at least 8
            // characters, counting spaces at its ends. For example, "abc12345" enables the button
            // and "abc1234" does not.
            connect_btn.setEnabled(((!TextUtils.isEmpty(wifi_pwd.getText().toString().trim()) && !TextUtils.isEmpty(ssid.getText().toString().trim()) && wifi_pwd.getText().toString().length() >= 8) ? true : false));

        }
    };

    private void revealPassword() {
        // The icon's activated state is the toggle: activated shows the password as plain text,
        // otherwise it is masked.
        revealPassword.setActivated(!revealPassword.isActivated());
        wifi_pwd.setTransformationMethod(revealPassword.isActivated() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the length of the trimmed text, which is the end unless the password
        // ends in spaces.
        wifi_pwd.setSelection(wifi_pwd.getText().toString().trim().length());
    }


    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the back key's down event while this view has focus, so back does not
                // leave this step. Other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //监听到返回按钮点击事件
                    return true;
                }
                return false;
            }
        });
    }


}
