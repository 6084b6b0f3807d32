/*
 * A form screen that creates a new family record or edits an existing one, then posts the entered
 * fields to the family add or edit endpoint. In create mode the form starts empty; in edit mode it
 * is filled from a FamilyBean.Family delivered as a sticky EventBus event during onCreate. The
 * region comes from a three-level city picker, and the detail address comes back from
 * FamilySelectpoiFragment through the "selectCityName" shared preference. Two location listeners,
 * the locService listener and the platform LocationListener, write into the shared latitude and
 * longitude fields, which are sent as "location" only when both are non-zero. The toolbar's right
 * button runs validation, builds the parameter map and chooses the request by isCreate.
 */
package com.galbetia.fragment.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.model.CreateFamilyBean;
import com.galbetia.service.LocService;
import com.galbetia.utils.ButtonDelayUtil;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.StringUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.viessmanndemo.family.bean.FamilyBean;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**编辑家庭*/

public class FamilyDetailFragment  extends Fragment implements View.OnClickListener, LocationListener{

    public static final String TAG = "FamilyDetailFragment";

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it so the bound
     * views are not used after their view is gone.
     */
    private Unbinder mUnbinder;

    /**
     * The three radio groups are read by child position: child 0 and child 1 map to fixed stored
     * values when the form loads, so the layout must keep each group's buttons in that order.
     */
    @BindView(R.id.rg_family_detail_keepwarm)
    RadioGroup building;

    @BindView(R.id.rg_family_detail_glass)
    RadioGroup window;

    @BindView(R.id.rg_sys)
    RadioGroup sysMode;

    @BindView(R.id.tv_family_name)
    EditText tvFamilyName;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.address_detail)
    TextView address_detail;

    @BindView(R.id.floorNum)
    EditText floorNum;

    @BindView(R.id.peopleNum)
    EditText peopleNum;

    @BindView(R.id.orientation)
    TextView orientation;
    //家庭信息对象
    private FamilyBean.Family family;

    /**
     * The eight compass directions, clockwise from north; position + 1 is the value stored as
     * installDirection, so 1 means north and 8 means northwest.
     */
    private List<String> datas;

    //新建家庭名称
    private String newName;

    /**
     * The 1-based direction index as a string, "0" when the loaded value was missing or not a
     * number; e.g. picking the third entry (east) stores "3".
     */
    private String selectOrientation;

    //是否为创建家庭，区分创建与修改
    private boolean isCreate;

    /**
     * Remembers the detail address across view recreations, so initView can restore it when the
     * POI screen returns the "sx" marker without a new choice.
     */
    private String saveAdress;
    /**
     * While true, selectAdress also hides the keyboard through the focused view's window token,
     * then clears the flag.
     */
    private boolean inputfalg = false;

    //创建成功后是否直接结束当前Activity
    private boolean cannInput;

    /**
     * Reads the create-mode name and the finish-on-success flag from the arguments, fixes the mode
     * and starts location before any view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here delivers any sticky Family event at once, so family is already set when
        // initView runs in edit mode.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments!=null){
            newName = arguments.getString("newFamilyName");
            cannInput = arguments.getBoolean("cannInput");
        }
        // A non-empty newFamilyName argument selects create mode; a missing or empty one selects
        // edit mode, which relies on family being set.
        isCreate = !TextUtils.isEmpty(newName);
        datas = new ArrayList<>();
        datas.add("北");
        datas.add("东北");
        datas.add("东");
        datas.add("东南");
        datas.add("南");
        datas.add("西南");
        datas.add("西");
        datas.add("西北");
        // Runs before onCreateView, so a fix may arrive before the user submits and fill longitude
        // and latitude.
        getBaiduLocation();
    }

    /**
     * Asks for both location permissions through RxPermissions and, when they are granted and the
     * network provider is on, subscribes this fragment to network updates.
     */
    @SuppressLint("CheckResult")
    private void getLocation(){
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        RxPermissions rxPermission = new RxPermissions(getActivity());
        rxPermission
                .request(
                        Manifest.permission.ACCESS_COARSE_LOCATION ,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            // Repeats the permission check because requestLocationUpdates may only
                            // be called after an explicit check; if neither permission is held it
                            // returns without subscribing.
                            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            // Updates come at most every 1000 ms and only after a 1000 m move;
                            // each one reaches onLocationChanged.
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 1000.0F, FamilyDetailFragment.this);
                        }
                    }
                });
    }

    /**
     * Both stay 0 until a fix arrives; changeOrSubmit treats 0 as no known position and then sends
     * no location.
     */
    private double longitude,latitude;
    private LocService locService;
    private LocationManager locationManager;

    /**
     * Registers mListener with the application's shared locService, and the "from" intent extra
     * decides the next step: 0 (also the default) only applies the default client option, 1 starts
     * locating, and any other value does neither.
     */
    private void getBaiduLocation(){
        try {
            locService = MyApplication.locService;
            // If MyApplication.locService is null this throws, the catch only logs, and locService
            // stays null, which onDestroy checks for.
            locService.registerListener(mListener);
            //注册监听
            int type = getActivity().getIntent().getIntExtra("from", 0);
            if (type == 0) {
                LocService.setLocationOption(locService.getDefaultLocationClientOption());
            } else if (type == 1) {
                locService.start();
            }
            Log.i("skyable","getBaiduLocation is null");
        }catch (Exception e){
            Log.i(TAG,"getBaiduLocation is err");
        }
    }

    // 已授予权限或检查出错时返回1，否则返回0
    public static int checkPermission(Context context, String permission) {
        boolean result;
        try {
            // Uses this process's pid and uid, so the check reports this app's own grant.
            result = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            result = true;
        }

        if (result) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Sticky with MAIN thread mode: the last posted Family is handed over on registration and
     * again on any later post, replacing family each time.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFamilyBean(FamilyBean.Family familyBean){
        family = familyBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the form, binds the ButterKnife fields and fills them; initView must follow
        // bind because it uses the bound views.
        View inflate = inflater.inflate(R.layout.fragment_family_detail, container, false);
        mUnbinder = ButterKnife.bind(FamilyDetailFragment.this, inflate);
        Log.i(TAG, "sx onCreateView 111111111111111111 " );
        initView();
        return inflate;
    }

    /**
     * Only logs when the fragment becomes visible again; the form is not refreshed here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            Log.i(TAG, "sx onHiddenChanged 111111111111111111 " );
        }
    }

    /**
     * Fills the form for the current mode and wires the click handlers; it also consumes the
     * "selectCityName" value by resetting it to "" after use.
     */
    private void initView() {
        Log.i(TAG, "sx initView 111111111111111111 " + province );
        address.setOnClickListener(this);
        orientation.setOnClickListener(this);

        // Create mode: the name is cleared, and the region label is shown only if province was
        // already set by an earlier picker choice on this instance.
        if (isCreate){
            tvFamilyName.setText("");
            String selectCity = SPUtils.getShareData(getActivity(), "selectCityName");
            if (!TextUtils.isEmpty(province) && !"null".equals(province)) {
                // When province equals city after trimming, the city part is dropped, e.g.
                // province "广东", city "广州", district "天河" gives "广东广州天河", while equal province and
                // city give province + district.
                if (province.trim().equals(city.trim())){
                    address.setText(province.trim() + district.trim());
                }else {
                    address.setText(province.trim() + city.trim() + district.trim());
                }
            }
            // A non-empty preference means the POI screen was visited: "sx" means no point was
            // picked, so the saved address is restored; any other value is the new detail address
            // and is kept in saveAdress.
            if (!TextUtils.isEmpty(selectCity)){//切换了城市
                if (selectCity.equals("sx")){//用户没有选择点位
                    address_detail.setText(saveAdress);
                    SPUtils.setShareData(getActivity(),"selectCityName","");
                }else {//用户选择了点位
                    address_detail.setText(selectCity);
                    saveAdress = selectCity;
                    SPUtils.setShareData(getActivity(),"selectCityName","");
                }
            }

            // Opens the POI picker for the current city, passed as "newCityPoi"; its result comes
            // back through the "selectCityName" preference the next time initView runs.
            address_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundleCity = new Bundle();
                    Log.i(TAG,"skyable city = " + city);
                    bundleCity.putString("newCityPoi",city);
                    FamilySelectpoiFragment poiFragment = new FamilySelectpoiFragment();
                    poiFragment.setArguments(bundleCity);
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                            R.id.fl_app_constrainer, poiFragment, "FamilySelectpoiFragment", true,true);
                }
            });

        }else {

            Log.i(TAG, "sx initView 222222222222222222 " );
            tvFamilyName.setText(family.familyName);
            String selectCity = SPUtils.getShareData(getActivity(), "selectCityName");
            // An empty preference means a fresh load, so the detail address and the three region
            // fields are taken from family; otherwise the region fields keep the values this
            // instance already holds.
            if (TextUtils.isEmpty(selectCity)){//是空的 默认没有切换城市 显示原来的位置
                address_detail.setText(family.address);
                saveAdress = family.address;
                province = family.province;
                city = family.city;
                district = family.county;
            }else {//切换了城市
                if (selectCity.equals("sx")){//用户没有选择点位
                    address_detail.setText(saveAdress);
                    SPUtils.setShareData(getActivity(),"selectCityName","");
                }else {//用户选择了点位
                    address_detail.setText(selectCity);
                    saveAdress = selectCity;
                    SPUtils.setShareData(getActivity(),"selectCityName","");
                }
            }

            if (!TextUtils.isEmpty(province) && !"null".equals(province)) {
                // For the four municipalities (Beijing, Tianjin, Shanghai, Chongqing), in their
                // short form, only city + district is shown; the other cases follow the same
                // province-equals-city rule as create mode.
                if (province.equals("北京") || province.equals("天津") || province.equals("上海") || province.equals("重庆")) {
                    address.setText(city.trim() + district.trim());
                } else {
                    if (province.trim().equals(city.trim())){
                        address.setText(province.trim() + district.trim());
                    }else {
                        address.setText(province.trim() + city.trim() + district.trim());
                    }
                }
            }


            address_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundleCity = new Bundle();
                    Log.i(TAG,"skyable city = " + city);
                    bundleCity.putString("newCityPoi",city);
                    FamilySelectpoiFragment poiFragment = new FamilySelectpoiFragment();
                    poiFragment.setArguments(bundleCity);
                    FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                            R.id.fl_app_constrainer, poiFragment, "FamilySelectpoiFragment", true,true);
                }
            });

            floorNum.setText(family.floor);
            peopleNum.setText(family.numberOfPeople);
            String installDirection = family.installDirection;
            // A missing or non-numeric installDirection leaves index at 0; then selectOrientation
            // becomes "0" and the label keeps its layout text. E.g. "5" shows datas.get(4), south.
            int index = 0;
            try {
                index = Integer.parseInt(installDirection);
            }catch (NumberFormatException e){

            }
            selectOrientation = index + "";
            if (index != 0){
                orientation.setText(datas.get(index - 1));
            }
            // Radio states are restored from the stored strings: keepWarm "有"/"无" (has/none) and
            // glass "单层"/"多层" (single/multi layer) choose child 0/1; other values leave the group
            // as laid out.
            if (!TextUtils.isEmpty(family.keepWarm)){
                if ("有".equals(family.keepWarm)){
                    building.check(building.getChildAt(0).getId());
                }else if ("无".equals(family.keepWarm)){
                    building.check(building.getChildAt(1).getId());
                }
            }
            if (!TextUtils.isEmpty(family.glass)){
                if ("单层".equals(family.glass)){
                    window.check(window.getChildAt(0).getId());
                }else if ("多层".equals(family.glass)){
                    window.check(window.getChildAt(1).getId());
                }
            }
            // heatingType "1" selects child 0 and "2" child 1, the reverse of the mapping
            // changeOrSubmit uses when it sends the value.
            if (!TextUtils.isEmpty(family.heatingType)){
                if ("1".equals(family.heatingType)){
                    sysMode.check(sysMode.getChildAt(0).getId());
                }else if ("2".equals(family.heatingType)){
                    sysMode.check(sysMode.getChildAt(1).getId());
                }
            }
            Log.i(TAG, "sx initView 33333333333333333333 " );
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "sx onViewCreated 111111111111111111 " );
        // Sets the title and the toolbar's right button, "提交" (submit) when creating or "修改"
        // (modify) when editing; both lead to changeOrSubmit.
        if (isCreate) {
            getActivity().setTitle("新建家庭");
        } else {
            getActivity().setTitle("家庭信息");
        }
        ((BaseBaseActivity)getActivity()).setDisplayHomeAsUpEnabled(true);
        ((BaseBaseActivity)getActivity()).setRight3(-1, null);
        String rightHint = "修改";
        if (isCreate){
            rightHint = "提交";
        }
        ((BaseActivity)getActivity()).setRight(rightHint);
        ((BaseActivity)getActivity()).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeOrSubmit runs only when ButtonDelayUtil.isFastClick returns true.
                if (ButtonDelayUtil.isFastClick()){//避免重复点击
                    changeOrSubmit();
                }
            }
        });
        // Called last, after the host activity's toolbar is configured; the saved state is not
        // passed on.
        super.onViewCreated(view, null);
    }

    /**
     * 修改或提交
     */
    private void changeOrSubmit() {
        // Checks run in a fixed order and stop at the first failure with a toast: emoji in the
        // name, emoji in the detail address, empty or over-20-character name, missing province or
        // city, empty detail address.
        String familyName = tvFamilyName.getText().toString().trim();
        if (StringUtil.containsEmoji(familyName)){
            Toast.makeText(getActivity(), "家庭名称中不能含有特殊字符", Toast.LENGTH_SHORT).show();
            return;
        }
        // This local string shadows the address TextView field for the rest of the method, so
        // "address" here is the detail-address text.
        String address = address_detail.getText().toString().trim();
        if (StringUtil.containsEmoji(address)){
            Toast.makeText(getActivity(), "详细地址中不能含有特殊字符", Toast.LENGTH_SHORT).show();
            return;
        }

        String people = peopleNum.getText().toString().trim();
        String floor = floorNum.getText().toString().trim();
        // The checked button's own text is sent as keepWarm and glass, so the load-time string
        // comparisons depend on the layout texts matching those values.
        int id = building.getCheckedRadioButtonId();
        RadioButton rb1 = building.findViewById(id);
        String keepWarm = rb1.getText().toString().trim();
        int id_w = window.getCheckedRadioButtonId();
        RadioButton rb2 = window.findViewById(id_w);
        String glass = rb2.getText().toString().trim();
        // With no checked button the id is -1, findViewById returns null and indexOfChild gives
        // -1.
        View checkedView = sysMode.findViewById(sysMode.getCheckedRadioButtonId());

        int i = sysMode.indexOfChild(checkedView);
        // Only child 0 yields "1"; any other index, including -1, sends "2".
        String heatingType = "2";
        if (i == 0){
            heatingType = "1";
        }

        if (TextUtils.isEmpty(familyName)) {
            Toast.makeText(getActivity(), "请输入家庭名称", Toast.LENGTH_SHORT).show();
            return;
        } else if (familyName.length() > 20){
            Toast.makeText(getActivity(), "家庭名称不要超过20个字符", Toast.LENGTH_SHORT).show();
            return;
        }
        // District is not checked, so a region with a null district is sent as the text "null".
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            Toast.makeText(getActivity(), "请选择省市区", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(address)){
            Toast.makeText(getActivity(), "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.i("selectAdress","1111 " + province.toString());
        // Long municipality names are cut to the short form, e.g. "上海市" becomes "上海", which is
        // also the form the edit-mode display checks for.
        if (province.equals("北京市")){
            province = "北京";
        }else if (province.equals("天津市")){
            province = "天津";
        }else if (province.equals("上海市")){
            province = "上海";
        }else if (province.equals("重庆市")){
            province = "重庆";
        }
        Log.i("selectAdress","2222 " + province);

        // Every value is joined with "" so a null becomes the text "null" rather than a missing
        // entry; userId comes from the locally stored user info.
        Map<String, String> params = new HashMap<>();
        params.put("familyName",familyName);
        params.put("userId",MyApplication.getLocalUserInfoBean().data.userId + "");
        params.put("province",province + "");
        params.put("city",city + "");
        params.put("address",address + "");
        params.put("county",district + "");
        params.put("floor",floor + "");
        params.put("numberOfPeople",people + "");
        Log.i("selectAdress","3333 " + province);
        // A null selectOrientation becomes "" here; after an edit-mode load it is "0" when no
        // direction was stored.
        if (TextUtils.isEmpty(selectOrientation)){
            selectOrientation = "";
        }
        params.put("installDirection",selectOrientation + "");
        params.put("keepWarm",keepWarm + "");
        params.put("glass",glass + "");
        params.put("heatingType",heatingType);
        // Sent as "longitude,latitude", e.g. "116.4,39.9"; if either coordinate is exactly 0 the
        // key is left out.
        if (longitude != 0 && latitude != 0){
            params.put("location",longitude + "," + latitude);
        }
        // The same parameter map goes to either request; the edit request adds familyId.
        if (isCreate){
            createFamily(params);
        }else {
            changeFamily(params);
        }
    }

    /**
     * 修改家庭
     */
    private void changeFamily(Map<String, String> params) {
        // familyId names the record to change, so edit mode needs the family delivered by the
        // sticky event.
        params.put("familyId",family.familyId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/family/edit"),
                params, new MyOkHttpUtils.CallBack<CreateFamilyBean>() {
                    @Override
                    public void onFailure(Exception e) {
                        // The callback may arrive after the fragment is detached; without an
                        // activity there is nothing to toast or pop, so it returns.
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(),"修改家庭失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(CreateFamilyBean bean) {
                        if (getActivity() == null) return;
                        // Only code "0" counts as success; any other code shows the server's msg
                        // and keeps the form open for another try.
                        if ("0".equals(bean.code)){
                            Toast.makeText(getActivity(),"修改家庭成功", Toast.LENGTH_SHORT).show();
                            // Location updates stop here after a successful save; onDestroy
                            // also releases them however the form is left.
                            locService.stop();
                            getActivity().getSupportFragmentManager().popBackStack();
                        }else {
                            Toast.makeText(getActivity(),bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 创建家庭
     */
    private void createFamily(Map<String, String> params) {
        // Posts the new family; success is code "0" as for editing, and a failed request only
        // shows a toast.
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/family/add"),
                params, new MyOkHttpUtils.CallBack<CreateFamilyBean>() {
                    @Override
                    public void onFailure(Exception e) {
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(),"创建家庭失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(CreateFamilyBean bean) {
                        if (getActivity() == null) return;
                        if ("0".equals(bean.code)){
                            Toast.makeText(getActivity(),"创建家庭成功", Toast.LENGTH_SHORT).show();
                            locService.stop();
                            // cannInput set by the caller closes the whole activity; otherwise
                            // only this fragment is popped from the back stack.
                            if (cannInput){
                                getActivity().finish();
                            }else {
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        }else {
                            Toast.makeText(getActivity(),bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
        // Unregistered here although registration happened in onCreate, so while the fragment sits
        // on the back stack without a view it receives no Family events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Removes the listener before stopping so the shared locService does not keep calling this
        // fragment after it is gone.
        if (locService != null) {
            locService.unregisterListener(mListener);
            locService.stop();
        }
        super.onDestroy();
    }

    /**
     * One handler serves the region label and the direction label; the detail-address label uses
     * its own listener set in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.address://地址
                selectAdress();

                break;
            case R.id.orientation://朝向
                selectOrientation();
                break;
        }
    }


    /**
     * 选择朝向
     */
    private void selectOrientation() {
        // Shows the eight directions and, on a pick, closes the dialog, shows the chosen text and
        // stores position + 1 as the direction code.
        DialogUtils.showSelectDialog(getActivity(), datas, new DialogUtils.SelectListener() {
            @Override
            public void onSelect(Dialog dialog, List<String> data, int selectIndex) {
                dialog.dismiss();
                orientation.setText(data.get(selectIndex));
                selectOrientation = "" + (selectIndex + 1);
            }
        });
    }

    private void closeInput() {
        InputMethodManager systemService = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the fragment's view, so it may only run while the view exists, as it does from
        // click handlers.
        systemService.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    private String province;
    private String city;
    private String district;

    /**
     * Hides the keyboard, then opens a province-city-district picker that starts on the beijing
     * and chaoyang string resources; a pick overwrites the three region fields used by
     * changeOrSubmit.
     */
    private void selectAdress() {
        closeInput();
        if (inputfalg) {
            InputMethodManager imm = (InputMethodManager) MyApplication.mApplicationContext.getSystemService(getContext().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            inputfalg = false;
        }
        CityPickerView cityPicker = new CityPickerView();
        cityPicker.init(getActivity());
        //自定义样式
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")                                              //标题
                .titleTextSize(18)                                              //标题文字大小
                .titleTextColor("#000000")                                      //标题文字颜色
                .titleBackgroundColor("#FFFFFF")                                 //标题栏背景色
                .confirTextColor("#f5231b")                                     //确认按钮文字颜色
                .confirmText("确定")                                            //确认按钮文字
                .confirmTextSize(18)                                            //确认按钮文字大小
                .cancelTextColor("#f5231b")                                     //取消按钮文字颜色
                .cancelText("取消")                                             //取消按钮文字
                .cancelTextSize(18)                                             //取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)            //显示类，只显示省份一级， 显示城市-省份 二级，显示城市-省份-县县 三级
                .showBackground(true)                                           //是否显示半透明背景
                .visibleItemsCount(7)                                           //显示item的数量
                .province(getString(R.string.beijing))//默认显示的省份
                .city(getString(R.string.beijing))                                  //默认显示省份下面的城市
                .district(getString(R.string.chaoyang))                              //默认显示省市下面的区县数据
                .provinceCyclic(true)                                          //省份滚轮是否可以循环滚动
                .cityCyclic(false)                                             //城市滚轮是否可以循环滚动
                .districtCyclic(false)                                         //区县滚轮是否循环滚动
                .drawShadows(true)                                             //滚轮显示模糊效果
                .setLineColor("#DBDBDB")                                        //中间横线的颜色
                .setLineHeigh(3)                                                   //中间横线的高度
                .setShowGAT(true)                                                   //显示港澳台数据，默认不显示
                .setCustomItemLayout(R.layout.item_city)                              //自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)                      //自定义item布局里面的textViewid
                .build();
        // The config must be set before showCityPicker so the custom item layout and default
        // selection apply.
        cityPicker.setConfig(cityConfig);
        //显示
        cityPicker.showCityPicker();
        // The listener is attached after the picker is shown; it still catches the user's choice
        // because that only happens on a later tap.
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Region fields take each bean's toString text, and these exact strings are what
                // changeOrSubmit sends.
                FamilyDetailFragment.this.province = province.toString();
                FamilyDetailFragment.this.city = city.toString();
                FamilyDetailFragment.this.district = district.toString();
                // Label rule as in create mode: equal province and city show province + district.
                // There is no municipality case here, so the label format can differ from the
                // edit-mode first load.
                if (FamilyDetailFragment.this.province.trim().equals(FamilyDetailFragment.this.city.trim())){
                    address.setText(FamilyDetailFragment.this.province.trim() + FamilyDetailFragment.this.district.trim());
                }else {
                    address.setText(FamilyDetailFragment.this.province.trim() + FamilyDetailFragment.this.city.trim() + FamilyDetailFragment.this.district.trim());
                }

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * Receives fixes from locService and writes the shared coordinates; onDestroy unregisters it.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes of type TypeServerError are ignored, so earlier coordinates, or zeros, stay in
            // place.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // 获取坐标相关的属性
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                latitude = location.getLatitude();//纬度
                longitude = location.getLongitude();//经度
                Log.i(TAG, "onReceiveLocation latitude = " + latitude + ",longitude = " + location.getLongitude());
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        /***
         * 定位类型回调
         * 在定位异常的情况下，通过该回调，可以获取定位时使用的错误信息
         * @param locType 定位类型
         * @param diagnosis 诊断类型
         * @param message 诊断类型对应的说明信息
         */
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosis, String message) {
            // Builds a readable diagnosis from locType and diagnosis for logging only; it changes
            // no fields, and combinations that are not listed log just the prefix.
            super.onLocDiagnosticMessage(locType, diagnosis, message);
            StringBuffer sb = new StringBuffer(256);
            sb.append("诊断结果: ");
            if (locType == BDLocation.TypeNetWorkLocation) {
                if (diagnosis == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + message);
                } else if (diagnosis == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + message);

                }
            } else if (locType == BDLocation.TypeOffLineLocationFail) {
                if (diagnosis == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + message);
                }
            } else if (locType == BDLocation.TypeCriteriaException) {
                if (diagnosis == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + message);
                } else if (diagnosis == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(message);
                } else if (diagnosis == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + message);
                } else if (diagnosis == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + message);
                } else if (diagnosis == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + message);
                }
            } else if (locType == BDLocation.TypeServerError) {
                if (diagnosis == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + message);
                }
            }
            Log.i(TAG, "诊断结果: is" + sb.toString());
        }

    };


    /**
     * Platform listener used by getLocation; it writes the same fields as mListener, so whichever
     * source reports last decides the coordinates sent.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.i("wcvip","location1" + location.getLatitude() + "--" + location.getLongitude());
        latitude = location.getLatitude();//纬度
        longitude = location.getLongitude();//经度
    }

    /**
     * The provider status and enable/disable callbacks only log and do not change the coordinates.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Log.i("wcvip","location2");
    }

    @Override
    public void onProviderEnabled(String s) {
        Log.i("wcvip","location3");
    }

    @Override
    public void onProviderDisabled(String s) {
        Log.i("wcvip","location4");
    }
}
