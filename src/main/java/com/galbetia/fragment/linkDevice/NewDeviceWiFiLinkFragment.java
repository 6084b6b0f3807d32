/*
 * Drives the Wi-Fi step of linking a new device. It opens a ViConnection, switches the gateway
 * into scan mode, reads five visible-network entries of two networks each, sorts them by signal
 * and offers them in a bottom sheet. Picking a network fills the SSID field, records the choice in
 * jsonMap and sets wififalg. The connect button, enabled by textWatcher, then sends the chosen
 * SSID and typed password to the gateway and, on success, replaces this screen with
 * NewDeviceLinkingFragment. All RxJava work lives in mDisposables and is observed on the main
 * thread, with mReactLoadView shown before remote steps and dismissed on each terminal success or
 * error.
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
import com.zenbetor.vicommunication.impl.GatewayRemoteScanNetworkVdd;
import com.zenbetor.vicommunication.impl.GatewayRemoteSsidVdd;
import com.zenbetor.vicommunication.impl.GatewayRemoteVisibleXVdd;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class NewDeviceWiFiLinkFragment extends Fragment  {

    public static final String TAG = "WiFiLinkFragment";
    @BindView(R.id.threestep)
    TextView threeStep;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.wifi_name)
    EditText ssid;
    @BindView(R.id.wifi_password)
    EditText wifi_pwd;
    @BindView(R.id.revealPassword)
    ImageView revealPassword;
    @BindView(R.id.connect_btn)
    Button connect_btn;
    @BindView(R.id.wifi_list)
    Button wifi_list_btn;

    /**
     * Holds the network last picked in the bottom sheet under the keys "ssid" and "cipher"; it
     * stays null until a list item is clicked.
     */
    private HashMap<String, String> jsonMap;
    private ReactLoadView mReactLoadView;
    private ViConnection viConnection;
    private Disposable mDisposable;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    Unbinder mUnbinder;
    boolean isShow;
    /**
     * Becomes true only when a network is picked from the list, so contentDevice can rely on
     * jsonMap being filled.
     */
    private boolean wififalg;

    /**
     * Shared by initData, which refills it, and by the dialog adapter and its click handler, whose
     * positions index into it.
     */
    private List<WiFiBean> wifiList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Plants a debug tree only when none exists, so recreating the fragment does not add
        // duplicate loggers.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }

        viConnection = new ViConnection();
        wififalg = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_link,container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // Both fields share one watcher, so editing either one re-checks whether the connect
        // button may be enabled.
        ssid.addTextChangedListener(textWatcher);
        wifi_pwd.addTextChangedListener(textWatcher);

        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view ,Bundle savedInstanceState) {
        // initData has already subscribed in onCreateView, but its results are delivered on a
        // later main-thread pass, after this loader exists.
        mReactLoadView = new ReactLoadView(getActivity(),view);
        mReactLoadView.setDisPlayContent(getString(R.string.data_loading));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();

        super.onViewCreated(view,savedInstanceState);
    }

    @OnClick({R.id.connect_btn,R.id.revealPassword,R.id.wifi_list})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.connect_btn:
                contentDevice();
                break;
            case R.id.revealPassword:
                revealPassword();
                break;
            // Shows the loader again and repeats the whole connect, scan and read sequence,
            // rebuilding wifiList from scratch.
            case R.id.wifi_list:
                mReactLoadView.show();
                initData();
                break;
        }
    }

    private void initView(){

        threeStep.setBackground(getResources().getDrawable(R.drawable.shape_cricle_red));
        threeStep.setTextColor(getResources().getColor(R.color.white));
        tv_three.setTextColor(getResources().getColor(R.color.error_red));

        ssid.setSelection(ssid.getText().length());
        // Starts the first scan as soon as the views are bound, without waiting for a tap on the
        // list button.
        initData();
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
        // Clearing disposes pending scan or save work so its callbacks never touch views that are
        // about to be unbound, while keeping the container reusable if the view is recreated.
        mDisposables.clear();
        mReactLoadView.dismiss();
        mUnbinder.unbind();
    }

    /**
     * Sorts the list in place by signal, strongest first: with signals "80" and "35", 80 > 35
     * returns -1, so the "80" entry comes first. Every element must be a WiFiBean whose signal
     * parses as an integer, or the cast or Integer.valueOf throws.
     */
    public static void sorIntMethod(List list) {
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                WiFiBean dw1 = (WiFiBean)o1;
                WiFiBean dw2 = (WiFiBean)o2;

                int signal1 = Integer.valueOf(dw1.getSignal()) ;
                int signal2 = Integer.valueOf(dw2.getSignal()) ;
                if(signal1 > signal2){
                    return -1;
                }else if(signal1 == signal2){
                    return 0;
                }else{
                    return 1;
                }
            }

        });
    }

    private void initData(){

        // Opening the connection must finish within 10 seconds, or the error branch below shows
        // the failure toast.
        mDisposables.add(viConnection.connect().timeout(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(()-> {
            Log.i("wcvip", "openConnection successful");

            final GatewayRemoteScanNetworkVdd val2Vdd = new GatewayRemoteScanNetworkVdd();
            val2Vdd.setActive(true);

            // activate the scan mode
            mDisposables.add(viConnection.saveValue(val2Vdd).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                Log.i("wcvip", "active success");
                // range(0, 5) requests entries 0 to 4; concatMap runs the reads one at a time in
                // order, and toList emits a single list of five once all have finished. An error
                // in any read goes to the error branch instead.
                mDisposables.add(Observable.range(0, 5).concatMap(i -> viConnection.readValue(new GatewayRemoteVisibleXVdd(i))).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                    Log.i("wcvip", "getNetworks successful");
                    wifiList.clear();
                    // Each entry yields two beans, A then B, so five entries give ten networks
                    // before sorting.
                    for (GatewayRemoteVisibleXVdd vdd : list) {
                        Log.i("wcvip", vdd.getSsidA()+ "---"+ vdd.getSsidB());

                        WiFiBean wiFiBean1 = new WiFiBean();
                        wiFiBean1.setSsid(vdd.getSsidA());
                        wiFiBean1.setSignal("" + vdd.getSignalStrengthA());
                        wiFiBean1.setCipher("" + vdd.getSecurityTypeOnA());
                        wifiList.add(wiFiBean1);

                        WiFiBean wiFiBean2 = new WiFiBean();
                        wiFiBean2.setSsid(vdd.getSsidB());
                        wiFiBean2.setSignal("" + vdd.getSignalStrengthB());
                        wiFiBean2.setCipher("" + vdd.getSecurityTypeOnB());
                        wifiList.add(wiFiBean2);
                    }
                    sorIntMethod(wifiList);
                    mReactLoadView.dismiss();
                    // The list is sorted before the dialog is built, so the adapter positions
                    // match the sorted order.
                    WiFiDialog();
                }, e-> {
                    mReactLoadView.dismiss();
                    Toast.makeText(getActivity(), "连接失败请重试", Toast.LENGTH_SHORT).show();
                    Log.i("wcvip", "getNetworks " + e.toString());
                }));
            }, e-> {
                mReactLoadView.dismiss();
                Toast.makeText(getActivity(), "连接失败请重试", Toast.LENGTH_SHORT).show();
                Log.i("wcvip", "active " + e.toString());
            }));
        }, e-> {
            mReactLoadView.dismiss();
            Toast.makeText(getActivity(), "连接失败请重试", Toast.LENGTH_SHORT).show();
            Log.i("wcvip", "openConnection " + e.toString());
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

    /**
     * Builds a new bottom sheet over wifiList on every call. Cancel and confirm only dismiss it; a
     * selection is recorded only by tapping an item.
     */
    public void WiFiDialog(){
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_wifi_list,null);
        TextView cancel = (TextView)view.findViewById(R.id.list_cancle);
        TextView confirm = (TextView)view.findViewById(R.id.list_confim);
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.list_wifi);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        final NewDeviceWifiListAdapter adapter = new NewDeviceWifiListAdapter(getActivity(), wifiList);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new NewDeviceWifiListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                wififalg = true;
                String wifiName = wifiList.get(postion).getSsid();
                // Setting the text fires textWatcher, which re-checks the connect button with the
                // new SSID.
                ssid.setText(wifiName);
                // Stores the picked SSID in shared preferences under "fimalySsid".
                SPUtils.setShareData(getActivity(),"fimalySsid",wifiName);

                jsonMap = new HashMap<String, String>();
                jsonMap.put("ssid", wifiName);
                jsonMap.put("cipher",  wifiList.get(postion).getCipher());
                wififalg = true;
                mBottomSheetDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.setContentView(view);
        // isShow is true only between onStart and onStop, so a scan that finishes while the
        // fragment is stopped builds the sheet but never shows it.
        if (isShow) {
            mBottomSheetDialog.show();
        }
    }


    /**
     * Sends the picked network to the gateway. Both guards must pass: the SSID field must be
     * non-empty and a list item must have been picked.
     */
    private void contentDevice(){

        if (TextUtils.isEmpty(ssid.getText())) {
            ToastUtil.showToast(getActivity(), "请选择wifi后再试!");
            return;
        }
        if (!wififalg){
            ToastUtil.showToast(getActivity(), "请选择wifi后再试!");
            return;
        }

        mReactLoadView.setDisPlayContent(getString(R.string.wifi_link));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();

        // The SSID sent is the one from jsonMap, not the text currently in the field.
        String ssids   = jsonMap.get("ssid");
        String passwd = wifi_pwd.getText().toString();

        // The password is stored under "fimalyPwd" before the save starts, so it is kept even if
        // the save later fails.
        SPUtils.setShareData(getActivity(),"fimalyPwd",passwd);

        GatewayRemoteSsidVdd vdd = new GatewayRemoteSsidVdd();
        vdd.setSsid(ssids);
        vdd.setPassword(passwd);

        // save the vdd
        mDisposables.add(viConnection.saveValue(vdd).observeOn(AndroidSchedulers.mainThread()).subscribe(()-> {
            Log.i("wcvip", "configureGatewayWifi successful... ssid = " +ssids);
            mReactLoadView.dismiss();
            // Navigation happens only when FragmentUtil accepts this fragment's activity, since
            // the save may complete after the fragment has detached.
            if (FragmentUtil.judgeGetActivityCanUse(this)){
                FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.container
                        , NewDeviceLinkingFragment.class, "NewDeviceLinkingFragment",true, true);
            }
        }, e-> {
            Log.i("wcvip", "configureGatewayWifi " + e.toString());
            mReactLoadView.dismiss();
            ToastUtil.showToast(getActivity(), "配置WIFI信息失败!");
        }));
    }

    private void revealPassword(){
        // The activated state of the eye icon doubles as the reveal flag: activated shows plain
        // text, otherwise the password is masked.
        revealPassword.setActivated(!revealPassword.isActivated());

        wifi_pwd.setTransformationMethod(revealPassword.isActivated() ?
                HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Places the cursor at the trimmed length; for "abc  " that is 3, not 5.
        wifi_pwd.setSelection(wifi_pwd.getText().toString().trim().length());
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
            // The button needs a non-blank password, a non-blank SSID and a password of at least 8
            // raw characters. "abc" fails the length check, while seven spaces followed by "a"
            // passes all three.
            boolean Sign4 = wifi_pwd.getText().toString().trim().length() > 0;
            boolean Sign5 = ssid.getText().toString().trim().length() > 0;
            boolean Sign6 = wifi_pwd.getText().toString().length() >= 8;
            connect_btn.setEnabled(Sign4 && Sign5 && Sign6);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        //监听返回键
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // While this view has focus, back-key presses are consumed on ACTION_DOWN so they do not
        // leave this step; other keys are passed on.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }
}
