/*
 * Drives a three-step copy flow over seven day rows. In step 1 the user picks one source day, in
 * step 2 one or more target days, and in step 3 the source day's plan list is copied into the host
 * activity's per-day lists and a summary is shown. The step counter is the only mode state.
 * onViewClicked checks the current step, increments it and calls initView, which redraws the rows,
 * their click behaviour and the header texts for the new step. Row selection lives in the row
 * views' tags (child 2 for the source marker, child 0 for the target checkbox), and copy reads
 * those tags.
 */
package com.galbetia.fragment.temperature.wkqTimeSetting;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.activity.WkqTimeSettingActivity;
import com.galbetia.model.WkqTimerSetResultBean;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be attached to a WkqTimeSettingActivity, because onCreateView casts the host and later code
 * reads and replaces its mon to sun lists and hides its right view.
 */
public class SelectWkqTimeFragment extends Fragment {

    public static final String TAG = "SelectTimeFragment";

    private Unbinder mUnbinder;

    private WkqTimeSettingActivity mCurrentActivity;

    /**
     * Current step of the flow, from 1 to 3; it is set to 1 in setDefaultData and advanced only by
     * onViewClicked.
     */
    private int step;

    /**
     * The seven day rows in layout order ll_day1 to ll_day7; copy and isselectplan map index 0 to
     * mon and index 6 to sun. In each row, child 0 is a CheckBox, child 1 a TextView label and
     * child 2 the source marker.
     */
    private List<LinearLayout> llDays;

    private LinearLayout llDesc;
    private TextView tvSuccessText;

    private LinearLayout llCopyTitle;
    private TextView tvTextStart;
    private TextView tvTextEnd;

    private Button btSure;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_time, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The cast throws ClassCastException if any other activity type hosts this fragment.
        mCurrentActivity = (WkqTimeSettingActivity) getActivity();
        mCurrentActivity.setTitle("复制计划");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCurrentActivity.right.setVisibility(View.GONE);
        setDefaultData(view);
    }

    private void setDefaultData(final View view) {
        llDesc = view.findViewById(R.id.ll_success_desc);
        tvSuccessText = view.findViewById(R.id.tv_success_text);

        llCopyTitle = view.findViewById(R.id.ll_copy_title);

        tvTextStart = view.findViewById(R.id.tv_text_start);
        tvTextEnd = view.findViewById(R.id.tv_text_end);

        llDays = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // Row ids are looked up by name at runtime, so the layout must define ll_day1 through
            // ll_day7; a missing id gives null here and a crash on the next line.
            LinearLayout layoutDay = view.findViewById(getResources().getIdentifier("ll_day" + i, "id", getContext().getPackageName()));
            // Both tags start as false because later code unboxes them with Boolean casts, which
            // would throw on a null tag.
            layoutDay.getChildAt(0).setTag(false);
            layoutDay.getChildAt(2).setTag(false);
            layoutDay.setBackgroundResource(R.drawable.selector_list_item_bg);
            llDays.add(layoutDay);
        }

        btSure = view.findViewById(R.id.bt_sure);
        step = 1;

        initView();
    }

    private void initView() {
        for (LinearLayout item : llDays) {
            // In step 3 the rows are hidden, so only the summary and the close button remain.
            if (step == 3) {
                item.setVisibility(View.GONE);
            } else {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Step 1 is single choice: every row's marker and background are cleared
                        // first, then only the tapped row is marked, so at most one child-2 tag is
                        // true.
                        if (step == 1) {
                            for (LinearLayout tmp : llDays) {
                                tmp.getChildAt(2).setVisibility(View.INVISIBLE);
                                tmp.getChildAt(2).setTag(false);
                                tmp.setBackgroundResource(R.drawable.selector_list_item_bg);
                            }

                            LinearLayout layout = (LinearLayout) v;
                            layout.getChildAt(2).setVisibility(View.VISIBLE);
                            layout.getChildAt(2).setTag(true);
                            layout.setBackgroundResource(R.drawable.selector_list_item_bg_red);
                        } else {
                            // Step 2 toggles the tapped row's checkbox and copies the new state
                            // into its tag, which copy and onViewClicked read instead of the
                            // checkbox itself.
                            LinearLayout layout = (LinearLayout) v;
                            CheckBox checkBox = (CheckBox) layout.getChildAt(0);
                            checkBox.setChecked(!checkBox.isChecked());
                            checkBox.setTag(checkBox.isChecked());
                            if (checkBox.isChecked()) {
                                layout.setBackgroundResource(R.drawable.selector_list_item_bg_red);
                            } else {
                                layout.setBackgroundResource(R.drawable.selector_list_item_bg);
                            }
                        }
                    }
                });

                // In step 2 the chosen source row is hidden so it cannot also be picked as a
                // target; for example, choosing Tuesday as the source leaves six rows.
                item.setVisibility(step == 2 && (Boolean) item.getChildAt(2).getTag() ? View.GONE : View.VISIBLE);
                item.getChildAt(0).setVisibility(View.GONE);
                ((CheckBox) item.getChildAt(0)).setChecked((Boolean) item.getChildAt(0).getTag());
                // The marker is visible only in step 1 and only on the selected row; INVISIBLE
                // keeps its space, so the row layout does not shift.
                item.getChildAt(2).setVisibility((step == 1 && (Boolean) item.getChildAt(2).getTag()) ? View.VISIBLE : View.INVISIBLE);
            }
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
            // copy runs here, on entering step 3, so the activity's day lists are already changed
            // when the summary appears.
            tvSuccessText.setText(copy());

            llCopyTitle.setVisibility(View.GONE);
            btSure.setText("关闭");
        }
    }


    /**
     * Takes the source list from the row whose child-2 tag is true and sets op to 0 on each item.
     * It then assigns that list to the activity field of each row whose checkbox tag is true. It
     * returns the summary built from the source label and the joined target labels.
     */
    private String copy() {
        String selectOnceText = "";
        String weekday = "";
        ArrayList<WkqTimerSetResultBean.PlanBean> onceCopyList = null;
        for (int i = 0; i < llDays.size(); i++) {
            LinearLayout layout = llDays.get(i);
            // If several tags were true the last one would win, but the step 1 click handler keeps
            // at most one.
            if ((boolean) layout.getChildAt(2).getTag()) {
                selectOnceText = ((TextView) layout.getChildAt(1)).getText().toString();
                switch (i){
                    case 0:
                        onceCopyList=mCurrentActivity.mon;
                        break;
                    case 1:
                        onceCopyList=mCurrentActivity.tue;
                        break;
                    case 2:
                        onceCopyList=mCurrentActivity.wed;
                        break;
                    case 3:
                        onceCopyList=mCurrentActivity.thu;
                        break;
                    case 4:
                        onceCopyList=mCurrentActivity.fri;
                        break;
                    case 5:
                        onceCopyList=mCurrentActivity.sat;
                        break;
                    case 6:
                        onceCopyList=mCurrentActivity.sun;
                        break;
                        default:
                            break;
                }
            }
        }

        for (int i=0 ; i<onceCopyList.size() ; i++){
            // op is reset on the PlanBean objects themselves, and the target copies hold those
            // same objects.
            onceCopyList.get(i).op=0;
        }

        // Every checked day gets its own copy of the source list.
        for (int i = 0; i < llDays.size(); i++) {
            LinearLayout layout = llDays.get(i);
            if ((boolean) layout.getChildAt(0).getTag()) {
                // Labels are joined with a full-width comma after each one; for example, labels A
                // and B give "A，B，" before trimming.
                weekday += ((TextView) layout.getChildAt(1)).getText().toString() + "，";
                // Each new list is built from the previous copy rather than from the source, but
                // all of them hold the same elements; only the list objects differ.
                onceCopyList = new ArrayList<>(onceCopyList);

                switch (i){
                    case 0:
                        mCurrentActivity.mon=onceCopyList;
                        break;
                    case 1:
                        mCurrentActivity.tue=onceCopyList;
                        break;
                    case 2:
                        mCurrentActivity.wed=onceCopyList;
                        break;
                    case 3:
                        mCurrentActivity.thu=onceCopyList;
                        break;
                    case 4:
                        mCurrentActivity.fri=onceCopyList;
                        break;
                    case 5:
                        mCurrentActivity.sat=onceCopyList;
                        break;
                    case 6:
                        mCurrentActivity.sun=onceCopyList;
                        break;
                        default:
                            break;
                }
            }
        }

        // substring drops the trailing separator, so "A，B，" becomes "A，B"; the step 2 check
        // requires at least one target.
        return selectOnceText + "计划列表已应用于" + weekday.substring(0, weekday.length() - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        mUnbinder.unbind();
    }

    @OnClick(R.id.bt_sure)
    public void onViewClicked() {
        if (step == 1) {

//              用来判断所选日期是否有计划
            int selectday=0;
            int selectindex=0;
            boolean isSelect=false;
            // Scans all seven rows for the source marker; selectindex ends up as the index of the
            // last marked row, and step 1 clicks keep that row unique.
            for (LinearLayout layout : llDays) {
                if ((boolean) layout.getChildAt(2).getTag()) {
                    selectindex=selectday;
                    isSelect=true;
                }
                selectday++;
            }

            if (!isSelect){
                ToastUtil.showToast("请选择需要被复制的日期");
                    return;
            }

            // isselectplan returns true when the source day has no plan, so a day whose list is
            // null or empty cannot be copied.
            if (isselectplan(selectindex)){
                ToastUtil.showToast("所选日期暂无计划");
                return ;
            }


        } else if (step == 2) {

            boolean isSelect= false;
            for (LinearLayout layout : llDays) {
                // At least one target tag must be true before moving on to the copy step.
                if ((boolean) layout.getChildAt(0).getTag()) {
                    isSelect = true;
                }
            }

            if (!isSelect){
                ToastUtil.showToast("请选择需要被复制的日期");
                return;
            }

        } else {
            // In step 3 the button closes the screen through the activity's back handling and does
            // not advance step.
            mCurrentActivity.onBackPressed();
            return;
        }
        // Reached only after a passing check; advancing and redrawing together move the screen to
        // the next step.
        step++;
        initView();
    }

    /**
     * Returns true when the day at selectindex (0 is mon, 6 is sun) has a null or empty list; an
     * index outside 0 to 6 keeps the new empty list and also returns true.
     */
    private boolean isselectplan(int selectindex) {
        List<WkqTimerSetResultBean.PlanBean> onceCopyList = new ArrayList<>();
        Log.i(TAG,"isselectplan selectindex "+selectindex);
        switch (selectindex){
            case 0:
                onceCopyList=mCurrentActivity.mon;
                break;
            case 1:
                onceCopyList=mCurrentActivity.tue;
                break;
            case 2:
                onceCopyList=mCurrentActivity.wed;
                break;
            case 3:
                onceCopyList=mCurrentActivity.thu;
                break;
            case 4:
                onceCopyList=mCurrentActivity.fri;
                break;
            case 5:
                onceCopyList=mCurrentActivity.sat;
                break;
            case 6:
                onceCopyList=mCurrentActivity.sun;
                break;
                default:
                    break;
        }

        if (onceCopyList == null) return true;
        return onceCopyList.size()==0;
    }
}
