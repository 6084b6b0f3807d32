/*
 * Lists the seven weekdays, Monday to Sunday. Tapping a day copies that day's plan list from the
 * activity into currentPlans, stores the day's label in whatweek and switches to fragment 1. Taps
 * are refused while the activity has no Monday list. The fragment also offers a dialog that asks
 * whether to leave without saving; confirming it finishes the host activity.
 */
package com.galbetia.fragment.temperature.rbwkqTimeSetting;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.activity.RbWkqTimeSettingActivity;
import com.galbetia.adapter.PlanAdapter;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SmallDefineAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间计划
 */

public class rbWkqTimerSettingFragment extends Fragment implements PlanAdapter.OnClickListener {
    Unbinder mUnbinder;

    /**
     * Created once in onCreateView and reused by every call to showNotSaveDialog.
     */
    private SmallDefineAlertDialog mDefineAlertDialog;
    public static final String TAG = "rbWkqTimerSettingFragment";

    private RbWkqTimeSettingActivity mCurrentActivity;
    @BindView(R.id.lv_plans)
    RecyclerView lvplans;


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Restores this screen's title and clears the right-hand text each time the fragment
        // becomes visible again.
        if (!hidden) {
            mCurrentActivity.setTitle("时间计划");
            mCurrentActivity.right.setText("");
        }

        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rbwkq_timer_setting, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        mCurrentActivity = (RbWkqTimeSettingActivity) getActivity();
        mCurrentActivity.right.setText("");
        mDefineAlertDialog = new SmallDefineAlertDialog(getActivity());
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        lvplans.setLayoutManager(linearLayoutManager);
        // The order of these labels matches the cases "0" to "6" in getweekname, so row index 2
        // means Wednesday.
        List<String> data = new ArrayList<>();
        data.add("星期一");
        data.add("星期二");
        data.add("星期三");
        data.add("星期四");
        data.add("星期五");
        data.add("星期六");
        data.add("星期日");
        PlanAdapter planAdapter = new PlanAdapter(data);
        planAdapter.setOnClickListener(this);
        lvplans.setAdapter(planAdapter);
        planAdapter.notifyDataSetChanged();

    }

    /**
     * Returns false in every case.
     */
    public boolean isDataChange() {
        return false;
    }

    public void showNotSaveDialog() {
        // Skips the dialog when there is no activity or it is finishing, since a dialog cannot be
        // shown on a window that is going away.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!mDefineAlertDialog.isShowing()) {
            mDefineAlertDialog.show();

            mDefineAlertDialog.setContent(getString(R.string.have_no_save_set));
            mDefineAlertDialog.setTitieVisibility(View.GONE);
            mDefineAlertDialog.setTextConfirm(getString(R.string.yes));
            mDefineAlertDialog.setTextCancel(getString(R.string.no));
            mDefineAlertDialog.setOnDefineAlertDialogClinkListener(new SmallDefineAlertDialog.OnDefineAlertDialogClinkListener() {
                @Override
                public void onCancel() {
                    mDefineAlertDialog.dismiss();
                }

                @Override
                public void onCOnfirm() {
                    mDefineAlertDialog.dismiss();
                    // Confirming discards any pending edits by finishing the whole activity.
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void onClick(int position) {
        Log.i(TAG, "postition = " + position);
        // Only the Monday list is checked, as a sign that the week's schedule is present. A null
        // Monday blocks the taps on every day.
        if (mCurrentActivity.mon == null) {
            ToastUtil.showToast("当前无周计划");
            return;
        }
        // The position is turned into a string to match the string switch. For example, position 4
        // gives "4", so the label is Friday and currentPlans becomes fri. getweekname must run
        // before selectFragment(1).
        mCurrentActivity.whatweek = getweekname(position + "");
        mCurrentActivity.selectFragment(1);
    }

    private String getweekname(String position) {
        String weekname = "";
        // A position outside 0 to 6 matches no case. It returns an empty label and leaves
        // currentPlans unchanged.
        switch (position) {
            case "0":
                weekname = "星期一";
                mCurrentActivity.currentPlans = mCurrentActivity.mon;
                break;
            case "1":
                weekname = "星期二";
                mCurrentActivity.currentPlans = mCurrentActivity.tue;
                break;
            case "2":
                weekname = "星期三";
                mCurrentActivity.currentPlans = mCurrentActivity.wed;
                break;
            case "3":
                weekname = "星期四";
                mCurrentActivity.currentPlans = mCurrentActivity.thu;
                break;
            case "4":
                weekname = "星期五";
                mCurrentActivity.currentPlans = mCurrentActivity.fri;
                break;
            case "5":
                weekname = "星期六";
                mCurrentActivity.currentPlans = mCurrentActivity.sat;
                break;
            case "6":
                weekname = "星期日";
                mCurrentActivity.currentPlans = mCurrentActivity.sun;
                break;
        }

        return weekname;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lvplans through the binding. Calling unbind a second time throws
        // IllegalStateException.
        mUnbinder.unbind();
    }
}
