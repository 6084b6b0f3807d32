/*
 * Shows the host activity's list of heating plans in a swipe-to-delete list, and lets the user add
 * a plan or edit a tapped one through bottom-anchored dialogs with hour and minute wheels. The
 * adapter and both dialogs work on the same list object, mCurrentActivity.currentPlans. Each
 * dialog writes a new PlanBean into that list and then refreshes the adapter. Adding is allowed
 * only while the list holds fewer than two plans, and swipe deletion is refused when only one plan
 * is left. onCreateView must run first, because it binds the views and stores the activity that
 * onViewCreated and every handler use.
 */
package com.galbetia.fragment.temperature.heatTimeSetting;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.activity.HeatTimeSettingActivity;
import com.galbetia.model.HeatTimerSetResultBean;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.WheelView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

/**
 * Acts as the row-click listener for the list and as the click listener for the add button, so
 * onItemClick opens the edit dialog and onClick opens the create dialog.
 */
public class SettingModeTimeFragment extends Fragment implements SwipeItemClickListener, View.OnClickListener {
    public static final String TAG = SettingModeTimeFragment.class.getSimpleName();
    public ArrayList<HeatTimerSetResultBean.PlanBean> currentPlans_jiade;

    private Unbinder mUnbinder;
    private HeatTimeSettingActivity mCurrentActivity;
    @BindView(R.id.lv_plan)
    SwipeMenuRecyclerView lvPlan;
    @BindView(R.id.tv_plan_add)
    TextView planAdd;

    boolean jiade = true;

    private ArrayList<String> hours;
    private ArrayList<String> minutes;
    private ArrayList<String> hours2;
    private ArrayList<String> minutes2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_mode_time, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The cast requires the host to be HeatTimeSettingActivity; any other host throws
        // ClassCastException here.
        mCurrentActivity = (HeatTimeSettingActivity) getActivity();
        mCurrentActivity.setTitle("计划列表");

        planAdd.setOnClickListener(this);
        currentPlans_jiade = mCurrentActivity.currentPlans;
        return view;
    }

    private PlanAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCurrentActivity.setRight("保存");
        // The right-hand header button only navigates back. Nothing is copied out at that point,
        // because the dialogs have already changed the activity's own plan list in place.
        mCurrentActivity.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentActivity.onBackPressed();
            }
        });

        setDefaultData();

    }

    private void setDefaultData() {
        // The adapter is given the activity's list itself, not a copy made here, so the add and
        // set calls in the dialogs are seen by the adapter once notifyDataSetChanged runs.
        adapter = new PlanAdapter(getActivity(), mCurrentActivity.currentPlans);
        layoutManager = new LinearLayoutManager(getActivity());

        lvPlan.setSwipeMenuItemClickListener(mMenuItemClickListener);
        lvPlan.setSwipeItemClickListener(this);
        lvPlan.setLayoutManager(layoutManager);
        lvPlan.setSwipeMenuCreator(swipeMenuCreator);

        lvPlan.setAdapter(adapter);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lvPlan and planAdd through the generated binding, so no handler should touch
        // those views after the view is destroyed.
        mUnbinder.unbind();
    }

    /**
     * Row index of the last tapped plan. editPlan reads it to preload the wheels, and the edit
     * dialog's confirm handler reads it again when it writes the plan back.
     */
    private int position;

    @Override
    public void onItemClick(View itemView, int position) {
        this.position = position;
        editPlan();
    }

    @Override
    public void onClick(View view) {
        // With 0 or 1 plans a new one may be created; at 2 or more only a toast is shown.
        if (mCurrentActivity.currentPlans.size() < 2) {
            createPlan();
        } else {
            Toast.makeText(mCurrentActivity, "一天最多两个计划", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除模块的ui
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Converts the 60dp dimension resource to pixels for the delete button's width.
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()) // 各种文字和图标属性设置。
                    .setBackground(R.drawable.family_item_bg2)
                    .setText("删除")
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。

        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();

            // Deletion needs at least two plans, so swiping can never empty the list. With exactly
            // one plan left, only a toast is shown.
            if (mCurrentActivity.currentPlans.size() > 1) {
                int adapterPosition = menuBridge.getAdapterPosition();
                adapter.removeData(adapterPosition);
            } else {
                Toast.makeText(mCurrentActivity, "请至少保留一条计划", Toast.LENGTH_SHORT).show();
            }
        }
    };


    private Dialog createPlanDialog;
    private WheelView whellStart2;
    private WheelView whellStart3;
    private WheelView whellStop2;
    private WheelView whellStop3;

    private void createPlan() {
        // The dialog is built once and reused. Nothing here resets the wheels before show(), so
        // reopening it keeps the previous selections.
        if (createPlanDialog == null) {
            createPlanDialog = new Dialog(mCurrentActivity);
            createPlanDialog.setContentView(R.layout.dialog_create_plan);
            whellStart2 = createPlanDialog.findViewById(R.id.wheel_start2);
            whellStart3 = createPlanDialog.findViewById(R.id.wheel_start3);
            whellStop2 = createPlanDialog.findViewById(R.id.wheel_stop2);
            whellStop3 = createPlanDialog.findViewById(R.id.wheel_stop3);

            // Hours run 00 to 23 (24 entries), so a created plan can end no later than 23:50.
            hours = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                hours.add(String.format("%02d", i));
            }
            // Minutes go in ten-minute steps: 00, 10, 20, 30, 40, 50.
            minutes = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                minutes.add(String.format("%02d", i * 10));
            }

            whellStart2.setDataWithSelectedItemIndex(hours, 0);
            whellStart3.setDataWithSelectedItemIndex(minutes, 0);
            whellStop2.setDataWithSelectedItemIndex(hours, 0);
            whellStop3.setDataWithSelectedItemIndex(minutes, 0);

            createPlanDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    createPlanDialog.dismiss();
                }
            });
            createPlanDialog.findViewById(R.id.tv_conform).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The end time must be strictly later than the start. The hours are compared
                    // first, and the minutes only when the hours are equal. For example, start
                    // 08:30 with end 07:50 is rejected, end 08:30 is rejected, and end 08:40 is
                    // accepted.
                    if (whellStop2.getSelectedItemIndex() < whellStart2.getSelectedItemIndex()) {
                        Toast.makeText(mCurrentActivity, "结束时间需大于开始时间", Toast.LENGTH_SHORT).show();
                    } else if (whellStop2.getSelectedItemIndex() == whellStart2.getSelectedItemIndex()
                            && whellStop3.getSelectedItemIndex() <= whellStart3.getSelectedItemIndex()) {
                        Toast.makeText(mCurrentActivity, "结束时间需大于开始时间", Toast.LENGTH_SHORT).show();
                    } else {
                        createPlanDialog.dismiss();
                        HeatTimerSetResultBean.PlanBean plan = new HeatTimerSetResultBean.PlanBean();
                        plan.mode = "normal";
                        // Builds "HH:MM" from the wheel indexes; hour index 8 with minute index 3
                        // gives "08:30".
                        plan.start = hours.get(whellStart2.getSelectedItemIndex()) + ":" + minutes.get(whellStart3.getSelectedItemIndex());
                        plan.end = hours.get(whellStop2.getSelectedItemIndex()) + ":" + minutes.get(whellStop3.getSelectedItemIndex());
                        // Appends to the shared list, then refreshes the whole adapter.
                        mCurrentActivity.currentPlans.add(plan);
                        adapter.alignItemPosition();
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            Window dialogWindow = createPlanDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
            // A ColorDrawable of color 0 is fully transparent, so only the layout's own background
            // shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            // Anchors the dialog to the bottom of the screen; together with the full width set
            // above, it looks like a bottom sheet.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
        createPlanDialog.show();
    }

    private WheelView whellStart22;
    private WheelView whellStart32;
    private WheelView whellStop22;
    private WheelView whellStop32;
    private Dialog createPlanDialog2;

    private void editPlan() {
        // Edit uses a second dialog instance with the same layout, so its wheels and hour list
        // stay separate from the create dialog's.
        if (createPlanDialog2 == null) {
            createPlanDialog2 = new Dialog(mCurrentActivity);
            createPlanDialog2.setContentView(R.layout.dialog_create_plan);
            whellStart22 = createPlanDialog2.findViewById(R.id.wheel_start2);
            whellStart32 = createPlanDialog2.findViewById(R.id.wheel_start3);
            whellStop22 = createPlanDialog2.findViewById(R.id.wheel_stop2);
            whellStop32 = createPlanDialog2.findViewById(R.id.wheel_stop3);

            hours2 = new ArrayList<>();
            // The loop runs with <=, so this hour list has 25 entries (00 to 24). That lets an
            // edited plan end at 24:00.
            for (int i = 0; i <= 24; i++) {
                hours2.add(String.format("%02d", i));
            }
            minutes2 = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                minutes2.add(String.format("%02d", i * 10));
            }

            whellStart22.setDataWithSelectedItemIndex(hours2, 0);
            whellStart32.setDataWithSelectedItemIndex(minutes2, 0);
            whellStop22.setDataWithSelectedItemIndex(hours2, 0);
            whellStop32.setDataWithSelectedItemIndex(minutes2, 0);

            createPlanDialog2.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    createPlanDialog2.dismiss();
                }
            });
            createPlanDialog2.findViewById(R.id.tv_conform).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (whellStop22.getSelectedItemIndex() < whellStart22.getSelectedItemIndex()) {
                        Toast.makeText(mCurrentActivity, "结束时间需大于开始时间", Toast.LENGTH_SHORT).show();
                    } else if (whellStop22.getSelectedItemIndex() == whellStart22.getSelectedItemIndex()
                            && whellStop32.getSelectedItemIndex() <= whellStart32.getSelectedItemIndex()) {
                        Toast.makeText(mCurrentActivity, "结束时间需大于开始时间", Toast.LENGTH_SHORT).show();
                    } else {
                        // After the ordering checks pass, hour 24 is allowed only with minute 00.
                        // For example, 24:10 shows a toast, the minute wheel is reset to 00, and
                        // the dialog stays open for another confirm.
                        if (whellStop22.getSelectedItemIndex() == 24 && whellStop32.getSelectedItemIndex() != 0) {
                            Toast.makeText(mCurrentActivity, "结束时间不能大于24:00", Toast.LENGTH_SHORT).show();
                            whellStop32.setSelectedItemIndex(0);
                        } else {
                            createPlanDialog2.dismiss();
                            HeatTimerSetResultBean.PlanBean plan = new HeatTimerSetResultBean.PlanBean();
                            plan.mode = "normal";
                            plan.start = hours2.get(whellStart22.getSelectedItemIndex()) + ":" + minutes2.get(whellStart32.getSelectedItemIndex());
                            plan.end = hours2.get(whellStop22.getSelectedItemIndex()) + ":" + minutes2.get(whellStop32.getSelectedItemIndex());
                            // Replaces the plan at the stored row instead of appending, so the
                            // list size does not change.
                            mCurrentActivity.currentPlans.set(position, plan);
                            adapter.alignItemPosition();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            Window dialogWindow = createPlanDialog2.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }

        // Runs on every open, not only the first. The wheels are preloaded from the stored plan by
        // splitting its "HH:MM" text on the colon and looking up each part; for example, "06:20"
        // selects hour index 6 and minute index 2.
        HeatTimerSetResultBean.PlanBean plan = mCurrentActivity.currentPlans.get(position);
        String start = plan.start;
        String end = plan.end;
        String[] split1 = start.split(":");
        String[] split2 = end.split(":");
        whellStart22.setSelectedItemIndex(hours2.indexOf(split1[0]));
        whellStart32.setSelectedItemIndex(minutes2.indexOf(split1[1]));
        whellStop22.setSelectedItemIndex(hours2.indexOf(split2[0]));
        whellStop32.setSelectedItemIndex(minutes2.indexOf(split2[1]));

        createPlanDialog2.show();
    }

}
