/*
 * Runs a three-step wizard that copies one weekday's heating plan list onto other weekdays held on
 * HeatTimeSettingActivity. The field step drives it: initView redraws the seven day rows for the
 * current step, and onViewClicked checks the selection, then either advances step and calls
 * initView again or, at step 3, closes the screen. In each day row the first child is a CheckBox
 * for target days, the second a label and the third a marker for the single source day. Boolean
 * tags on the first and third children keep those choices across redraws, and copy reads them when
 * step 3 is drawn.
 */
package com.galbetia.fragment.temperature.heatTimeSetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.activity.HeatTimeSettingActivity;
import com.galbetia.model.HeatTimerSetResultBean;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeFragment extends Fragment {

    private Button btSure;
    /**
     * Wizard step: 1 picks the source day, 2 ticks target days, 3 shows the result; setDefaultData
     * resets it to 1 and onViewClicked advances it.
     */
    private int step;
    /**
     * Seven rows in the order ll_day1 to ll_day7; list index 0 to 6 matches mon to sun in copy().
     */
    private List<LinearLayout> llDays;
    private HeatTimeSettingActivity mCurrentActivity;
    private LinearLayout llDesc;
    private TextView tvSuccessText;
    private LinearLayout llCopyTitle;
    private TextView tvTextStart;
    private TextView tvTextEnd;
    private Unbinder mUnbinder;
    public static final String TAG = "SelectTimeFragment";


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_select_time, container, false);
        // Wires bt_sure to onViewClicked through SelectTimeFragment_ViewBinding; the returned
        // Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        // The host must be a HeatTimeSettingActivity or this cast throws ClassCastException.
        mCurrentActivity = (HeatTimeSettingActivity) getActivity();
        mCurrentActivity.setTitle("复制计划");

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //不可点击保存
        mCurrentActivity.right.setVisibility(View.GONE);

        setDefaultData(view);
    }

    private void setDefaultData(View view) {
        llDesc = (LinearLayout) view.findViewById(R.id.ll_success_desc);
        tvSuccessText = (TextView) view.findViewById(R.id.tv_success_text);
        llCopyTitle = (LinearLayout) view.findViewById(R.id.ll_copy_title);
        tvTextStart = (TextView) view.findViewById(R.id.tv_text_start);
        tvTextEnd = (TextView) view.findViewById(R.id.tv_text_end);
        llDays = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {

            // Rows are looked up by resource name, so the layout must define the ids ll_day1 to
            // ll_day7.
            LinearLayout llDay = view.findViewById(getResources().getIdentifier("ll_day" + i, "id", getContext().getPackageName()));
            // Tags start as false so the later (boolean) getTag() unboxing never meets a null tag.
            llDay.getChildAt(0).setTag(false);
            llDay.getChildAt(2).setTag(false);
            llDays.add(llDay);
        }
        btSure = (Button) view.findViewById(R.id.bt_sure);
        step = 1;
        initView();

    }

    private void initView() {

        for (LinearLayout llDay : llDays) {
            // At step 3 every row is hidden and gets no new listener.
            if (step == 3) {
                llDay.setVisibility(View.GONE);
                continue;
            }
            // Each redraw replaces the row's listener; the listener reads step when clicked, not
            // when it was set.
            llDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Step 1 is a single choice: every marker is cleared before the tapped one is
                    // shown.
                    if (step == 1) {
                        for (LinearLayout ll : llDays) {
                            ll.getChildAt(2).setVisibility(View.INVISIBLE);
                            ll.getChildAt(2).setTag(false);
                        }

                        LinearLayout linearLayout = (LinearLayout) v;
                        linearLayout.getChildAt(2).setVisibility(View.VISIBLE);
                        linearLayout.getChildAt(2).setTag(true);
                    } else {
                        //复选框
                        LinearLayout linearLayout = (LinearLayout) v;
                        CheckBox cb = (CheckBox) linearLayout.getChildAt(0);
                        cb.setChecked(!cb.isChecked());
                        // The tag mirrors the new checked state so the next redraw and copy() can
                        // read the choice from the tag.
                        cb.setTag(cb.isChecked());
                    }
                }
            });
            // At step 2 the source day from step 1 is hidden, so it cannot also be ticked as a
            // target.
            if ((step == 2) && (boolean) llDay.getChildAt(2).getTag()) {
                llDay.setVisibility(View.GONE);
            } else {
                llDay.setVisibility(View.VISIBLE);
            }

            View child = llDay.getChildAt(0);
            child.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
            ((CheckBox) llDay.getChildAt(0)).setChecked((boolean) llDay.getChildAt(0).getTag());

            // The marker shows only in step 1 and only on the chosen row; later it turns INVISIBLE
            // but keeps its tag, which copy() still reads.
            llDay.getChildAt(2).setVisibility((step == 1 && (boolean) llDay.getChildAt(2).getTag()) ? View.VISIBLE : View.INVISIBLE);
        }
        if (step == 1) {
            llDesc.setVisibility(View.GONE);
            llCopyTitle.setVisibility(View.VISIBLE);
            tvTextStart.setText("你想");
            tvTextEnd.setText("哪一天？");
            btSure.setText("下一步");
        } else if (step == 2) {
            llDesc.setVisibility(View.GONE);
            llCopyTitle.setVisibility(View.VISIBLE);
            tvTextStart.setText("你想将");
            tvTextEnd.setText("申请到哪一天？");
            btSure.setText("下一步");
        } else {
            llDesc.setVisibility(View.VISIBLE);
            // Calling copy() here means that entering step 3 is what writes the copied lists into
            // the activity.
            tvSuccessText.setText(copy());
            llCopyTitle.setVisibility(View.GONE);
            btSure.setText("关闭");

        }

    }

    /**
     * The source is the last row whose marker tag is true. Each ticked target gets its own copy of
     * that list, so the source and its targets hold separate lists afterward.
     */
    private String copy() {

        // temp_str ends as the source row's label and temp as that day's list; they stay empty and
        // null if no marker tag is true.
        String temp_str = "";
        ArrayList<HeatTimerSetResultBean.PlanBean> temp = null;
        for (int i = 0; i < llDays.size(); i++) {
            LinearLayout linearLayout = llDays.get(i);
            if ((boolean) linearLayout.getChildAt(2).getTag()) {
                temp_str = ((TextView) linearLayout.getChildAt(1)).getText().toString();
                switch (i) {
                    case 0:
                        temp = mCurrentActivity.mon;
                        break;
                    case 1:
                        temp = mCurrentActivity.tue;
                        break;
                    case 2:
                        temp = mCurrentActivity.wed;
                        break;
                    case 3:
                        temp = mCurrentActivity.thu;
                        break;
                    case 4:
                        temp = mCurrentActivity.fri;
                        break;
                    case 5:
                        temp = mCurrentActivity.sat;
                        break;
                    case 6:
                        temp = mCurrentActivity.sun;
                        break;
                }
            }
        }




        String desc = "";
        for (int i = 0; i < llDays.size(); i++) {
            LinearLayout linearLayout = llDays.get(i);
            if ((boolean) linearLayout.getChildAt(0).getTag()) {
                desc += ((TextView) linearLayout.getChildAt(1)).getText().toString() + "，";
                // The ArrayList copy constructor makes a new list that still holds the same
                // PlanBean objects; e.g. source index 2 (wed) with targets 4 and 5 sets fri and
                // sat to two new lists holding wed's beans.
                if (temp != null) temp = new ArrayList<>(temp);
                switch (i) {
                    case 0:
                        mCurrentActivity.mon = temp;
                        break;
                    case 1:
                        mCurrentActivity.tue = temp;
                        break;
                    case 2:
                        mCurrentActivity.wed = temp;
                        break;
                    case 3:
                        mCurrentActivity.thu = temp;
                        break;
                    case 4:
                        mCurrentActivity.fri = temp;
                        break;
                    case 5:
                        mCurrentActivity.sat = temp;
                        break;
                    case 6:
                        mCurrentActivity.sun = temp;
                        break;
                }
            }
        }
        // Drops the trailing full-width comma; desc is not empty here because step 2 does not
        // advance without a ticked row. With targets labelled A and B it goes from "A，B，" to
        // "A，B".
        desc = desc.substring(0, desc.length() - 1);
        return temp_str + ("计划列表已应用于" + desc);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bt_sure listener set by the binding; a second unbind throws
        // IllegalStateException.
        mUnbinder.unbind();
    }

    @OnClick(R.id.bt_sure)
    public void onViewClicked() {
        if (step == 1) {
            boolean isSelect = false;
            for (LinearLayout linearLayout : llDays) {
                // isSelect stays true once any marker tag is true; without a source day the step
                // does not advance.
                isSelect = (boolean) linearLayout.getChildAt(2).getTag() ? true : isSelect;

            }
            if (!isSelect) {
                Toast.makeText(getActivity(), "请选择需要复制的日期", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (step == 2) {

            boolean isSelect = false;
            for (LinearLayout linearLayout : llDays) {
                isSelect = (boolean) linearLayout.getChildAt(0).getTag() ? true : isSelect;

            }
            if (!isSelect) {
                Toast.makeText(getActivity(), "请选择需要被复制的日期", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // At step 3 the button closes the screen through the activity's back handling instead
            // of advancing.
            mCurrentActivity.onBackPressed();
            return;

        }

        step++;
        initView();
    }
}
