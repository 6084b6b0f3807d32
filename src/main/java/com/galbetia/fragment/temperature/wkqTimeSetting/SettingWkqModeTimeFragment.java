/*
 * Lets the user view, add, edit and swipe-delete time plans held in the hosting activity's
 * currentPlans list, each with a mode and an HH:MM start and end, and refuses to add a plan once
 * four exist. Tapping the add text opens a create dialog, and tapping a row stores its index in
 * position and opens an edit dialog. Both dialogs are built on first use, kept in fields and
 * reshown later. Before either opens, setPlanMode counts the other plans' modes into normal_lock
 * and sleep_lock, which the radio listeners read to refuse a third normal or sleep plan. On
 * confirm, each dialog checks that the end is after the start, rejects overlaps through
 * companyData, writes the list and redraws the adapter.
 */
package com.galbetia.fragment.temperature.wkqTimeSetting;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.activity.WkqTimeSettingActivity;
import com.galbetia.model.WkqTimerSetResultBean.PlanBean;
import com.galbetia.utils.GetTimeUtil;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.WheelView;
import com.swipe.recyclerview.OnItemClickListener;
import com.swipe.recyclerview.OnItemMenuClickListener;
import com.swipe.recyclerview.SwipeMenuBridge;
import com.swipe.recyclerview.SwipeMenuCreator;
import com.swipe.recyclerview.SwipeMenuItem;
import com.swipe.recyclerview.SwipeRecyclerView;
import com.swipe.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;

/**
 * Serves as both the row click listener of the plan list and the click listener of the add text,
 * so the two onClick-style callbacks below come from different sources.
 */
public class SettingWkqModeTimeFragment extends Fragment implements OnItemClickListener, OnClickListener {

    @BindView(R.id.lv_plan)
    SwipeRecyclerView lvPlan;

    /**
     * The hosting activity, whose currentPlans list is the one list of plans that the adapter
     * shows and that both dialogs read and write.
     */
    private WkqTimeSettingActivity mCurrentActivity;
    /**
     * Shared by both dialogs: each open re-points these three fields at the dialog being shown,
     * and the radio listeners and the create confirm read the fields, so they act on the buttons
     * of the dialog opened last.
     */
    private RadioGroup radiogroupdialog;
    private RadioButton radiogroup_normal,radiogroup_sleep;
    /**
     * The create dialog is built on first use and reused, so its wheels keep the last selection
     * between opens.
     */
    private Dialog createPlanDialog;
    /**
     * The edit dialog uses the same layout as the create dialog but has its own wheels and hour
     * list.
     */
    private Dialog createPlanDialog2;
    /**
     * In the create dialog, the wheels ending in 2 pick an hour from hours and the wheels ending
     * in 3 pick a minute from minutes, and their selected indexes index straight into those lists.
     */
    private WheelView whellStart2;
    private WheelView whellStop2;
    private WheelView whellStart3;
    private WheelView whellStop3;
    /**
     * Holds 00 to 23, so a newly created plan cannot end at 24:00.
     */
    private ArrayList<String> hours;
    /**
     * Holds 00, 10, 20, 30, 40 and 50, six ten-minute steps, built the same way as minutes2.
     */
    private ArrayList<String> minutes;
    private Unbinder mUnbinder;
    private LinearLayoutManager layoutManager;
    private WkqPlanAdapter adapter;
    public static final String TAG = "SettingWkqModeTimeFragment";
    @BindView(R.id.tv_plan_add)
    TextView planAdd;
    /**
     * These are the edit dialog's wheels, with the same hour and minute split as the create
     * wheels.
     */
    private WheelView whellStart22;
    private WheelView whellStop22;
    private WheelView whellStart32;
    private WheelView whellStop32;
    /**
     * Holds 00 to 24, one more than hours, so an edited plan may end at 24:00, and the edit
     * confirm refuses hour 24 with any minute but 00.
     */
    private ArrayList<String> hours2;
    private ArrayList<String> minutes2;
    /**
     * This is the index of the row being edited, read both when editPlan loads the plan and when
     * the edit confirm replaces it.
     */
    private int position;
    /**
     * True when two plans other than the one being edited already use normal, and sleep_lock does
     * the same for sleep; setPlanMode recomputes both before a dialog opens.
     */
    private boolean normal_lock = false;
    private boolean sleep_lock = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wkq_fragment_setting_mode_time, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The host must be a WkqTimeSettingActivity, or this cast throws ClassCastException.
        mCurrentActivity = (WkqTimeSettingActivity) getActivity();
        mCurrentActivity.setTitle("计划列表");
            // Taps on the add text go to onClick below, which enforces the four-plan limit.
            planAdd.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The right button only goes back; plans already live in currentPlans and are not saved
        // here.
        mCurrentActivity.setRight("确定");
        mCurrentActivity.setRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentActivity.onBackPressed();
            }
        });
        // The adapter receives the activity's currentPlans list, and every add or edit below
        // changes that list and then calls notifyDataSetChanged.
        adapter = new WkqPlanAdapter(getActivity(), ((WkqTimeSettingActivity) getActivity()).currentPlans);
        layoutManager = new LinearLayoutManager(getActivity());
        int spacing = getResources().getDimensionPixelSize(R.dimen.x20);
        // Adds a transparent divider of the x20 dimension between rows as spacing.
        lvPlan.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, view.getWidth(), spacing));
        lvPlan.setOnItemMenuClickListener(mMenuItemClickListener);
        lvPlan.setOnItemClickListener(this);
        lvPlan.setLayoutManager(layoutManager);
        lvPlan.setSwipeMenuCreator(swipeMenuCreator);
        lvPlan.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so lvPlan and planAdd must not be used after this
        // point.
        mUnbinder.unbind();
    }

    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // Width and text size are pixel values from dimens, which is why the text unit is set to
        // COMPLEX_UNIT_PX.
        int width = getResources().getDimensionPixelSize(R.dimen.x120);
        int textSize = requireContext().getResources().getDimensionPixelSize(R.dimen.x28);

        SwipeMenuItem delMenu = new SwipeMenuItem(getActivity())
                .setBackground(R.drawable.family_item_bg2)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setTextSize(textSize)
                .setTextUnit(TypedValue.COMPLEX_UNIT_PX)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Each row gets a single full-height delete item on its right side.
        rightMenu.addMenuItem(delMenu);
    };

    private final OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge swipeMenuBridge, int adapterPosition) {
            // Closes the swiped menu before removal so that no row stays open after the list
            // changes.
            swipeMenuBridge.closeMenu();
            // Locks are not recomputed here, because setPlanMode runs again before the next dialog
            // opens and picks up the shorter list then.
            adapter.removeData(adapterPosition);
        }
    };

    @Override
    public void onItemClick(View itemView, int pos) {
        // This is stored before the two calls because editPlan and its confirm handler read the
        // field, not the argument.
        position = pos;
        // Passes the row's index so that the edited plan's own mode is not counted against it.
        setPlanMode(pos);
        editPlan();
    }

    /**
     * Locks a mode once two other plans (excluding the one at pos) already use it.
     */
    public void setPlanMode (int pos) {
        int i = 0;
        int counter_normal = 0;
        int counter_sleep = 0;
        // For example, with modes normal, normal and sleep, pos -1 (adding) gives counter_normal
        // 2, so normal_lock is true, while pos 0 gives 1 and both locks stay false. Modes other
        // than normal and sleep count toward neither lock, and each mode must be non-null because
        // equals is called on it.
        for (i = 0;i < mCurrentActivity.currentPlans.size();i++) {
            if (i != pos) {
                if (mCurrentActivity.currentPlans.get(i).mode.equals("normal")) {
                    counter_normal++;
                } else if (mCurrentActivity.currentPlans.get(i).mode.equals("sleep")) {
                    counter_sleep++;
                }
            }
        }
        // Both locks are rewritten on every call, so a lock set during an earlier open does not
        // carry over.
        if (counter_normal >= 2) {
            normal_lock = true;
        } else {
            normal_lock = false;
        }
        if (counter_sleep >= 2) {
            sleep_lock = true;
        } else {
            sleep_lock = false;
        }
    }

    @Override
    public void onClick(View v) {
        // A new plan is allowed only while fewer than four exist, and pos -1 matches no row, so
        // every existing plan is counted.
        if (mCurrentActivity.currentPlans.size() < 4) {
            setPlanMode(-1);
            createPlan();
        } else {
            ToastUtil.showToast("最多只能有4个计划!");
        }
    }

    private void createPlan() {
        // Widgets, lists and listeners are wired only the first time, and later opens take the
        // else branch.
        if (createPlanDialog == null) {
            createPlanDialog = new Dialog(mCurrentActivity);
            createPlanDialog.setContentView(R.layout.dialog_wkq_create_plan);
            whellStart2 = (WheelView) createPlanDialog.findViewById(R.id.wheel_start2);
            whellStart3 = (WheelView) createPlanDialog.findViewById(R.id.wheel_start3);
            whellStop2 = (WheelView) createPlanDialog.findViewById(R.id.wheel_stop2);
            whellStop3 = (WheelView) createPlanDialog.findViewById(R.id.wheel_stop3);

            hours = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                hours.add(String.format("%02d", i));
            }
            minutes = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                minutes.add(String.format("%02d", i * 10));
            }

            // Defaults to 07:20 to 08:20, since index 7 is hour 07 and index 2 is minute 20; these
            // defaults are set only at creation.
            whellStart2.setDataWithSelectedItemIndex(hours, 7);
            whellStart3.setDataWithSelectedItemIndex(minutes, 2);
            whellStop2.setDataWithSelectedItemIndex(hours, 8);
            whellStop3.setDataWithSelectedItemIndex(minutes, 2);

            radiogroupdialog = (RadioGroup) createPlanDialog.findViewById(R.id.rg_plan_mode);
            radiogroup_normal = (RadioButton) createPlanDialog.findViewById(R.id.rb_plan_mode_normal);
            radiogroup_sleep = (RadioButton) createPlanDialog.findViewById(R.id.rb_plan_mode_sleep);
            // With at most three existing plans counted, normal_lock and sleep_lock cannot both be
            // true, so preselecting sleep is never itself locked.
            if (normal_lock) {
                radiogroup_normal.setChecked(false);
                radiogroup_sleep.setChecked(true);
            } else {
                radiogroup_normal.setChecked(true);
                radiogroup_sleep.setChecked(false);
            }
            // For example, if normal_lock is true and the user taps normal, the listener moves the
            // check back to sleep and shows the tip. The nested setChecked fires this listener
            // again for sleep, which changes nothing because sleep is not locked at the same time.
            radiogroupdialog.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_plan_mode_normal) {
                        if (normal_lock) {
                            if (radiogroup_normal.isChecked()) {
                                radiogroup_normal.setChecked(false);
                                radiogroup_sleep.setChecked(true);
                                ToastUtil.showToast(getString(R.string.time_normal_tip));
                            }
                        }
                    } else if (checkedId == R.id.rb_plan_mode_sleep) {
                        if (sleep_lock) {
                            if (radiogroup_sleep.isChecked()) {
                                radiogroup_normal.setChecked(true);
                                radiogroup_sleep.setChecked(false);
                                ToastUtil.showToast(getString(R.string.time_sleep_tip));
                            }
                        }
                    }
                }
            });
            // Cancel only dismisses, so the wheels keep their positions for the next open.
            createPlanDialog.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    createPlanDialog.dismiss();
                }
            });
            createPlanDialog.findViewById(R.id.tv_conform).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The end must be strictly after the start, checked by hour first and then by
                    // minute when the hours match; 08:20 to 08:20 fails the second check and 08:20
                    // to 08:30 passes.
                    if (whellStop2.getSelectedItemIndex() < whellStart2.getSelectedItemIndex()) {
                        ToastUtil.showToast("结束时间须大于开始时间");
                        return;
                    }
                    if (whellStop2.getSelectedItemIndex() == whellStart2.getSelectedItemIndex()
                            && whellStop3.getSelectedItemIndex() <= whellStart3.getSelectedItemIndex()) {
                        ToastUtil.showToast("结束时间须大于开始时间");
                        return;
                    }
                    PlanBean bean = new PlanBean();
                    if (radiogroupdialog.getCheckedRadioButtonId() == R.id.rb_plan_mode_normal) {
                        bean.mode = "normal";
                    } else if (radiogroupdialog.getCheckedRadioButtonId() == R.id.rb_plan_mode_sleep) {
                        bean.mode = "sleep";
                    } else if (radiogroupdialog.getCheckedRadioButtonId() == R.id.rb_plan_mode_reduced) {
                        bean.mode = "reduced";
                    }else {
                        ToastUtil.showToast("请选择模式");
                    }
                    // Builds zero-padded HH:MM strings, such as 07:20 from indexes 7 and 2, which
                    // is the format editPlan later splits on the colon.
                    bean.start = hours.get(whellStart2.getSelectedItemIndex()) + ":"
                            + minutes.get(whellStart3.getSelectedItemIndex());
                    bean.end = hours.get(whellStop2.getSelectedItemIndex()) + ":"
                            + minutes.get(whellStop3.getSelectedItemIndex());
                    // Passing -1 means no row is skipped, so the new plan is compared with every
                    // existing one.
                    if (companyData(bean,-1)) {
                        ToastUtil.showToast("与其他计划的时间段有重合，请重新设置");
                        return;
                    }
                    bean.op = 0;
                    // The dialog closes only after all checks pass, so a rejected entry stays open
                    // for correction.
                    createPlanDialog.dismiss();
                    mCurrentActivity.currentPlans.add(bean);
                    adapter.alignItemPosition();
                    adapter.notifyDataSetChanged();
                }
            });

            // Full width, a transparent background, bottom gravity and the sheet animation make
            // the dialog slide up as a bottom sheet; these are set once at creation.
            createPlanDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            createPlanDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            createPlanDialog.getWindow().setGravity(Gravity.BOTTOM);
            createPlanDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }else {
            // Re-fetched because editPlan may have pointed the shared fields at the edit dialog.
            // The preselection is reset because the locks may have changed since the last open.
            radiogroupdialog = (RadioGroup) createPlanDialog.findViewById(R.id.rg_plan_mode);
            radiogroup_normal = (RadioButton) createPlanDialog.findViewById(R.id.rb_plan_mode_normal);
            radiogroup_sleep = (RadioButton) createPlanDialog.findViewById(R.id.rb_plan_mode_sleep);
            if (normal_lock) {
                radiogroup_normal.setChecked(false);
                radiogroup_sleep.setChecked(true);
            } else {
                radiogroup_normal.setChecked(true);
                radiogroup_sleep.setChecked(false);
            }
        }
        createPlanDialog.show();
    }

    private void editPlan() {
        // This dialog is separate from the create dialog, so edit wheels and create wheels never
        // share a selection.
        if (createPlanDialog2 == null) {
            createPlanDialog2 = new Dialog(mCurrentActivity);
            createPlanDialog2.setContentView(R.layout.dialog_wkq_create_plan);
            whellStart22 = (WheelView) createPlanDialog2.findViewById(R.id.wheel_start2);
            whellStart32 = (WheelView) createPlanDialog2.findViewById(R.id.wheel_start3);
            whellStop22 = (WheelView) createPlanDialog2.findViewById(R.id.wheel_stop2);
            whellStop32 = (WheelView) createPlanDialog2.findViewById(R.id.wheel_stop3);

            hours2 = new ArrayList<>();
            // Runs to 24 inclusive, giving 25 entries so that 24:00 can be chosen as an end.
            for (int i = 0; i <= 24; i++) {
                hours2.add(String.format("%02d", i));
            }
            minutes2 = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                minutes2.add(String.format("%02d", i * 10));
            }

            // Index 0 is only a placeholder, since the end of every editPlan call sets the wheels
            // from the plan being edited.
            whellStart22.setDataWithSelectedItemIndex(hours2, 0);
            whellStart32.setDataWithSelectedItemIndex(minutes2, 0);
            whellStop22.setDataWithSelectedItemIndex(hours2, 0);
            whellStop32.setDataWithSelectedItemIndex(minutes2, 0);

            radiogroupdialog = (RadioGroup)createPlanDialog2.findViewById(R.id.rg_plan_mode);
            radiogroup_normal = (RadioButton) createPlanDialog2.findViewById(R.id.rb_plan_mode_normal);
            radiogroup_sleep = (RadioButton) createPlanDialog2.findViewById(R.id.rb_plan_mode_sleep);
            // Applies the same lock rule as the create dialog's listener and also logs each
            // change.
            radiogroupdialog.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Log.i(TAG,"sx radiogroupdialog " + checkedId);
                    if (checkedId == R.id.rb_plan_mode_normal) {
                        Log.i(TAG,"sx radiogroupdialog normal " + normal_lock);
                        if (normal_lock) {
                            if (radiogroup_normal.isChecked()) {
                                radiogroup_normal.setChecked(false);
                                radiogroup_sleep.setChecked(true);
                                ToastUtil.showToast(getString(R.string.time_normal_tip));
                            }
                        }
                    } else if (checkedId == R.id.rb_plan_mode_sleep) {
                        Log.i(TAG,"sx radiogroupdialog sleep " + sleep_lock);
                        if (sleep_lock) {
                            if (radiogroup_sleep.isChecked()) {
                                radiogroup_normal.setChecked(true);
                                radiogroup_sleep.setChecked(false);
                                ToastUtil.showToast(getString(R.string.time_sleep_tip));
                            }
                        }
                    }
                }
            });
            createPlanDialog2.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    createPlanDialog2.dismiss();
                }
            });
            createPlanDialog2.findViewById(R.id.tv_conform).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These are the same strict end-after-start checks as in the create dialog.
                    if (whellStop22.getSelectedItemIndex() < whellStart22.getSelectedItemIndex()) {
                        ToastUtil.showToast("结束时间须大于开始时间");
                        return;
                    }
                    if (whellStop22.getSelectedItemIndex() == whellStart22.getSelectedItemIndex()
                            && whellStop32.getSelectedItemIndex() <= whellStart32.getSelectedItemIndex()) {
                        ToastUtil.showToast("结束时间须大于开始时间");
                        return;
                    }

                    // Index 24 is hour 24, so an end such as 24:10 is refused and the minute wheel
                    // is reset to 00, letting the next confirm submit 24:00.
                    if(whellStop22.getSelectedItemIndex() == 24 && whellStop32.getSelectedItemIndex() != 0){
                        ToastUtil.showToast("结束时间不能大于24:00");
                        whellStop32.setSelectedItemIndex(0);
                        return;
                    }

                    PlanBean bean = new PlanBean();
                    // Any checked id other than normal or sleep, including none, gives reduced.
                    if (((RadioGroup)createPlanDialog2.findViewById(R.id.rg_plan_mode)).getCheckedRadioButtonId() == R.id.rb_plan_mode_normal) {
                        bean.mode = "normal";
                    } else if (((RadioGroup)createPlanDialog2.findViewById(R.id.rg_plan_mode)).getCheckedRadioButtonId() == R.id.rb_plan_mode_sleep) {
                        bean.mode = "sleep";
                    }else {
                        bean.mode = "reduced";
                    }
                    bean.start = hours2.get(whellStart22.getSelectedItemIndex()) + ":"
                            + minutes2.get(whellStart32.getSelectedItemIndex());
                    bean.end = hours2.get(whellStop22.getSelectedItemIndex()) + ":"
                            + minutes2.get(whellStop32.getSelectedItemIndex());
                    // Passing position skips the plan being replaced, so it does not collide with
                    // its own old times.
                    if (companyData(bean, position)) {
                        ToastUtil.showToast("与其他计划的时间段有重合，请重新设置");
                        return;
                    }
                    createPlanDialog2.dismiss();
                    if (bean.op != 0) {
                        bean.op = 1;
                    }
                    // Replaces the plan in place, so it keeps its row index.
                    mCurrentActivity.currentPlans.set(position, bean);
                    adapter.alignItemPosition();
                    adapter.notifyDataSetChanged();
                }
            });

            createPlanDialog2.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            createPlanDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            createPlanDialog2.getWindow().setGravity(Gravity.BOTTOM);
            createPlanDialog2.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
        // Runs on every open, whether the dialog was just built or reused, so the shared fields
        // and listeners target this dialog.
        radiogroupdialog = (RadioGroup)createPlanDialog2.findViewById(R.id.rg_plan_mode);
        radiogroup_normal = (RadioButton) createPlanDialog2.findViewById(R.id.rb_plan_mode_normal);
        radiogroup_sleep = (RadioButton) createPlanDialog2.findViewById(R.id.rb_plan_mode_sleep);
        // Stored times must be HH:MM with the hour in hours2 and the minute a multiple of ten for
        // indexOf to find them; for example, 07:20 gives hour index 7 and minute index 2.
        PlanBean bean = mCurrentActivity.currentPlans.get(position);
        String[] start = bean.start.split(":");
        String[] end = bean.end.split(":");
        whellStart22.setSelectedItemIndex(hours2.indexOf(start[0]));
        whellStart32.setSelectedItemIndex(minutes2.indexOf(start[1]));
        whellStop22.setSelectedItemIndex(hours2.indexOf(end[0]));
        whellStop32.setSelectedItemIndex(minutes2.indexOf(end[1]));
        // Any mode other than "sleep" or "reduced" shows as normal. These setChecked calls pass
        // through the lock listener, so a plan whose own mode is now locked is switched to the
        // other mode.
        if (bean.mode.equals("sleep")) {
            radiogroup_normal.setChecked(false);
            radiogroup_sleep.setChecked(true);
        } else if (bean.mode.equals("reduced")) {
            // The lock listener ignores this id, so reduced is never switched away.
            radiogroupdialog.check(R.id.rb_plan_mode_reduced);
        } else {
            radiogroup_normal.setChecked(true);
            radiogroup_sleep.setChecked(false);
        }
        createPlanDialog2.show();
    }

    /**
     * 判断是否有重叠的数据
     * 跳过 pos 位置的计划
     * @param bean
     * @param pos
     * @return
     */
    private boolean companyData(PlanBean bean,int pos) {
        boolean flag = false;
        int i = 0;
        // If compareymdHourMinTime orders its first argument against its second, the bounds are
        // inclusive: an existing plan from 07:00 to 08:00 against a new one from 08:00 to 09:00
        // gives 0 and a negative value, so plans that only touch still count as overlapping.
        for (PlanBean bean1 : mCurrentActivity.currentPlans) {
            if (GetTimeUtil.compareymdHourMinTime(bean1.end, bean.start) >= 0
                    && GetTimeUtil.compareymdHourMinTime(bean1.start, bean.end) <= 0) {
                // The counter i tracks the index alongside the for-each loop so that only the row
                // at pos is skipped, and -1 never matches.
                if (pos != i) {
                    flag = true;
                    return flag;
                }
            }
            i++;
        }
        // Reached only when no plan other than the one at pos overlaps, including when the list is
        // empty.
        return flag;
    }
}
