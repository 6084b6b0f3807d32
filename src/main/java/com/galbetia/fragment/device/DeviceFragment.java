/*
 * Shows the device grid for the selected family under a location and weather header, and sends
 * taps to the detail, temperature-chart and add-device screens. A caller passes a family to
 * getDeviceListFromFamily or getDeviceListFromFamilyForShow. Each of these fills the header from
 * the family's province and city, posts the family id to the family-devices endpoint, and refills
 * two lists in place: devices, which is also registered with MyApplication, and adapterDevices,
 * which backs the grid. Views are bound in onCreateView and the lists and adapter are built in
 * onViewCreated, so both must run before any fetch. Pull-to-refresh repeats the last family's
 * request. A location listener only records coordinates and logs diagnostic text.
 */
package com.galbetia.fragment.device;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.AccountManager;
import galbetia.matrix.app.BindManager;
import galbetia.matrix.app.DeviceTimerManager;
import galbetia.matrix.app.Matrix;
import galbetia.matrix.app.OTAManager;
import galbetia.matrix.ext.WeatherHelper;
import galbetia.matrix.model.VersionResponse;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.activity.SelectAddDeviceTypeActivity;
import com.galbetia.application.MyApplication;
import com.galbetia.fragment.device.adapter.DeviceAdapter;
import com.galbetia.model.LocalDeviceBean;
import com.galbetia.model.LocalDeviceBean2;
import com.galbetia.model.WeatherBean;
import com.galbetia.service.LocService;
import com.galbetia.utils.DeviceDataUtils;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.viessmanndemo.DeviceDetailActivity;
import com.galbetia.viessmanndemo.MainActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.viessmanndemo.family.TempLineActivity;
import com.galbetia.viessmanndemo.family.bean.FamilyBean;
import com.galbetia.widget.ReactLoadView;
import com.galbetia.widget.TripModeFinishAlertDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.PoiRegion;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tool.L;

/**
 * 设备界面 Fragment
 */

public class DeviceFragment extends Fragment implements View.OnClickListener, DeviceAdapter.OnItemClickListener, DeviceAdapter.OnItemTempClickListener, SwipeRefreshLayout.OnRefreshListener, DeviceAdapter.OnAddClickListener {

    public static final String TARGTVERSION = "targtVersion";
    public static final String CURRENTVERSION = "currentVersion";
    @BindView(R.id.lv_device_list)
    GridView lvDeviceList;
    @BindView(R.id.tv_main_location)
    TextView lvMainLocation;
    @BindView(R.id.ic_weather)
    ImageView ic_weather;
    @BindView(R.id.air_status)
    TextView air_status;
    @BindView(R.id.out_t)
    TextView weather_status;
    @BindView(R.id.tv_t)
    TextView tv_t;
    Unbinder mUnbinder;
    private MainActivity mMainActivity;
    private View weather;
    /**
     * Written only by the location listener when a fix arrives; nothing in this class reads them
     * afterwards.
     */
    private double latitude, longitude;
    private HashMap<String, Object> DeviceParam;
    private ReactLoadView mReactLoadView;
    private ReactLoadView mReactLoadView2;
    private DeviceAdapter adapter;
    private OTAManager mOtaManager;
    private DeviceTimerManager mDeviceTimerManager;
    /**
     * Boiler devices from the latest successful response. prepareListView hands this same instance
     * to MyApplication, so responses clear and refill it in place rather than replacing it, which
     * keeps that shared reference current.
     */
    private List<LocalDeviceBean.Data> devices;
    private AccountManager mAccountManager;
    private VersionResponse versionResponse;
    private TripModeFinishAlertDialog mDefineAlertDialog;
    private FamilyBean.Family curFamily;
    private BindManager mBindManager;
    private LocService locService;
    private SwipeRefreshLayout srl;
    private Disposable mListTimerTaskDisable, mLetDviceReportDisable;
    /**
     * Backing list of the grid adapter, filled with devices plus sensor entries. After every
     * successful family response it ends with one null entry.
     */
    private List<LocalDeviceBean.Data> adapterDevices;
    /**
     * Holds the weather subscriptions. clear() in onDestroyView disposes them but leaves the
     * container usable, so a later view can add new ones.
     */
    private final CompositeDisposable mViewDisposables = new CompositeDisposable();
    public static final String TAG = "DeviceFragment";
    /**
     * One-shot flag: when true, getAreaName reloads the device list once and resets it to false.
     */
    private boolean init = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The timer manager is keyed by the device id kept in shared preferences under
        // "device_id".
        mDeviceTimerManager = new DeviceTimerManager(SPUtils.getLongShareData(getActivity(), "device_id"));
        mDefineAlertDialog = new TripModeFinishAlertDialog(getActivity());
        // Not cancelable, so a back press or an outside touch does not dismiss the dialog.
        mDefineAlertDialog.setCancelable(false);
        // The host must be MainActivity; onViewCreated reaches into its logoImg and title views
        // through this reference.
        mMainActivity = (MainActivity) getActivity();
        mAccountManager = Matrix.accountManager();
        mBindManager = Matrix.bindManager();
        mOtaManager = Matrix.otaManager();
        weather = view.findViewById(R.id.weather);
        // Posting defers the work until after layout, when getHeight returns the measured header
        // height rather than 0. The grid's top padding is set to that height so its first row
        // starts below the header. The other three sides get 6dp, which at a density of 3 is 18px.
        weather.post(new Runnable() {
            @Override
            public void run() {
                int top = weather.getHeight();
                int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                lvDeviceList.setPadding(p, top, p, p);
            }
        });
        // Tapping the header only writes a log line.
        weather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "getBaiduLocation is weather");
            }
        });
        srl = view.findViewById(R.id.srl);
        srl.setColorSchemeResources(R.color.colorPrimary);
        // This fragment implements the refresh listener, so a pull gesture calls onRefresh.
        srl.setOnRefreshListener(this);
        return view;
    }

    /**
     * Registers mListener on the application-wide location service, then acts on the launching
     * intent's "from" extra. 0, which is also the default when the extra is absent, only applies
     * the default client options without starting. 1 starts locating. Any other value does
     * neither. Any exception is caught and only logged.
     */
    private void getBaiduLocation() {
        try {
            locService = MyApplication.locService;
            locService.registerListener(mListener);
            int type = getActivity().getIntent().getIntExtra("from", 0);
            if (type == 0) {
                locService.setLocationOption(locService.getDefaultLocationClientOption());
            } else if (type == 1) {
                locService.start();// 定位SDK
            }
            Log.i("skyable", "getBaiduLocation is null");
        } catch (Exception e) {
            Log.i(TAG, "getBaiduLocation is err");
        }
    }

    /**
     * 返回 1 表示已授权（或检查出错），0 表示未授权
     */
    public static int checkPermission(Context context, String permission) {
        // Asks the context whether this process's own pid and uid hold the permission. If that
        // check throws, the result is reported as granted (1).
        int granted;
        try {
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                granted = 0;
            } else {
                granted = 1;
            }
        } catch (Exception e) {
            granted = 1;
        }
        return granted;
    }

    /**
     * Location callbacks store latitude and longitude and build a multi-line report that is only
     * logged. Nothing is pushed to the views.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {

                // Server-error results are dropped before the coordinates are stored, so the
                // earlier fix stays in the fields.
                if (location.getLocType() == BDLocation.TypeServerError) {
                    return;
                }
                // 获取定位信息
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.i(TAG, "onReceiveLocation latitude = " + latitude + ",longitude = " + longitude);
                sb.append(location.getTime());
                /**
                 * 时间也可以使用systemClock.elapsedRealtime()方法 获取的是自从开机以来，每次回调的时间；
                 * location.getTime() 是指服务端出本次结果的时间，如果位置不发生变化，则时间不变
                 */
                sb.append("\nsysTime : ");
                sb.append(SystemClock.elapsedRealtime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlongtitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nProvince : ");// 获取省份
                sb.append(location.getProvince());
                sb.append("\nCountry : ");// 国家名称
                sb.append(location.getCountry());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(location.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(location.getDistrict());
                sb.append("\nTown : ");// 镇
                sb.append(location.getTown());
                sb.append("\nStreet : ");// 街道
                sb.append(location.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(location.getAddrStr());
                sb.append("\nStreetNumber : ");// 获取街道号码
                sb.append(location.getStreetNumber());
                sb.append("\nUserIndoorState: ");// * 返回用户室内外判断结果*
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                // Each point of interest adds its name and tags to the report. A null or empty
                // list adds nothing after the "Poi:" label.
                if (location != null && location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = location.getPoiList().get(i);
                        sb.append("poiName:");
                        sb.append(poi.getName() + ", ");
                        sb.append("poiTag:");
                        sb.append(poi.getTags() + "\n");
                    }
                }
                if (location.getPoiRegion() != null) {
                    sb.append("PoiRegion: ");// 返回定位位置相对poi的位置关系，仅在开发者设置需要POI信息时才会返回，在网络不通或无法获取时有可能返回null
                    PoiRegion poiRegion = location.getPoiRegion();
                    sb.append("DerectionDesc:");// 获取POIREGION位置关系，ex:"内"
                    sb.append(poiRegion.getDerectionDesc() + "; ");
                    sb.append("Name:");// 获取POIREGION名字字符串
                    sb.append(poiRegion.getName() + "; ");
                    sb.append("Tags:");// 获取POIREGION类型
                    sb.append(poiRegion.getTags() + "; ");
                    sb.append("\nSDK版本: ");

                }
                // The SDK version is appended on every pass, including when there is no PoiRegion
                // block.
                sb.append(locService.getSDKVersion());// 获取SDK版本
                // A flag of 1 means the fine-location permission is granted or could not be
                // checked; 0 means it is denied.
                int permissionFlag = checkPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION");
                sb.append("\npermsission: " + permissionFlag);
                // Each location type appends its own extra fields. GPS fixes add speed,
                // satellites, altitude and accuracy. Network fixes add altitude only when
                // hasAltitude is true, plus operator info. The remaining types add only a
                // description.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度 单位：km/h
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度 单位：米
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (location.hasAltitude()) {// *****如果当前定位结果包含海拔信息，通过此方法获取*****
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());// 单位：米
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
                Log.i(TAG, "诊断结果: is" + sb.toString());
            }
        }

        // Defers entirely to the base listener.
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            StringBuffer sb = new StringBuffer(256);
            sb.append("诊断结果: ");
            if (locType == BDLocation.TypeNetWorkLocation) {
                if (diagnosticType == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeOffLineLocationFail) {
                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeCriteriaException) {
                if (diagnosticType == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append("" + diagnosticMessage);
                } else if (diagnosticType == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeServerError) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }
            Log.i(TAG, "诊断结果: is" + sb.toString());
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // First loading overlay on this view root. The family fetches show and dismiss it.
        mReactLoadView = new ReactLoadView(getActivity(), view);
        mReactLoadView.setDisPlayContent(getString(R.string.data_loading));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView2 = new ReactLoadView(getActivity(), view);
        // On this tab the host toolbar shows the logo and hides the title.
        mMainActivity.logoImg.setVisibility(View.VISIBLE);
        mMainActivity.title.setVisibility(View.GONE);
        // The lists and adapter must exist before any fetch callback clears or notifies them, so
        // they are built here, once per view.
        prepareListView();
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the user's device list only on the first call after init is set, then always
     * requests the profile area.
     */
    private void getAreaName() {
        if (init) {
            init = false;
            initDeviceList();
        }
        getaLocation();
    }

    private void getaLocation() {
        // Wraps the callback-based profile request in a Single: success emits the profile map and
        // error emits the MatrixError. There is no subscribeOn, so the request starts on the
        // thread that subscribes. The last observeOn decides the thread, so both consumers run on
        // the main thread. The result is only logged.
        Single.create(new SingleOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(SingleEmitter<Map<String, Object>> e) throws Exception {
                mAccountManager.getUserProfile(new MatrixCallback<Map<String, Object>>() {
                    @Override
                    public void success(Map<String, Object> map) {
                        e.onSuccess(map);
                    }

                    @Override
                    public void error(MatrixError matrixError) {
                        L.e("getArea:" + matrixError.getMessage());
                        e.onError(matrixError);
                    }
                });
            }
        })
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, Object>>() {
                    @Override
                    public void accept(Map<String, Object> map) throws Exception {
                        Log.i("wcvip", "area = " + (String) map.get("area_name"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 初始化设备列表
     */
    private void initDeviceList() {
        // An empty phone number is sent when no local user data is loaded.
        Map<String, String> params = new HashMap<>();
        params.put("phonenumber", MyApplication.getLocalUserInfoBean().data == null ? "" : MyApplication.getLocalUserInfoBean().data.phonenumber);
        System.out.println("initDeviceList  phonenumber" + params.get("phonenumber"));
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/home/devices"), params, new MyOkHttpUtils.CallBack<LocalDeviceBean>() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(mMainActivity, "设备列表获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(LocalDeviceBean localDeviceBean) {
                System.out.println("获取设备列表信息  code = " + localDeviceBean.code);
                // Code "0" marks success. devices is emptied and then refilled only when data is
                // non-empty, so an empty response leaves it empty. Any other code shows the server
                // message.
                if ("0".equals(localDeviceBean.code)) {
                    devices.clear();
                    if (localDeviceBean.data != null && localDeviceBean.data.size() > 0) {
                        devices.addAll(localDeviceBean.data);
                    }

                    System.out.println("localDevice.data.size" + localDeviceBean.data.size());
                    for (int i = 0; i < localDeviceBean.data.size(); i++) {
                        System.out.println("localDevice.data.id " + i + " " + localDeviceBean.data.get(i).id);
                        System.out.println("localDevice.data.deviceId " + i + " " + localDeviceBean.data.get(i).deviceId);
                        System.out.println("localDevice.data.physicsId " + i + " " + localDeviceBean.data.get(i).physicsId);
                        System.out.println("localDevice.data.running " + i + " " + localDeviceBean.data.get(i).runningStatus);
                        System.out.println("localDevice.data.boilerMode " + i + " " + localDeviceBean.data.get(i).boilerMode);
                        System.out.println("localDevice.data.burner " + i + " " + localDeviceBean.data.get(i).burner);
                        System.out.println("localDevice.data.sensorBasicinfo.size" + localDeviceBean.data.get(i).sensorBasicInfo.size());
                    }
                    // The grid is told to redraw from its backing list.
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mMainActivity, localDeviceBean.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills the header for one province and city. Empty values show the unknown placeholders
     * without a request. Otherwise the location label is set at once and the weather is fetched
     * asynchronously.
     */
    private void getWeatherInfo(String province, String city) {
        // After onDestroyView the bound views are null, so a late family switch changes nothing.
        if (lvMainLocation == null) {
            return;
        }
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            lvMainLocation.setText("位置未知");
            weather_status.setText("天气未知");
            tv_t.setText("--");
            air_status.setText("空气未知");
            ic_weather.setVisibility(View.INVISIBLE);
        } else {
            // Equal names are shown once. Province "A" with city "A" displays "A", and province
            // "A" with city "B" displays "A B".
            if (province.equals(city)) {
                lvMainLocation.setText(province);
            } else {
                lvMainLocation.setText(province + " " + city);
            }
            // The subscription goes into mViewDisposables so that destroying the view disposes it
            // before the result can touch unbound views.
            mViewDisposables.add(Single.create(new SingleOnSubscribe<String>() {
                @Override
                public void subscribe(SingleEmitter<String> e) throws Exception {
                    // Every occurrence of 市 is removed from the city name before the query. The
                    // request is issued on a new thread and the result is delivered on the main
                    // thread.
                    WeatherHelper.getCurrent("WeatherData", city.replace("市", ""), new MatrixCallback<String>() {
                        @Override
                        public void success(String s) {
                            e.onSuccess(s);
                            Log.i(TAG, "getWeatherInfo success s = " + s);
                        }

                        @Override
                        public void error(MatrixError matrixError) {
                            e.onError(matrixError);
                            Log.i(TAG, "getWeatherInfo error matrixError = " + matrixError.getMessage());
                        }
                    });
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {

                            // A null, empty or literal "null" body means no data, so the
                            // placeholders are shown and parsing is skipped.
                            if (s == null || s.length() == 0 || s.equals("null")) {
                                weather_status.setText("天气未知");
                                tv_t.setText("--");
                                air_status.setText("空气未知");
                                ic_weather.setVisibility(View.INVISIBLE);
                                return;
                            }
                            WeatherBean bean = new Gson().fromJson(s, WeatherBean.class);
                            weather_status.setText("天气" + bean.getCondTxt());
                            ic_weather.setVisibility(View.VISIBLE);
                            // Three exact condition texts map to the sun or cloud icon. Any other
                            // text containing 雨 gets the rain icon, and everything else keeps the
                            // icon hidden.
                            switch (bean.getCondTxt()) {
                                case "晴": {
                                    ic_weather.setImageResource(R.drawable.ic_sun);
                                    break;
                                }
                                case "阴": {
                                    ic_weather.setImageResource(R.drawable.ic_cloud);
                                    break;
                                }
                                case "多云": {
                                    ic_weather.setImageResource(R.drawable.ic_cloud);
                                    break;
                                }
                                default: {
                                    if (bean.getCondTxt().contains("雨")) {
                                        ic_weather.setImageResource(R.drawable.ic_rain);
                                    } else {
                                        ic_weather.setVisibility(View.INVISIBLE);
                                    }
                                    break;
                                }
                            }
                            tv_t.setText(bean.getTemperature());
                            String pm25 = bean.getPm25();
                            // PM2.5 text that does not parse becomes -1 and shows the unknown
                            // label. Bands are 0–35, 36–75, 76–115, 116–150, 151–250 and above
                            // 250. For example, "80" parses to 80, fails the ≤75 test and passes
                            // ≤115, so it gets the third label.
                            int pmInt = -1;
                            try {
                                pmInt = Integer.parseInt(pm25);
                            } catch (NumberFormatException e) {
                                pmInt = -1;
                            }
                            if (pmInt < 0) {
                                air_status.setText("空气未知");
                            } else if (pmInt >= 0 && pmInt <= 35) {
                                air_status.setText("空气优");
                            } else if (pmInt <= 75) {
                                air_status.setText("空气良");
                            } else if (pmInt <= 115) {
                                air_status.setText("轻度污染");
                            } else if (pmInt <= 150) {
                                air_status.setText("中度污染");
                            } else if (pmInt <= 250) {
                                air_status.setText("重度污染");
                            } else {
                                air_status.setText("严重污染");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure the error is reported and logged. The weather labels
                            // show their unknown placeholders.
                            CrashReport.postCatchedException(throwable);  // bugly会将这个throwable上报
                            L.e(throwable.getMessage());
                            throwable.printStackTrace();
                            weather_status.setText("天气未知");
                            tv_t.setText("--");
                            air_status.setText("空气未知");
                            ic_weather.setVisibility(View.INVISIBLE);
                        }
                    }));
        }
    }

    @Override
    public void onDestroyView() {
        // Pending weather work is disposed before unbinding, so no result arrives after the view
        // fields become null.
        mViewDisposables.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }


    /**
     * Creates both lists and the adapter, and registers devices with MyApplication as the current
     * family's devices. This fragment receives the item, temperature and add callbacks from the
     * adapter.
     */
    private void prepareListView() {
        devices = new ArrayList<>();
        MyApplication.setCurrentFamilyDevice(devices);
        adapterDevices = new ArrayList<>();
        adapter = new DeviceAdapter(getActivity(), adapterDevices);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemTempClickListener(this);
        adapter.setOnAddClickListener(this);
        lvDeviceList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        // Only the add button id is handled; other views are ignored.
        switch (v.getId()) {
            case R.id.device_list_add:
                MyApplication.setCurrentFamilyDevice(devices);
                startActivity(new Intent(getActivity(), SelectAddDeviceTypeActivity.class));
                break;
        }

    }

    /**
     * Loads one family's devices, optionally showing the loading overlay. The family is stored
     * before the id check, so a later pull-to-refresh reuses it. An empty familyId stops both
     * spinners and returns before any weather or device request.
     */
    public void getDeviceListFromFamily(FamilyBean.Family family, boolean showLoading) {
        if (showLoading) {
            mReactLoadView.show();
        }
        curFamily = family;
        if (TextUtils.isEmpty(family.familyId)) {
            mReactLoadView.dismiss();
            srl.setRefreshing(false);
            return;
        }
        // Blank or literal "null" province and city are rewritten to "" on the passed object
        // itself, so getWeatherInfo falls to its placeholder branch.
        if (TextUtils.isEmpty(family.province) || "null".equals(family.province)) {
            family.province = "";
        }
        if (TextUtils.isEmpty(family.city) || "null".equals(family.city)) {
            family.city = "";
        }
        getWeatherInfo(family.province, family.city);
        Map<String, String> params = new HashMap<>();
        params.put("familyId", family.familyId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/home/familyDevices"), params, new MyOkHttpUtils.CallBack<LocalDeviceBean2>() {
            @Override
            public void onFailure(Exception e) {
                mReactLoadView.dismiss();
                srl.setRefreshing(false);
                Toast.makeText(mMainActivity, "设备列表获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(LocalDeviceBean2 data) {
                // On code "0" both lists are emptied. devices gets the boiler entries and
                // adapterDevices gets the entries with sensors attached, both derived from the
                // same response data.
                if ("0".equals(data.code)) {
                    devices.clear();
                    adapterDevices.clear();
                    if (data.data != null) {
                        Log.i(TAG, "localDevice data " + new Gson().toJson(data.data));
                        devices.addAll(DeviceDataUtils.captureBglDevice(data.data));
                        adapterDevices.addAll(DeviceDataUtils.captureAndAddSensor(data.data));
                        /** 储存最新的名字*/
                        for (int i = 0; i <= data.data.boilerInfo.size() - 1; i++) {
                            Log.i(TAG, "localDevice i " + i);
                            SPUtils.setShareData(mMainActivity, data.data.boilerInfo.get(i).physicsId + "device_type", data.data.boilerInfo.get(i).modeName);
                        }
                    }
                    // The trailing null entry is appended after every successful response, even
                    // when data is null.
                    adapterDevices.add(null);
                    adapter.notifyDataSetChanged();
                    // isRefreshing is read before it is reset below, so the success toast appears
                    // only for a pull-to-refresh.
                    if (srl.isRefreshing()) {
                        Toast.makeText(mMainActivity, "刷新成功", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mMainActivity, data.msg, Toast.LENGTH_SHORT).show();
                }
                // Both the success and error-code paths stop the refresh spinner and dismiss the
                // overlay.
                srl.setRefreshing(false);
                mReactLoadView.dismiss();
            }
        });
    }

    /**
     * 获取家庭设备列表
     *
     * @param family
     */
    public void getDeviceListFromFamilyForShow(FamilyBean.Family family) {
        // Same request as getDeviceListFromFamily, but it never shows the loading overlay and does
        // not store boiler names. Its adapter list comes from captureAndAddSensorThenUpdate, which
        // also receives the adapter.
        curFamily = family;
        if (TextUtils.isEmpty(family.familyId)) {
            return;
        }
        if (TextUtils.isEmpty(family.province) || "null".equals(family.province)) {
            family.province = "";
        }
        if (TextUtils.isEmpty(family.city) || "null".equals(family.city)) {
            family.city = "";
        }
        getWeatherInfo(family.province, family.city);
        Map<String, String> params = new HashMap<>();
        params.put("familyId", family.familyId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/home/familyDevices"), params, new MyOkHttpUtils.CallBack<LocalDeviceBean2>() {
            @Override
            public void onFailure(Exception e) {
                srl.setRefreshing(false);
                mReactLoadView.dismiss();
                Toast.makeText(mMainActivity, "设备列表获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(LocalDeviceBean2 data) {
                if ("0".equals(data.code)) {
                    devices.clear();
                    adapterDevices.clear();
                    if (data.data != null) {
                        devices.addAll(DeviceDataUtils.captureBglDevice(data.data));
                        adapterDevices.addAll(DeviceDataUtils.captureAndAddSensorThenUpdate(data.data, adapter));
                    }
                    adapterDevices.add(null);
                    adapter.notifyDataSetChanged();
                    if (srl.isRefreshing()) {
                        Toast.makeText(mMainActivity, "刷新成功", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mMainActivity, data.msg, Toast.LENGTH_SHORT).show();
                }
                srl.setRefreshing(false);
                mReactLoadView.dismiss();
            }
        });
    }

    /**
     * 设备点击事件
     *
     * @param deviceItem
     */
    @Override
    public void onClick(LocalDeviceBean.Data deviceItem) {
        // The clicked device, used as both the current operating device and the temperature
        // device, and the current device list are set in MyApplication before the detail screen
        // starts.
        MyApplication.setCurOperDevForSP(deviceItem);
        MyApplication.setCurrentFamilyDevice(devices);
        MyApplication.setCurrentTempDevice(deviceItem);
        startActivity(new Intent(getActivity(), DeviceDetailActivity.class));
    }

    @Override
    public void onTempClick(LocalDeviceBean.Data deviceItem) {
        // Only the first sensor's id is passed to the chart screen. A device with a null or empty
        // sensor list does nothing.
        if (deviceItem.sensorBasicInfo != null && deviceItem.sensorBasicInfo.size() != 0) {
            MyApplication.setSensorIdForTempLine(deviceItem.sensorBasicInfo.get(0).sensorId);
            startActivity(new Intent(getActivity(), TempLineActivity.class));
        }
    }

    @Override
    public void onRefresh() {
        // Repeats the last family request without the loading overlay; the spinner stops in that
        // request's callbacks.
        getDeviceListFromFamily(curFamily, false);
    }

    @Override
    public void onAddClick() {
        // Registers the current device list before opening the add-device type screen, the same as
        // the add-button branch of onClick.
        MyApplication.setCurrentFamilyDevice(devices);
        startActivity(new Intent(getActivity(), SelectAddDeviceTypeActivity.class));
    }
}
