/*
 * Shows one weekday's time plans in a swipe list and saves the whole week's schedule to the
 * server. The list is built over the activity's currentPlans, and the title comes from whatweek;
 * the weekday screen sets both before it switches here. Tapping a row stores its index in whatplan
 * and switches to fragment 2. Swiping opens a menu that deletes a row. Save refuses duplicate
 * start times, then posts all seven day lists from the activity with the device id and returns to
 * fragment 0 when the server answers with code "0".
 */
package com.galbetia.fragment.temperature.rbwkqTimeSetting;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.activity.RbWkqTimeSettingActivity;
import com.galbetia.model.RbTimeDataBean;
import com.galbetia.model.RbWkqModeTimeBean;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.CommonLoadingView;
import com.google.gson.Gson;
import com.swipe.recyclerview.OnItemClickListener;
import com.swipe.recyclerview.OnItemMenuClickListener;
import com.swipe.recyclerview.SwipeMenuBridge;
import com.swipe.recyclerview.SwipeRecyclerView;
import com.swipe.recyclerview.widget.DefaultItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * 周计划
 */

public class RbWkqPlanListFragment extends Fragment implements OnItemClickListener, View.OnClickListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * bound view fields.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.lv_plan)
    SwipeRecyclerView lvPlan;
    @BindView(R.id.tv_plan_save)
    TextView planSave;


    /**
     * The host activity, cast in onCreateView. It holds the state shared between screens:
     * whatweek, whatplan, currentPlans and the seven day lists.
     */
    private RbWkqTimeSettingActivity mCurrentActivity;
    private LinearLayoutManager layoutManager;

    /**
     * Built over the activity's currentPlans, so the rows show whichever day list was chosen
     * before this screen opened.
     */
    private RbWkqPlanAdapter adapter;
    public static final String TAG = "RbWkqPlanListFragment";
    private CommonLoadingView mCommonLoadingView;
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rbwkq_planlist, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        mCurrentActivity = (RbWkqTimeSettingActivity) getActivity();
        mCurrentActivity.setTitle(mCurrentActivity.whatweek);
        planSave.setOnClickListener(this);

        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here, before any save click, because updateTimerData shows and dismisses it.
        mCommonLoadingView = new CommonLoadingView(getActivity(), view);
        mCommonLoadingView.setContent(getString(R.string.save_plan_ing));
        mCurrentActivity.setRight("");
        adapter = new RbWkqPlanAdapter(getActivity(), mCurrentActivity.currentPlans);
        layoutManager = new LinearLayoutManager(getActivity());
        int dimension = getResources().getDimensionPixelSize(R.dimen.x20);
        // Rows are separated by a transparent divider whose height is the x20 dimension.
        lvPlan.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, view.getWidth(), dimension));
        // 菜单点击监听。
        lvPlan.setOnItemMenuClickListener(mMenuItemClickListener);
        lvPlan.setOnItemClickListener(this);
        lvPlan.setLayoutManager(layoutManager);// 布局管理器。
        lvPlan.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the fragment is shown again through hide/show. It resets the title and clears
        // the right-hand text, and it redraws the rows so they reflect changes made to the plans
        // while the fragment was hidden.
        if (!hidden) {
            Log.i(TAG, "sx list onHiddenChanged ");
            mCurrentActivity.setTitle(mCurrentActivity.whatweek);
            mCurrentActivity.right.setText("");
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        position = pos;
        // whatplan is set before the switch, so the value is already in place when fragment 2 is
        // shown.
        mCurrentActivity.whatplan = pos;
        mCurrentActivity.selectFragment(2);
    }

    /**
     * Closes the swipe menu first, then removes the row at the adapter position of the row the
     * menu belongs to.
     */
    private final OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            // 菜单对应的Adapter中的位置
            adapter.removeData(adapterPosition);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_plan_save:
                updateTimerData();
                break;
            default:
                break;
        }
    }

    private void updateTimerData() {
        mCommonLoadingView.show();
        // The duplicate check runs before any request. The loader is dismissed here because no
        // network callback will dismiss it.
        if (company()) {
            mCommonLoadingView.dismiss();
            ToastUtil.showToast("同一时间点不能有两个计划");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", SPUtils.getShareData(mCurrentActivity, "device_id_wkq"));
        // All seven day lists are copied from the activity, so a save sends the entire week, not
        // only the day on screen.
        RbWkqModeTimeBean.Data data = new RbWkqModeTimeBean.Data();
        data.mon = mCurrentActivity.mon;
        data.tue = mCurrentActivity.tue;
        data.wed = mCurrentActivity.wed;
        data.thu = mCurrentActivity.thu;
        data.fri = mCurrentActivity.fri;
        data.sat = mCurrentActivity.sat;
        data.sun = mCurrentActivity.sun;
        Map<String, Object> paramsadd = new HashMap<>();
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // save is pressed.
        paramsadd.put("deviceId", SPUtils.getShareData(requireContext(), "device_id_wkq"));
        paramsadd.put("schedule", data);
        Gson gson = new Gson();
        String s = gson.toJson(paramsadd);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("device/pump/modifydeviceSchedule"),
                s, new MyOkHttpUtils.CallBack<RbTimeDataBean>() {
                    @Override
                    public void onFailure(Exception e) {
                        mCommonLoadingView.dismiss();
                        ToastUtil.showToast("保存失败", R.drawable.toast_error);
                    }

                    @Override
                    public void onResponse(RbTimeDataBean info) {
                        mCommonLoadingView.dismiss();
                        // Code "0" counts as success and returns to fragment 0. Any other code
                        // shows the server's msg as an error toast.
                        if ("0".equals(info.code)) {
                            mCurrentActivity.selectFragment(0);
                        } else {
                            ToastUtil.showToast(info.msg, R.drawable.toast_error);
                        }
                    }
                });
    }

    // 检查当前计划中是否有相同的开始时间
    private boolean company() {
        // Compares every pair i<j of plans, without stopping at the first match. For example,
        // start times 08:00, 12:00 and 08:00 match at pair (0,2) and give true. With zero or one
        // plan the outer loop never runs, so the result is false.
        boolean errorflage = false;
        int size = mCurrentActivity.currentPlans.size();
        for (int i = 0; i < size - 1; i++) {
            for (int j = i + 1; j < size; j++) {
                if (mCurrentActivity.currentPlans.get(i).startTime.equals(mCurrentActivity.currentPlans.get(j).startTime)) {
                    errorflage = true;
                }
            }
        }
        return errorflage;
    }
}
