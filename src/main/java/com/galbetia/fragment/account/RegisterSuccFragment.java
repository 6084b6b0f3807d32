/*
 * Collects a new household's details after registration and posts them to the family-add endpoint.
 * The details are a name, a province/city/district from a wheel picker, a detailed address shown
 * from a preference value, floor count, occupants, orientation, insulation, glass and heating
 * type. Coordinates arrive asynchronously, from the shared location service listener or the
 * platform LocationManager callback, into the latitude/longitude fields, which saveInfo reads only
 * at submit time. Province, city and district live in fields rather than views, so initView can
 * rebuild the address text when the view is recreated. On success or skip the fragment starts
 * MainActivity and finishes the host activity, and onDestroy unregisters the listener registered
 * in onCreate.
 */
package com.galbetia.fragment.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.fragment.me.FamilySelectpoiFragment;
import com.galbetia.model.CreateFamilyBean;
import com.galbetia.service.LocService;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.StringUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.MainActivity;
import com.galbetia.viessmanndemo.R;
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

/**
 * 注册成功，新加家庭fragment
 */
public class RegisterSuccFragment extends Fragment implements LocationListener {
	public static final String TAG = "RegisterSuccFragment";
	@BindView(R.id.address)
	TextView address;
	@BindView(R.id.tv_family_name)
	EditText tvFamilyName;
	@BindView(R.id.floorNum)
	EditText floorNum;
	@BindView(R.id.peopleNum)
	EditText peopleNum;
	@BindView(R.id.address_detail)
	TextView address_detail;
	@BindView(R.id.orientation)
	TextView orientation;
	@BindView(R.id.rg_family_detail_keepwarm)
	RadioGroup building;
	@BindView(R.id.rg_family_detail_glass)
	RadioGroup window;
	@BindView(R.id.rg_sys)
	RadioGroup sysMode;
	/**
	 * Eight compass directions in clockwise order starting from north; the chosen index plus one
	 * becomes the orientation code sent to the server.
	 */
	private List<String> datas;
	private String city;
	private String district;
	private String province;
	/**
	 * Holds the 1-based orientation code as text, for example picking the third entry (index 2)
	 * stores "3"; it stays null until a pick is made and saveInfo turns that into an empty string.
	 */
	private String selectOrientation;
	Unbinder unbinder;
	private  boolean inputfalg=false;
	/**
	 * 定位相关
	 */
	private LocationManager locationManager;
	/**
	 * Both coordinates start at 0.0, and saveInfo treats a zero in either one as having no fix
	 * yet.
	 */
	private double latitude;
	private double longitude;
	/**
	 * 上一次保存的城市名
	 */
	private String saveAdress;

	/**
	 * Location is started here, before any view exists, so a fix can arrive while the user is
	 * still filling in the form.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		datas = new ArrayList<String>();
		datas.add("北");
		datas.add("东北");
		datas.add("东");
		datas.add("东南");
		datas.add("南");
		datas.add("西南");
		datas.add("西");
		datas.add("西北");
		//定位
		getBaiduLocation();
	}
	/**
	 * 百度定位
	 */
	private LocService locService;
	/**
	 * Registers the listener on the application-wide location service, then branches on the host
	 * intent's "from" extra: a missing extra reads as 0 and only applies the default client option
	 * without starting, 1 starts the service, and any other value does neither. Any exception,
	 * such as a null service, is logged and swallowed so fragment creation continues.
	 */
	private void getBaiduLocation(){
		try {
			locService = MyApplication.locService;
			// 注册监听函数
			locService.registerListener(mListener);
			Intent intent = getActivity().getIntent();
			int from = intent.getIntExtra("from",0);
			if(from==0){
				// 设置定位参数
				LocService.setLocationOption(locService.getDefaultLocationClientOption());
			}else if(from==1){
				locService.start();
			}
			Log.i("skyable", "getBaiduLocation is null");
		}catch (Exception e){
			Log.i(TAG, "getBaiduLocation is err");
		}
	}
	/**
	 * 监听函数，有新位置的时候，保存经纬度
	 */
	private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
		// Discards null results and server-error results, so the last good coordinates are kept;
		// otherwise it overwrites the shared latitude/longitude fields that saveInfo reads later.
		@Override
		public void onReceiveLocation(BDLocation location) {
			//Receive Location
			if (location == null || location.getLocType() == BDLocation.TypeServerError) {
				return;
			}
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			latitude = location.getLatitude();
			longitude = location.getLongitude();
				Log.i(TAG, "onReceiveLocation latitude = " + latitude +",longitude = "+longitude);

		}

		@Override
		public void onConnectHotSpotMessage(String s, int i) {
			super.onConnectHotSpotMessage(s, i);
		}

		// Only logs: each recognised pair of location type and diagnostic code appends its
		// matching message, and an unrecognised pair logs just the prefix.
		@Override
		public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
			super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
			StringBuffer sb = new StringBuffer(256);
			sb.append("诊断结果: ");
			if (locType == BDLocation.TypeNetWorkLocation) {// 网络定位结果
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
					sb.append(diagnosticMessage);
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

	/**
	 * 系统网络定位
	 */
	private void getLocation(){
		// Asks for both location permissions through RxPermissions, whose boolean is true only
		// when every requested permission is granted. Updates are then registered only if the
		// network provider is enabled, with this fragment as the listener and a minimum of 1000 ms
		// and 1000 m between updates.
		locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		//获取权限（如果没有开启权限，会弹出对话框，询问是否开启权限）
		RxPermissions rxPermissions = new RxPermissions(getActivity());
		rxPermissions
				.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean aBoolean) throws Exception {
						if (aBoolean) {
							// 判断网络定位是否可用
							if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
								// The platform requires an explicit permission check right before
								// requestLocationUpdates; it returns early only when neither fine
								// nor coarse location is granted.
								if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
										&& ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
									return;
								}
								locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 1000.0F, RegisterSuccFragment.this);
							}

						}
					}
				});
	}
	/**
	 * 判断权限是否开启
	 * @param context
	 * @param permission
	 * @return 已授权或检查出错时返回1，否则返回0
	 */
	public static int checkPermission(Context context, String permission) {
		int result;
		try {
			// Checks the grant against this process's own pid and uid, so the result reflects this
			// app's permissions.
			if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
				result = 0;
			} else {
				result = 1;
			}
		} catch (Exception e) {
			result = 1;
		}
		if (result == 0) {
			return 0;
		}
		return 1;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// initView must run after ButterKnife.bind, because it writes to the bound views.
		View view=inflater.inflate(R.layout.fragment_success,container,false);
		unbinder = ButterKnife.bind(this, view);
		initView();
		return view;
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		// The preference value is consumed once: every branch clears the key, so returning to this
		// view later does not reapply a stale value. The value "sx" restores the previously
		// remembered saveAdress; any other non-empty value is shown and remembered.
		String newCityName = SPUtils.getShareData(getActivity(),"selectCityName");
		if(!TextUtils.isEmpty(newCityName)){
			if(!TextUtils.isEmpty(newCityName)){
				if (newCityName.equals("sx")){
					address_detail.setText(saveAdress);
					SPUtils.setShareData(getActivity(),"selectCityName","");
				}else {
					address_detail.setText(newCityName);
					saveAdress=newCityName;
					SPUtils.setShareData(getActivity(),"selectCityName","");
				}

			}
			// Rebuilds the region text from fields that outlive the view, skipping an empty or
			// literal "null" province. When province and city match after trimming, the city is
			// dropped: province "A", city "A", district "B" displays "AB".
			if(!TextUtils.isEmpty(province)){
				if (!"null".equals(province)){
					if(province.trim().equals(city.trim())){
						address.setText(province.trim()+district.trim());
					}else{
						address.setText(province.trim() + city.trim() + district.trim());
					}
				}
			}
			SPUtils.setShareData(getActivity(),"selectCityName","");
		}
		// Passes the currently picked city as "newCityPoi" to the POI selection fragment, which
		// replaces this one inside the container view.
		address_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				Log.i(TAG,"skyable city = "+city);
				bundle.putString("newCityPoi",city);
				FamilySelectpoiFragment newFragment = new FamilySelectpoiFragment();
				newFragment.setArguments(bundle);
				FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),R.id.container, newFragment,"FamilySelectpoiFragment",true,true);
			}
		});
	}

	/**
	 * Single ButterKnife click handler for the four bound controls; ids not listed here never
	 * reach it.
	 */
	@OnClick({R.id.address, R.id.orientation,R.id.skip,R.id.sumbit})
	public void OnClick(View view){
		switch(view.getId()){
			case R.id.address:
				selectAdress();
				break;
			case R.id.orientation:
				selectOrientation();
				break;
				case  R.id.skip:

				showDialog();
				break;
			case R.id.sumbit:
				saveInfo();
				break;
		}
	}

	/**
	 * 选择朝向
	 */
	private void selectOrientation() {
		// The callback's datas parameter shadows the field but holds the same list, so position
		// indexes the direction just shown.
		DialogUtils.showSelectDialog(getActivity(), datas, new DialogUtils.SelectListener() {
			@Override
			public void onSelect(Dialog dialog, List<String> datas, int position) {
				dialog.dismiss();
				orientation.setText(datas.get(position));
				selectOrientation=position+1+"";
			}
		});
	}
	/**
	 * 关闭键盘输入
	 */
	private void closeInput(){
		// Uses the fragment's root view token, so it must only run while the view exists.
		InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputmanger.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	/**
	 * 选择所在城市
	 */
	private void selectAdress() {
		// The keyboard is hidden first so it does not cover the picker dialog.
		closeInput();
		if (inputfalg){
			InputMethodManager inputmanger = (InputMethodManager) MyApplication.mApplicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			inputfalg=false;
		}
		// A new picker is built on every tap with a three-level province/city/district wheel, and
		// its initial selection comes from string resources. Choices persist only through the
		// onSelected callback.
		CityPickerView cityPickerView = new CityPickerView();
		cityPickerView.init(getActivity());
		//设置Config
		CityConfig cityConfig = new CityConfig.Builder().title("选择城市").titleTextSize(18)
				.titleTextColor("#000000").titleBackgroundColor("#FFFFFF")
				.confirTextColor("#f5231b").confirmText("确定").confirmTextSize(18)
				.cancelTextColor("#f5231b").cancelText("取消").cancelTextSize(18)
				.setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
				.showBackground(true).visibleItemsCount(7)
				.province(getString(R.string.beijingbase)).city(getString(R.string.beijing)).district(getString(R.string.chaoyang))
				.provinceCyclic(true).cityCyclic(false).districtCyclic(false)
				.drawShadows(true)
				.setLineColor("#DBDBDB")
				.setLineHeigh(3)
				.setShowGAT(true)
				.setCustomItemLayout(R.layout.item_city)
				.setCustomItemTextViewId(R.id.item_city_name_tv)
				.build();
		cityPickerView.setConfig(cityConfig);
		cityPickerView.showCityPicker();
		cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
			@Override
			public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
				super.onSelected(province, city, district);
				// Stores the picked beans' text forms in fields, since saveInfo and initView read
				// these fields rather than the view. The shown text follows the same rule as
				// initView and omits the city when it equals the province.
				RegisterSuccFragment.this.province=province.toString();
				RegisterSuccFragment.this.city=city.toString();
				RegisterSuccFragment.this.district=district.toString();
				if(RegisterSuccFragment.this.province.trim().equals(RegisterSuccFragment.this.city.trim())){
					RegisterSuccFragment.this.address.setText(RegisterSuccFragment.this.province.trim() + RegisterSuccFragment.this.district.trim());
				}else{
					RegisterSuccFragment.this.address.setText(RegisterSuccFragment.this.province.trim() + RegisterSuccFragment.this.city.trim() + RegisterSuccFragment.this.district.trim());
				}
			}

			@Override
			public void onCancel() {
				super.onCancel();
			}
		});

	}

	/**
	 * 保存输入信息，创建新家庭
	 */
	private void saveInfo() {
		// All inputs are read before validation, and the radio groups must each have a checked
		// button for their text to be read.
		String familyName = tvFamilyName.getText().toString().trim();
		String address_detailStr = address_detail.getText().toString().trim();
		String floorNumStr = floorNum.getText().toString().trim();
		String peopleNumStr = peopleNum.getText().toString().trim();

		int buildRadioButtonId = building.getCheckedRadioButtonId();
		RadioButton buildingRbu = (RadioButton) building.findViewById(buildRadioButtonId);
		String buildstr = buildingRbu.getText().toString().trim();
		int windowRadioButtonId = window.getCheckedRadioButtonId();
		RadioButton windowRbu = (RadioButton) window.findViewById(windowRadioButtonId);
		String windowStr = windowRbu.getText().toString().trim();
		int sysModeradioButtonId = sysMode.getCheckedRadioButtonId();
		RadioButton sysModeRbu = (RadioButton) sysMode.findViewById(sysModeradioButtonId);
		// Heating type depends only on position: the first radio child maps to "1" and any other
		// child maps to "2".
		int index = sysMode.indexOfChild(sysModeRbu);
		String sysModestr = "1";
		if(index==0){
			sysModestr = "1";
		}else{
			sysModestr = "2";
		}

		// Checks run in order and stop at the first failure, so only one toast appears per submit.
		// The 20 limit counts UTF-16 chars, and district is not required.
		if (TextUtils.isEmpty(familyName)){
			Toast.makeText(getActivity(), "请输入家庭名称", Toast.LENGTH_SHORT).show();
			return;
		}
		if (familyName.length()>20){
			Toast.makeText(getActivity(), "家庭名称不要超过20个字符", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
			Toast.makeText(getActivity(), "请选择省市区", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(address_detailStr)){
			Toast.makeText(getActivity(), "请输入详细地址", Toast.LENGTH_SHORT).show();
			return;
		}
		if(StringUtil.containsEmoji(familyName)){
			Toast.makeText(getActivity(), "家庭名称中不能含有特殊字符", Toast.LENGTH_SHORT).show();
			return;
		}
		if(StringUtil.containsEmoji(address_detailStr)){
			Toast.makeText(getActivity(), "详细地址中不能含有特殊字符", Toast.LENGTH_SHORT).show();
			return;
		}
		Log.i("selectAdress","1111 "+province.toString());
		// Strips the trailing 市 from the four municipality names, for example "上海市" becomes "上海";
		// all other provinces are sent unchanged.
		if (province.equals("北京市")){
			province="北京";
		}else if (province.equals("天津市")){
			province="天津";
		}else if (province.equals("上海市")){
			province="上海";
		}else if (province.equals("重庆市")){
			province="重庆";
		}
		Log.i("selectAdress","2222 "+province);
		Map<String, String> params = new HashMap<String, String>();
		params.put("familyName",familyName);
		// Appending "" turns any null field into the text "null" instead of omitting the key, so
		// every key except location is always present.
		params.put("userId", SPUtils.getShareData(getActivity(),"localUserId"));
		params.put("province", province+"");
		params.put("city",city+"");
		params.put("address",address_detailStr+"");
		params.put("county",district+"");
		params.put("floor",floorNumStr+"");
		params.put("numberOfPeople",peopleNumStr+"");
		// An unpicked orientation is sent as an empty string.
		if(TextUtils.isEmpty(selectOrientation)){
			selectOrientation="";
		}
		params.put("installDirection",selectOrientation+"");
		params.put("keepWarm",buildstr+"");
		params.put("glass",windowStr+"");
		params.put("heatingType",sysModestr);
		// 增加经纬度
		if(longitude!=0 && latitude!=0){
			String locStr = longitude+","+latitude;
			params.put("location",locStr);
		}

		MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/family/add"), params, new MyOkHttpUtils.CallBack<CreateFamilyBean>() {
			@Override
			public void onFailure(Exception e) {
				Toast.makeText(getActivity(),"创建家庭失败",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(CreateFamilyBean createFamilyBean) {
				// A response code of "0" means the family was created: the app opens MainActivity,
				// stops the shared location service and finishes the host. Any other code shows
				// the server's msg text and keeps the form open for another try.
				if("0".equals(createFamilyBean.code)){
					Toast.makeText(getActivity(),"创建家庭成功",Toast.LENGTH_SHORT).show();
					Intent intent =new Intent(getActivity(), MainActivity.class);
					startActivity(intent);
					locService.stop();
					if(!getActivity().isFinishing())
						getActivity().finish();
				}else{
					Toast.makeText(getActivity(),createFamilyBean.msg,Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 跳过
	 */
	private void showDialog(){
		// Confirming skips family creation and goes straight to MainActivity, while cancelling
		// only closes the dialog.
		DialogUtils.showHelpDialog(getActivity(), null, getString(R.string.skip_toast), getString(R.string.cancel), getString(R.string.confim), new DialogUtils.OnDialogClick() {
			@Override
			public void onConfirm(Dialog dialog) {
				dialog.dismiss();
				Intent intent =new Intent(getActivity(), MainActivity.class);
				startActivity(intent);
				if(!getActivity().isFinishing())
					getActivity().finish();
			}

			@Override
			public void onCancel(Dialog dialog) {
				dialog.dismiss();
			}
		});
	}


	/**
	 * The host is cast to BaseActivity, so this fragment only works inside that activity type; the
	 * right-hand title action is cleared.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		getActivity().setTitle("新建家庭");
		((BaseActivity) getActivity()).setRight("");
	}

	@Override
	public void onLocationChanged(Location location) {
		Log.i("wcvip","location1"+location.getLatitude()+"--"+location.getLongitude());
		//保存当前位置
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	/**
	 * Empty callbacks are kept only to satisfy the LocationListener interface.
	 */
	@Override
	public void onStatusChanged(String s, int i, Bundle bundle) {

	}

	@Override
	public void onProviderEnabled(String s) {

	}

	@Override
	public void onProviderDisabled(String s) {

	}

	@Override
	public void onDestroy() {
		if (locService != null) {
			locService.unregisterListener(mListener);
		}
		super.onDestroy();
	}



}
