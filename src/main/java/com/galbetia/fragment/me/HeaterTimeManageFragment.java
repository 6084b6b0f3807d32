/*
 * Lists the water heater's timed tasks. The user can delete a task by swiping, open an editor to
 * add or change one, and set the preheat time in minutes. onViewCreated builds the list around an
 * empty RegularPlans, then fetchDeviceProperty posts to the detail endpoint. update passes up to
 * five task strings through setData, which adds each live task to RegularPlans for the adapter to
 * show. Every request carries the device id stored in SPUtils under "device_id_heater". A reply
 * counts as success only when its code is "0"; any other code, or a failed request, shows an error
 * toast.
 */
package com.galbetia.fragment.me;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.adapter.regularAdapter;
import com.galbetia.model.HeaterRegularBean;
import com.galbetia.model.heaterInfoDeviceBean;
import com.galbetia.model.wkqkzDeviceBean;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.WheelView;
import com.swipe.recyclerview.OnItemClickListener;
import com.swipe.recyclerview.OnItemMenuClickListener;
import com.swipe.recyclerview.SwipeMenuBridge;
import com.swipe.recyclerview.SwipeMenuCreator;
import com.swipe.recyclerview.SwipeMenuItem;
import com.swipe.recyclerview.SwipeRecyclerView;
import com.swipe.recyclerview.widget.DefaultItemDecoration;
import com.zenbetor.app.component.alert.MsgAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener both for list rows and for the preheat-time row cl_setlls, routing
 * the latter through onClick by view id.
 */
public class HeaterTimeManageFragment extends Fragment implements OnItemClickListener,View.OnClickListener {

    public final static String TAG = "HeaterTimeManageFragment";

    @BindView(R.id.lv_regularlist) SwipeRecyclerView lvregularlist;
    @BindView(R.id.cl_setlls) ConstraintLayout clsetlls;
    @BindView(R.id.tv_time) TextView tv_time;
    Unbinder unbinder;

    private LinearLayoutManager layoutManager;
    /**
     * Holds the parsed tasks in display order and is the very list the adapter was built with, so
     * additions appear after notifyDataSetChanged; it is recreated empty on every onViewCreated,
     * and its size gates the add button.
     */
    public ArrayList<HeaterRegularBean.Data.PreTask> RegularPlans;
    private regularAdapter adapter;
    /**
     * Last tapped row index, forwarded to the editor fragment as "waterHeater_pos".
     */
    private int position;
    /**
     * Built on first use and then reused, so the wheel keeps its last selection between openings;
     * times holds the wheel's labels in index order.
     */
    private Dialog selectTimeDialog;
    private WheelView whelltime;
    private ArrayList<String> times;
    //删除 菜单
    private final OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {

        // Closes the swiped menu first, then asks for confirmation; adapterPosition is the row
        // whose task name and week are read on confirm.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            //弹框删除
            showDialog_del(adapterPosition);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heater_llsset, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.heater_llset_title);
        ((BaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
        ((BaseActivity)getActivity()).setRight(getString(R.string.heater_llset_add));
        ((BaseActivity)getActivity()).right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size is read at click time, after update has filled the list, and the limit
                // of five matches the five preTask slots in the detail reply.
                if (RegularPlans.size()>=5) {
                    ToastUtil.showToast("冷零水定时设置不能超过5个");
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes -1 as the position, whereas row taps pass the row's index.
                bundle.putInt("waterHeater_pos",-1);
                HeaterRegularTimeFragment rfg = new HeaterRegularTimeFragment();
                rfg.setArguments(bundle);
                FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer, rfg, "HeaterRegularTimeFragment", true, true);
            }
        });
        clsetlls.setOnClickListener(this);

        RegularPlans = new ArrayList<>();
        adapter = new regularAdapter(getActivity(), RegularPlans);
        layoutManager = new LinearLayoutManager(getActivity());

        //设置间隔
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.x20);
        // A transparent divider, so rows are separated only by an x20-high gap.
        DefaultItemDecoration divider = new DefaultItemDecoration(Color.TRANSPARENT, view.getWidth(), dividerHeight);
        lvregularlist.addItemDecoration(divider);
        lvregularlist.setOnItemMenuClickListener(mMenuItemClickListener);
        lvregularlist.setLayoutManager(layoutManager);
        lvregularlist.setOnItemClickListener(this);
        lvregularlist.setSwipeMenuCreator(swipeMenuCreator);
        lvregularlist.setAdapter(adapter);
        // Called after the adapter is attached, so the notifyDataSetChanged in update refreshes a
        // list that is already on screen.
        fetchDeviceProperty();
    }

    //对话框
    private void showDialog_del(int selectindex) {
        // Nothing is sent to the server unless the user confirms.
        new MsgAlertDialog.Builder(getChildFragmentManager())
                .setMessage(getString(R.string.del_tasktip)).setMessageGravity(Gravity.CENTER)
                .setOnCancelListener("取消", cancelDialog -> {
                    cancelDialog.dismissAllowingStateLoss();
                    return null;
                })
                .setOnConfirmListener("确定", confirmDialog -> {
                    confirmDialog.dismissAllowingStateLoss();

                    //删除
                    String deletestr = adapter.getpaskname(selectindex);//得到删除的哪个计划
                    // "1-0-0000-0000" parses in setData as status 1, repeat 0, start and end
                    // "0000", the pattern setData treats as an unused slot, so the slot is skipped
                    // on the next load.
                    delwitch(deletestr,"1-0-0000-0000",adapter.getpaskweek(selectindex));//删除指定定时数据
                    // The row is removed as soon as the request is sent; a failed reply only shows
                    // a toast and does not put the row back.
                    adapter.removeData(selectindex);
                    return null;
                })
                .show();
    }
    //删除
    private void delwitch(String preTaskName,String preTask,String preTaskWeek){
        // Sends the slot name (such as "pre_task2") and the new task string to setPreTask; a
        // success gives no feedback.
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", SPUtils.getShareData(getActivity(),"device_id_heater"));
        map.put("preTaskName",preTaskName);
        map.put("preTask",preTask);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/waterheater/setPreTask"), map, new MyOkHttpUtils.CallBack<wkqkzDeviceBean>() {
            @Override
            public void onFailure(Exception ex) {
                ToastUtil.showToast("删除失败", R.drawable.toast_error);
            }

            @Override
            public void onResponse(wkqkzDeviceBean e) {
                if (!"0".equals(e.code)){
                    ToastUtil.showToast("删除失败", R.drawable.toast_error);
                }
            }
        });
    }
    //获取设备信息
    private void fetchDeviceProperty() {
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", SPUtils.getShareData(getActivity(), "device_id_heater"));
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/waterheater/detail"), map, new MyOkHttpUtils.CallBack<heaterInfoDeviceBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("获取设备信息失败", R.drawable.toast_error);
            }

            @Override
            public void onResponse(heaterInfoDeviceBean e) {
                if ("0".equals(e.code)) {
                    update(e);
                } else {
                    ToastUtil.showToast(e.msg, R.drawable.toast_error);
                }
            }
        });
    }
    //更新控件
    private void update(heaterInfoDeviceBean data){
        // Replies can arrive after onDestroyView, when unbind has cleared the bound views; a null
        // tv_time stops the whole update then, RegularPlans included.
        if (tv_time == null) return;

        // An empty preTime shows 10 minutes, the same value the wheel starts on.
        tv_time.setText(TextUtils.isEmpty(data.data.preTime)?"10分钟":data.data.preTime+"分钟");
        String deviceid = data.data.deviceId;
        // Slots are read in order 1 to 5 and each row keeps its slot name, so a deleted row can be
        // traced back to its server slot.
        setData(data.data.preTask1,data.data.preTask1Week,deviceid,"pre_task1");
        setData(data.data.preTask2,data.data.preTask2Week,deviceid,"pre_task2");
        setData(data.data.preTask3,data.data.preTask3Week,deviceid,"pre_task3");
        setData(data.data.preTask4,data.data.preTask4Week,deviceid,"pre_task4");
        setData(data.data.preTask5,data.data.preTask5Week,deviceid,"pre_task5");
        Log.i(TAG,"RegularPlans size is "+RegularPlans.size());
        adapter.notifyDataSetChanged();
    }
    /**
     * Reads fixed offsets: char 0 is the status, char 2 the repeat flag, 4–7 the start time and
     * 9–12 the end time. For example, "1-1-0730-0800" gives status 1, repeat 1, start "0730" and
     * end "0800". A non-empty string shorter than 13 characters throws
     * StringIndexOutOfBoundsException, and a non-digit at index 0 or 2 throws
     * NumberFormatException; neither is caught.
     */
    private void setData(String pretaskstr,String weekstr,String deviceid,String preTaskName){
        Log.i(TAG,"preTaskName is "+preTaskName+",pretaskstr is "+pretaskstr);
        // A null or empty slot is skipped without logging beyond the line above.
        if (TextUtils.isEmpty(pretaskstr))return;
        HeaterRegularBean heaterRegularBean = new HeaterRegularBean();
        HeaterRegularBean.Data d = heaterRegularBean.new Data();
        HeaterRegularBean.Data.PreTask preTask = d.new PreTask();
        String repeatStr = pretaskstr.substring(2,3);
        String scheduleStatusStr = pretaskstr.substring(0,1);
        String startTimeStr = pretaskstr.substring(4,8);
        String endTimeStr = pretaskstr.substring(9,13);
        preTask.repeat = Integer.valueOf(repeatStr);
        preTask.startTime = startTimeStr;
        preTask.endTime = endTimeStr;
        preTask.scheduleStatus = Integer.valueOf(scheduleStatusStr);
        preTask.week = weekstr;
        preTask.deviceId = deviceid;
        preTask.preTaskName = preTaskName;
        // Start and end both "0000" mark an unused slot, which is logged and not listed.
        if (startTimeStr.equals("0000")&&endTimeStr.equals("0000")){
            Log.i(TAG,"暂时以开始时间和结束时间都为0来判断该计划是否存在，preTaskName="+preTaskName);
        }else RegularPlans.add(preTask);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; callbacks check tv_time for null because of this.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cl_setlls:
                selectTimeDialog();
                break;
        }
    }
    private void selectTimeDialog() {
        // The dialog, wheel and labels are created only on the first call; later calls just show
        // the cached dialog.
        if (selectTimeDialog == null) {
            selectTimeDialog = new Dialog(getActivity());
            selectTimeDialog.setContentView(R.layout.dialog_select_pretime);
            whelltime = (WheelView) selectTimeDialog.findViewById(R.id.wheel_time);

            times = new ArrayList<>();
            // Ninety labels from "1分钟" to "90分钟"; index 9 is "10分钟", the same default update shows
            // for an empty preTime.
            for (int i = 0; i < 90; i++) {
                times.add(String.format("%d分钟", i+1));
            }
            whelltime.setDataWithSelectedItemIndex(times, 9);

            selectTimeDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTimeDialog.dismiss();
                }
            });
            selectTimeDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //分钟
                    String preTime = times.get(whelltime.getSelectedItemIndex());
                    Log.i(TAG,"preTime = "+preTime);
                    //去掉最后两个汉字
                    String time = preTime.substring(0,preTime.length()-2);
                    setpreTime(time);
                    // The dialog closes at once; the label changes only when the server answers
                    // with code "0".
                    selectTimeDialog.dismiss();
                }
            });

            // Full-width, bottom-anchored, transparent window background so the layout's own shape
            // shows, with a slide-style animation.
            selectTimeDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            selectTimeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//设置窗口背景为透明
            selectTimeDialog.getWindow().setGravity(Gravity.BOTTOM);
            selectTimeDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
        selectTimeDialog.show();
    }
    //设置预加热时间
    private void setpreTime(String preTime){
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", SPUtils.getShareData(getActivity(), "device_id_heater"));
        map.put("preTime",preTime);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/waterheater/setPreTime"), map, new MyOkHttpUtils.CallBack<heaterInfoDeviceBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast("设置失败", R.drawable.toast_error);
            }

            @Override
            public void onResponse(heaterInfoDeviceBean e) {
                if ("0".equals(e.code)) {
                    // Shows the same stripped number that was sent, so the label matches what the
                    // server accepted.
                    if (tv_time != null) tv_time.setText(preTime+"分钟");
                } else {
                    ToastUtil.showToast(e.msg, R.drawable.toast_error);
                }
            }
        });
    }
    /**
     * create Menu.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        int width = getResources().getDimensionPixelSize(R.dimen.x120);
        Resources resources = requireContext().getResources();
        int textSize = resources.getDimensionPixelSize(R.dimen.x28);

        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                .setBackground(R.drawable.family_item_bg2)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setTextSize(textSize)
                .setTextUnit(TypedValue.COMPLEX_UNIT_PX)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    };

    @Override
    public void onItemClick(View itemView, int position) {//点击事件
        this.position = position;
        Log.i(TAG,"onItemClick pos is "+this.position);

        // Navigates only when FragmentUtil.judgeGetActivityCanUse allows it; otherwise the tap is
        // only logged.
        if (FragmentUtil.judgeGetActivityCanUse(this)) {
            Bundle bundle = new Bundle();
            bundle.putInt("waterHeater_pos",this.position);
            HeaterRegularTimeFragment rfg = new HeaterRegularTimeFragment();
            rfg.setArguments(bundle);
            FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer, rfg, "HeaterRegularTimeFragment", true, true);
        }
    }
}
