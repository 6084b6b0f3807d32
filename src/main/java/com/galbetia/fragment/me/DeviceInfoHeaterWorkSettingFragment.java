/*
 * Shows and edits three preset water-heater temperatures: kitchen, children and pet, sent to the
 * server as modes "2", "1" and "3". onCreateView binds the views and starts a device-detail
 * request, and a successful reply fills the three labels and the three cached preset strings.
 * Tapping a row opens a bottom wheel dialog listing 35 to 45 ℃, preselected at that row's cached
 * value. Confirming posts the chosen mode and temperature, and on success updateTem refreshes the
 * matching label and cache. The dialog is built once and reused, and the network callbacks check
 * tvkitchen so they leave the UI alone once onDestroyView has unbound the views.
 */
package com.galbetia.fragment.me;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.model.heaterInfoDeviceBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.WheelView;
import com.zenbetor.app.repository.LiveEventTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfoHeaterWorkSettingFragment extends Fragment {

    public static final String TAG = "DeviceInfoHeaterWorkSettingFragment";
    @BindView(R.id.cl_kitchen)
    ConstraintLayout clkitchen;
    @BindView(R.id.cl_children)
    ConstraintLayout clchildren;
    @BindView(R.id.cl_pet)
    ConstraintLayout clpet;

    @BindView(R.id.tv_kitchen)
    TextView tvkitchen;
    @BindView(R.id.tv_children)
    TextView tvchildren;
    @BindView(R.id.tv_pet)
    TextView tv_pet;


    Unbinder mUnbinder;
    private Dialog selectTemDialog;
    private WheelView whelltem;
    private ArrayList<String> tems;
    /**
     * Holds the mode of the row whose dialog is open. The confirm listener is created only on the
     * first dialog build, so it reads this field rather than that call's parameter, which would
     * stay fixed at the first row tapped.
     */
    String theselectindex;
    /**
     * Each cached preset is null until the detail request succeeds, and "35" when the server sends
     * an empty value. A null preset opens the wheel at its first entry.
     */
    private String temSetM1_value;
    private String temSetM2_value;
    private String temSetM3_value;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heaterinfo_workmode, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The request runs asynchronously, so its reply may arrive after the view has been
        // destroyed.
        fetchDeviceProperty();
        return view;
    }

    private void fetchDeviceProperty() {
        Map<String, String> param = new HashMap<>();
        param.put("deviceId", SPUtils.getShareData(getActivity(), "device_id_heater"));
        Log.i("DeviceInfoHeater", "deviceId = " + SPUtils.getShareData(getActivity(), "device_id_heater"));
        String url = MyUrlUtils.getFullURL("device/waterheater/detail");
        MyOkHttpUtils.get().post(url, param, new MyOkHttpUtils.CallBack<heaterInfoDeviceBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("获取设备信息失败", R.drawable.toast_error);
            }

            @Override
            public void onResponse(heaterInfoDeviceBean response) {
                if ("0".equals(response.code)) {
                    // tvkitchen is null after unbind, which means the view is gone and the reply
                    // must not touch the labels.
                    if (tvkitchen == null) {
                        return;
                    }
                    disposeDeviceProperty(response);
                } else {
                    ToastUtil.showToast("获取设备信息失败", R.drawable.toast_error);
                }
            }
        });
    }

    private void disposeDeviceProperty(heaterInfoDeviceBean data) {
        // Field temSetM2 feeds the kitchen label, temSetM1 the children label and temSetM3 the pet
        // label. An empty value shows "36℃" on the label, while the cached preset below becomes
        // "35", so the wheel then opens at index 0.
        tvkitchen.setText( TextUtils.isEmpty(data.data.temSetM2)?"36℃":data.data.temSetM2 + "℃");
        tvchildren.setText( TextUtils.isEmpty(data.data.temSetM1)?"36℃":data.data.temSetM1 + "℃");
        tv_pet.setText(TextUtils.isEmpty(data.data.temSetM3)?"36℃": data.data.temSetM3  + "℃");

        if(TextUtils.isEmpty(data.data.temSetM1)){
            temSetM1_value="35";
        }else {
            temSetM1_value=data.data.temSetM1;
        }

        if(TextUtils.isEmpty(data.data.temSetM2)){
            temSetM2_value="35";
        }else {
            temSetM2_value=data.data.temSetM2;
        }
        if(TextUtils.isEmpty(data.data.temSetM3)){
            temSetM3_value="35";
        }else {
            temSetM3_value=data.data.temSetM3;
        }
    }


    /**
     * Each row passes its mode string and cached preset, so the wheel starts at the last known
     * value for that row.
     */
    @OnClick({R.id.cl_kitchen, R.id.cl_children,R.id.cl_pet})
    public void OnClick(View view) {
        switch (view.getId()) {
            //厨房
            case R.id.cl_kitchen:
                //预设值
                selectTemDialog("2", temSetM2_value);
                break;
            //儿童
            case R.id.cl_children:
                //预设值
                selectTemDialog("1",temSetM1_value );
                break;
            //宠物
            case R.id.cl_pet:
                //预设值
                selectTemDialog("3", temSetM3_value);
                break;
        }
    }

    /**
     * 温度选择
     */
    private void selectTemDialog(String titleindex, String temstr) {
        // Stored before any dialog work so that the shared confirm listener posts the right mode.
        theselectindex = titleindex;
        // The first call builds the dialog, its listeners and its window settings. Later calls
        // only refresh the title and the wheel data.
        if (selectTemDialog == null) {
            selectTemDialog = new Dialog(getActivity());
            selectTemDialog.setContentView(R.layout.dialog_select_pretime);
            whelltem = selectTemDialog.findViewById(R.id.wheel_time);
            TextView tv_unit = selectTemDialog.findViewById(R.id.tv_unit);
            TextView tv_title = selectTemDialog.findViewById(R.id.tv_title);
            String title="厨房洗";
            // These == checks compare string references. They match because OnClick passes the
            // same string literals, and Java shares identical literals. Any other value gets the
            // pet title.
            if(titleindex=="1"){
                title="儿童洗";
            }else if(titleindex=="2"){
                title="厨房洗";
            }else {
                title="宠物洗";
            }
            tv_title.setText(title);
            tems = new ArrayList<>();
            // Preset minus 35 gives the wheel index, e.g. "40" gives 5. A null temstr selects the
            // first entry; otherwise temstr must parse as an integer.
            int indexpos=temstr==null?0:Integer.valueOf(temstr)-35;
            // Builds 11 entries, "35" through "45", so list index = temperature − 35.
            for (int i = 0; i < 11; i++) {
                tems.add(String.format("%d", i+35));
            }


            tv_unit.setText("℃");
            // Caps the index at the last entry, so a preset of "50" selects "45".
            if(indexpos>10){
                indexpos=10;
            }
            whelltem.setDataWithSelectedItemIndex(tems, indexpos);

            selectTemDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTemDialog.dismiss();
                }
            });
            selectTemDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen index is mapped back through tems, giving the temperature as a
                    // string, for example index 5 gives "40".
                    int selectedItemIndex = whelltem.getSelectedItemIndex();
                    String preTime = tems.get(selectedItemIndex);
                    Log.i(TAG, "preTime = " + preTime);
                    setModeTem(theselectindex,preTime);
                    selectTemDialog.dismiss();
                }
            });
            // These window settings are applied only once because the dialog object is reused:
            // full width, transparent background, anchored at the bottom, with a slide animation.
            Window dlgwindow = selectTemDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dlgwindow.setBackgroundDrawable(new ColorDrawable(0));
            dlgwindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            dlgwindow.setWindowAnimations(R.style.ActionSheetDialogAnimation); // 添加动画
        } else {
            // This branch reuses the existing dialog. It replaces tems, which the confirm listener
            // reads from the field, so the listener sees the new list.
            TextView tv_unit = selectTemDialog.findViewById(R.id.tv_unit);
            TextView tv_title = selectTemDialog.findViewById(R.id.tv_title);
            String title="厨房洗";
            if(titleindex=="1"){
                title="儿童洗";
            }else if(titleindex=="2"){
                title="厨房洗";
            }else {
                title="宠物洗";
            }
            tv_title.setText(title);
            tems = new ArrayList<>();
            // Same index rule as on first build: for example "38" gives 3, and a null preset gives
            // 0.
            int indexpos=temstr==null?0:Integer.valueOf(temstr)-35;
            for (int i = 0; i < 11; i++) {
                tems.add(String.format("%d", i+35));
            }


            tv_unit.setText("℃");
            if(indexpos>10){
                indexpos=10;
            }
            whelltem.setDataWithSelectedItemIndex(tems, indexpos);
        }
        selectTemDialog.show();
    }

    private void setModeTem(String workMode, String preTem) {
        Map<String, String> param = new HashMap<>();
        param.put("deviceId", SPUtils.getShareData(getActivity(), "device_id_heater"));
        // The mode is "1", "2" or "3" from the tapped row, and the temperature is the wheel
        // string, such as "40".
        param.put("mode", workMode);
        param.put("tem", preTem);
        String url = MyUrlUtils.getFullURL("device/waterheater/setWorkModeTargetTemp");
        MyOkHttpUtils.get().post(url, param, new MyOkHttpUtils.CallBack<heaterInfoDeviceBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("设置失败", R.drawable.toast_error);
            }

            @Override
            public void onResponse(heaterInfoDeviceBean response) {
                if ("0".equals(response.code)) {
                    // Posts a refresh event so other screens listening for "refresh_device_list"
                    // can reload. This is sent even when this view is already gone.
                    LiveEventTask.setRefreshAction("refresh_device_list");
                    if (tvkitchen != null) {
                        updateTem(workMode,preTem);
                    }
                } else {
                    // On a non-zero code, the server's own message is shown instead of a fixed
                    // text.
                    ToastUtil.showToast(response.msg, R.drawable.toast_error);
                }
            }
        });
    }

    /**
     * Maps the mode back to its label and cache, so the next dialog for that row opens at the new
     * value. An unknown mode changes nothing.
     */
    private void updateTem(String workMode, String preTem) {
        if(workMode.equals("1")){
            tvchildren.setText(preTem + "℃");
            temSetM1_value=preTem;
        }else if(workMode.equals("2")){
            tvkitchen.setText(preTem + "℃");
            temSetM2_value=preTem;
        }else if(workMode.equals("3")){
            tv_pet.setText(preTem+"℃");
            temSetM3_value=preTem;
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must be a BaseActivity, or this cast throws.
        getActivity().setTitle(R.string.heater_worktype);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls tvkitchen, which is the signal the network callbacks check. The dialog
        // is dismissed and dropped so the next view rebuilds it from scratch.
        mUnbinder.unbind();
        if (selectTemDialog != null) {
            selectTemDialog.dismiss();
            selectTemDialog = null;
        }
    }

}
