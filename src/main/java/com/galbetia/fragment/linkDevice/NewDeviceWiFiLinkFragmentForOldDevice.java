/*
 * Runs the Wi-Fi step of linking a device. It connects through ViConnection, has the device scan
 * for networks, shows them in a bottom sheet, and then sends the chosen SSID and password to the
 * device. onCreateView binds the views and starts the scan at once, and onViewCreated shows the
 * loading view that the scan callbacks later dismiss. Tapping a row fills the ssid field and sets
 * jsonMap, and contentDevice then uses jsonMap instead of the field text. The connect step saves
 * three values in a fixed order and, on success, replaces this screen with LinkingFragment;
 * onDestroyView disposes all device work held in two CompositeDisposable sets.
 */
package com.galbetia.fragment.linkDevice;

import android.os.Bundle;
import android.text.Editable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.galbetia.adapter.NewDeviceWifiListAdapter;
import com.galbetia.model.WiFiBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ReactLoadView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenbetor.vicommunication.ViConnection;
import com.zenbetor.vicommunication.impl.GatewayApEnableVdd;
import com.zenbetor.vicommunication.impl.GatewayRemoteEnableVdd;
import com.zenbetor.vicommunication.impl.GatewayRemoteScanNetworkVdd;
import com.zenbetor.vicommunication.impl.GatewayRemoteSsidVdd;
import com.zenbetor.vicommunication.impl.GatewayRemoteVisibleXVdd;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class NewDeviceWiFiLinkFragmentForOldDevice extends Fragment {


    public static final String TAG = NewDeviceWiFiLinkFragmentForOldDevice.class
            .getSimpleName();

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

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which sets
     * every bound view field to null, so no view field may be used after that.
     */
    Unbinder mUnbinder;
    /**
     * Created in onViewCreated, after initData has already started the scan; the scan reaches it
     * only from callbacks that observeOn posts to the main thread.
     */
    private ReactLoadView mReactLoadView;

    /**
     * Cleared and refilled by each finished scan, then sorted by signal; the dialog adapter shows
     * this same list, and row clicks index into it by adapter position.
     */
    private List<WiFiBean> wifiList = new ArrayList<>();
    /**
     * True between onStart and onStop; WiFiDialog builds the sheet either way but shows it only
     * while this is true, so a scan that ends while the fragment is stopped shows nothing.
     */
    boolean isShow;

    /**
     * Set only when a row in the scan dialog is tapped, and holds that row's ssid and cipher.
     * contentDevice sends the SSID stored here, and uses the text of the ssid field only while this
     * is null.
     */
    private HashMap<String, String> jsonMap;

    private Disposable mDisposable;
    /**
     * Created once in onCreate and used for both the scan and the link steps; contentDevice saves
     * values without calling connect, so it relies on the connection that initData opened.
     */
    private ViConnection viConnection;
    /**
     * Holds the connect, activate and read subscriptions of the current scan; initData clears it
     * first, so a repeated scan cancels the one still running.
     */
    private final CompositeDisposable mScanDisposables = new CompositeDisposable();
    /**
     * Holds the three chained saves of contentDevice; it is cleared only in onDestroyView.
     */
    private final CompositeDisposable mLinkDisposables = new CompositeDisposable();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plants the debug tree only when none is planted yet, so creating this fragment again
        // does not add duplicate trees.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        viConnection = new ViConnection();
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
            // The button is enabled only when the trimmed password is non-empty, the raw password
            // is at least 8 characters long, and the trimmed ssid is non-empty. For example,
            // "abcdefg" (7 characters) keeps it disabled, and "abcdefgh" enables it if the ssid
            // field has text. Both fields share this watcher, so an edit to either one re-checks
            // both.
            boolean Sign2 = wifi_pwd.getText().toString().length() < 8;
            boolean Sign3 = ssid.getText().toString().trim().length() > 0;
            connect_btn.setEnabled(!wifi_pwd.getText().toString().trim().isEmpty() && Sign2 == false && Sign3);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_link, container, false);
        // Binding must come before the listeners and initView, because ssid, wifi_pwd and the
        // other view fields are null until bound.
        mUnbinder = ButterKnife.bind(this, view);
        ssid.addTextChangedListener(textWatcher);
        wifi_pwd.addTextChangedListener(textWatcher);
        // initView ends by calling initData, so the device scan starts while the view is still
        // being created.
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The loading view is shown here, after the scan has started; each scan outcome, success
        // or failure, dismisses it.
        mReactLoadView = new ReactLoadView(getActivity(), view);
        mReactLoadView.setDisPlayContent(getString(R.string.data_loading));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {

        threeStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        threeStep.setTextColor(getResources().getColor(R.color.white));
        tv_three.setTextColor(getResources().getColor(R.color.error_red));

        // Puts the cursor after any text already in the ssid field.
        ssid.setSelection(ssid.getText().length());

        initData();
    }

    @OnClick({R.id.connect_btn, R.id.wifi_list, R.id.revealPassword})
    public void OnClick(View v) {
        // The wifi_list case shows the loading view again before rescanning, because the scan
        // callbacks dismiss it when they finish.
        switch (v.getId()) {
            case R.id.wifi_list:
                mReactLoadView.show();
                initData();
                break;
            case R.id.connect_btn:
                contentDevice();
                break;
            case R.id.revealPassword:
                //密码可见
                revealPassword();
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host is cast to BaseBaseActivity below, so this fragment must be attached to that
        // activity type or a ClassCastException follows.
        super.onActivityCreated(savedInstanceState);
        ((BaseBaseActivity) getActivity()).show();
        getActivity().setTitle(R.string.link_stove);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both subscription sets are cleared before unbind, so no pending callback runs against
        // view fields that unbind has set to null; clear disposes them but leaves the sets usable.
        mReactLoadView.dismiss();
        mScanDisposables.clear();
        mLinkDisposables.clear();
        mUnbinder.unbind();

    }

    //wifi信号强度从高到低
    public static void sorIntMethod(List<WiFiBean> list) {

        // Sorts the list in place by signal, strongest first, parsing each signal string as an
        // int; for example, signals "40", "75", "60" end up ordered 75, 60, 40. A non-numeric
        // signal makes Integer.valueOf throw NumberFormatException.
        Collections.sort(list, new Comparator<WiFiBean>() {

            @Override
            public int compare(WiFiBean o1, WiFiBean o2) {

                int signal1 = Integer.valueOf(o1.getSignal());

                int signal2 = Integer.valueOf(o2.getSignal());

                return signal1 > signal2 ? -1 : (signal1 == signal2 ? 0 : 1);

            }

        });
    }

    private void initData() {


        // Cancels any scan still in progress before starting a new one.
        mScanDisposables.clear();
        // The connection must open within 10 seconds, or the timeout error goes to the last
        // handler of this chain.
        mScanDisposables.add(viConnection.connect()
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Log.i("wcvip", "openConnection successful");
                    // Saving the scan value with active set asks the device to scan; the visible
                    // networks are read only after this save completes.
                    GatewayRemoteScanNetworkVdd grs = new GatewayRemoteScanNetworkVdd();
                    grs.setActive(true);
                    mScanDisposables.add(viConnection.saveValue(grs)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                        Log.i("wcvip", "active success");


                                        // Reads GatewayRemoteVisibleXVdd for indexes 0 to 4 one at
                                        // a time, in order, because concatMap waits for each read.
                                        // toList delivers all five only if every read succeeds;
                                        // any failure goes to the error handler below instead.
                                        mScanDisposables.add(Observable.range(0, 5)
                                                .concatMap(index -> viConnection.readValue(new GatewayRemoteVisibleXVdd(index)))
                                                .toList()
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(list -> {
                                                            Log.i("wcvip", "getNetworks successful");
                                                            // Each of the five entries holds two networks, A and
                                                            // B, so a full read adds ten rows. Signal strength
                                                            // and security type are cast to int and stored as
                                                            // strings, which sorIntMethod parses back.
                                                            wifiList.clear();
                                                            for (GatewayRemoteVisibleXVdd grvx : list) {
                                                                Log.i("wcvip", grvx.getSsidA() + "---" + grvx.getSsidB());
                                                                WiFiBean wiFiBean1 = new WiFiBean();
                                                                wiFiBean1.setSsid(grvx.getSsidA());
                                                                wiFiBean1.setSignal((int) grvx.getSignalStrengthA() + "");
                                                                wiFiBean1.setCipher((int) grvx.getSecurityTypeOnA() + "");
                                                                wifiList.add(wiFiBean1);

                                                                WiFiBean wiFiBean2 = new WiFiBean();
                                                                wiFiBean2.setSsid(grvx.getSsidB());
                                                                wiFiBean2.setSignal((int) grvx.getSignalStrengthB() + "");
                                                                wiFiBean2.setCipher((int) grvx.getSecurityTypeOnB() + "");
                                                                wifiList.add(wiFiBean2);
                                                            }
                                                            // Sorting happens before the dialog is built, so the
                                                            // sheet lists the strongest network first.
                                                            sorIntMethod(wifiList);
                                                            mReactLoadView.dismiss();
                                                            WiFiDialog();
                                                        },
                                                        error -> {
                                                            Log.i("wcvip", "getNetworks " + error.toString());
                                                            // Every failure path dismisses the loading view, so
                                                            // it never stays on screen after a failed scan.
                                                            mReactLoadView.dismiss();
                                                            Toast.makeText(getActivity(), "连接失败请重试", Toast.LENGTH_SHORT).show();
                                                        }));
                                    },
                                    error -> {
                                        Log.i("wcvip", "active " + error.toString());
                                        mReactLoadView.dismiss();
                                        Toast.makeText(getActivity(), "连接失败请重试", Toast.LENGTH_SHORT).show();
                                    }));
                }, throwable -> {
                    // Only connection failures reach this handler. Activation and read failures
                    // are handled the same way in their own handlers.
                    mReactLoadView.dismiss();
                    Toast.makeText(getActivity(), "连接失败请重试", Toast.LENGTH_SHORT).show();
                    Log.i("wcvip", "openConnection " + throwable.toString());
                }));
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
        // Builds a new bottom sheet on each call over the shared wifiList, so each finished scan
        // opens a fresh sheet.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.view_wifi_list, null);
        TextView list_cancle = (TextView) dialogView.findViewById(R.id.list_cancle);
        TextView list_confim = (TextView) dialogView.findViewById(R.id.list_confim);
        RecyclerView list_wifi = (RecyclerView) dialogView.findViewById(R.id.list_wifi);
        list_wifi.setLayoutManager(new LinearLayoutManager(getActivity()));
        //添加分割线
        list_wifi.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        NewDeviceWifiListAdapter adapter = new NewDeviceWifiListAdapter(wifiList);
        list_wifi.setAdapter(adapter);
        adapter.setItemClickListener(new NewDeviceWifiListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Setting the field text also triggers textWatcher. The picked SSID is stored
                // under "fimalySsid", and jsonMap records both the SSID and the cipher of that
                // row.
                ssid.setText(wifiList.get(postion).getSsid());
                String wifiName = wifiList.get(postion).getSsid();
                SPUtils.setShareData(getActivity(), "fimalySsid", wifiName);
                jsonMap = new HashMap<>();
                jsonMap.put("ssid", wifiList.get(postion).getSsid());
                jsonMap.put("cipher", wifiList.get(postion).getCipher()); //密码加密类型
                bottomSheetDialog.dismiss();

            }
        });

        // Cancel and confirm both only dismiss the sheet; a network is chosen only by tapping its
        // row.
        list_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        list_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(dialogView);
        if (isShow) {
            bottomSheetDialog.show();
        }
    }

    /**
     * 连接设备被触发立即执行
     */
    private void contentDevice() {
        // Reuses the loading view with the link text while the three saves run.
        mReactLoadView.setDisPlayContent(getString(R.string.wifi_link));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();
        // The SSID comes from the network picked in the scan dialog, or from the ssid field when
        // no network was picked.
        String ssidStr = jsonMap != null ? jsonMap.get("ssid") : ssid.getText().toString();
        String pwdStr = wifi_pwd.getText().toString();
        // The password is stored under "fimalyPwd" before anything is sent, so it is stored even
        // if the send fails.
        SPUtils.setShareData(getActivity(), "fimalyPwd", pwdStr);
        // Three saves run strictly in order, and each starts only in the success callback of the
        // one before: first the ssid and password, then GatewayRemoteEnableVdd set to true, then
        // GatewayApEnableVdd set to false. A failure at any step dismisses the loading view and
        // shows that step's toast, and the later steps are not sent.
        GatewayRemoteSsidVdd grssid = new GatewayRemoteSsidVdd();
        grssid.setSsid(ssidStr);
        grssid.setPassword(pwdStr);
        mLinkDisposables.add(viConnection.saveValue(grssid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Log.i("wcvip", "configureGatewayWifi successful ... ssid = " + ssidStr);
                    GatewayRemoteEnableVdd grEnableVdd = new GatewayRemoteEnableVdd();
                    grEnableVdd.setEnabled(true);
                    mLinkDisposables.add(viConnection.saveValue(grEnableVdd)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                Log.i("wcvip", "enableWifi successful");
                                GatewayApEnableVdd grApEnableVdd = new GatewayApEnableVdd();
                                grApEnableVdd.setEnabled(false);
                                mLinkDisposables.add(viConnection.saveValue(grApEnableVdd)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(() -> {
                                            Log.i("wcvip", "disableAPMode successful");
                                            mReactLoadView.dismiss();
                                            // Navigates only when
                                            // FragmentUtil.judgeGetActivityCanUse(this) passes.
                                            // The navigation replaces R.id.container with
                                            // LinkingFragment.
                                            if (FragmentUtil.judgeGetActivityCanUse(this)) {
                                                FragmentUtil.replaceSupportFragment(((AppCompatActivity) getActivity()), R.id.container, LinkingFragment.class, "LinkingFragment", true, true);
                                            }
                                        }, e -> {
                                            // An EOFException from the AP-disable save is handled
                                            // the same as success and leads to LinkingFragment;
                                            // only other errors show the failure toast.
                                            if (e instanceof EOFException) {
                                                Log.i("wcvip", "disableAPMode EOFException successful");
                                                mReactLoadView.dismiss();
                                                if (FragmentUtil.judgeGetActivityCanUse(this)) {
                                                    FragmentUtil.replaceSupportFragment(((AppCompatActivity) getActivity()), R.id.container, LinkingFragment.class, "LinkingFragment", true, true);
                                                }
                                            } else {
                                                Log.i("wcvip", "disableAPMode " + e.toString());
                                                mReactLoadView.dismiss();
                                                ToastUtil.showToast(getActivity(), "关闭设备AP失败");
                                            }
                                        }));
                            }, e -> {
                                Log.i("wcvip", "enableWifi " + e.toString());
                                mReactLoadView.dismiss();
                                ToastUtil.showToast(getActivity(), "开启设备WIFI失败");
                            }));
                }, e -> {
                    Log.i("wcvip", "configureGatewayWifi " + e.toString());
                    mReactLoadView.dismiss();
                    ToastUtil.showToast(getActivity(), "配置WIFI信息失败!!!");
                }));
    }

    //密码可见
    private void revealPassword() {
        // Flips the activated state of the icon; the activated state shows the password as plain
        // text, and the inactive state masks it.
        revealPassword.setActivated(!revealPassword.isActivated());
        wifi_pwd.setTransformationMethod(revealPassword.isActivated() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end of the trimmed password after the transformation changes.
        wifi_pwd.setSelection(wifi_pwd.getText().toString().trim().length());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or its key listener
        // receives no key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the back key on key-down, so pressing back does not leave this step;
                // all other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


}
