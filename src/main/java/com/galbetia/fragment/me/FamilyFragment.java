/*
 * Lists the families for the locally stored user in a swipeable list, and what a row does depends
 * on MyApplication.getIsSelectFamily(). On view creation the list is wired to FamilyAdapter and
 * filled from the api/family/list request. A swipe delete button posts api/family/remove. A row
 * tap opens a detail or unbind screen, opens CaptureActivity, or binds a sensor, depending on that
 * mode value. When the value is 3, initView skips all list setup and onActivityCreated swaps in a
 * FamilyDetailFragment at once. The host must be a BaseBaseActivity holding
 * R.id.fl_app_constrainer, the container every screen swap here targets.
 */
package com.galbetia.fragment.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.application.MyApplication;
import com.galbetia.model.DelFamilyBean;
import com.galbetia.model.LocalUserInfoBean;
import com.galbetia.model.SensorToFamilyBean;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FamilyUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ShakeUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.MainActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.viessmanndemo.family.adapter.FamilyAdapter;
import com.galbetia.viessmanndemo.family.bean.FamilyBean;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener for the toolbar button registered in onActivityCreated, and
 * SwipeItemClickListener for the row taps registered in initView.
 */
public class FamilyFragment extends Fragment implements View.OnClickListener, SwipeItemClickListener {

    public static final String TAG = "FamilyFragment";

    @BindView(R.id.lv_family)
    SwipeMenuRecyclerView lvFamily;

    /**
     * Stays null in mode 3, because initView returns before creating it.
     */
    private FamilyAdapter adapter;

    Unbinder mUnbinder;

    /**
     * Rows in display order. FamilyAdapter is constructed on this same list: update appends to it,
     * and delete finds rows by their index in it.
     */
    private List<FamilyBean.Family> familys;

    /**
     * Gives every row one right-side swipe item, 60dp wide and as tall as the row; taps on it
     * reach mMenuItemClickListener, not onItemClick.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // getDimensionPixelSize resolves the 60dp resource to pixels for the current screen
            // density.
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.family_item_bg)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    };

    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_select, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Mode 3 leaves familys, adapter and the RecyclerView's adapter unset, so no rows appear
        // and no fetch is sent; onActivityCreated then replaces this screen.
        if (MyApplication.getIsSelectFamily() == 3)
            return;
        familys = new ArrayList<>();
        adapter = new FamilyAdapter(getActivity(), familys);
        layoutManager = new LinearLayoutManager(getActivity());
        lvFamily.setSwipeMenuItemClickListener(mMenuItemClickListener);
        lvFamily.setSwipeItemClickListener(this);
        lvFamily.setLayoutManager(layoutManager);
        lvFamily.setSwipeMenuCreator(swipeMenuCreator);
        lvFamily.setAdapter(adapter);
        // Resets the "selectCityName" preference that FamilySelectpoiFragment writes when an
        // address is confirmed or abandoned.
        SPUtils.setShareData(getActivity(), "selectCityName", "");
        // The fetch runs last, so its reply lands in a list already attached to the adapter.
        getFamilyData();
    }


    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the open swipe menu first; the delete below is asynchronous, so the row stays
            // listed until the reply arrives.
            menuBridge.closeMenu();
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。

            // The adapter position indexes familys directly, because the adapter was built on that
            // list.
            FamilyBean.Family family = familys.get(adapterPosition);
            DelFamily(family, adapterPosition);
        }
    };

    /**
     * On code 0 the row holding family is removed, looked up when the reply arrives. A failed
     * request shows nothing.
     */
    private void DelFamily(final FamilyBean.Family family, final int pos) {
        Map<String, String> param = new HashMap<>();
        param.put("familyId", family.familyId);
        MyOkHttpUtils.get()
                .post(MyUrlUtils.getFullURL("api/family/remove"), param, new MyOkHttpUtils.CallBack<DelFamilyBean>() {
                    @Override
                    public void onFailure(Exception e) {

                    }

                    @Override
                    public void onResponse(DelFamilyBean stringResult) {
                        // The code is compared as an int here, unlike the string "0" checks on the
                        // other replies.
                        if (stringResult.code == 0) {
                            ToastUtil.showToast(getActivity(), "删除家庭成功");
                            // Example: rows 0 and 2 are deleted quickly and row 0's reply comes
                            // first; row 2's family has moved to index 1, and indexOf finds it
                            // there.
                            int index = familys.indexOf(family);
                            if (index >= 0)
                                adapter.removeData(index);
                        } else
                            ToastUtil.showToast(getActivity(), stringResult.msg);
                    }
                });
    }

    /**
     * Dispatches on the mode value: 2 and 5 return early, 1 and 4 swap the container fragment, and
     * any other value ignores the tap.
     */
    @Override
    public void onItemClick(View view, int adapterPosition) {
        FamilyBean.Family family = familys.get(adapterPosition);
        // Mode 2 stores the chosen family in MyApplication before CaptureActivity starts.
        if (MyApplication.getIsSelectFamily() == 2) {
            MyApplication.setSelectFamily(family);
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivity(intent);
            return;
        }

        if (MyApplication.getIsSelectFamily() == 5) {
            sensorToFamily(family);
            return;
        }

        if (MyApplication.getIsSelectFamily() == 1) {
            // Sticky, so EventBus keeps the family and delivers it to subscribers that register
            // after this post.
            EventBus.getDefault().postSticky(family);
            // The screen swap is skipped when FragmentUtil.judgeGetActivityCanUse reports false,
            // but the event above has already been posted.
            if (FragmentUtil.judgeGetActivityCanUse(this))
                FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer, FamilyDetailFragment.class, "FamilyDetailFragment", true, true);

        } else if (MyApplication.getIsSelectFamily() == 4) {
            // Mode 4 records device type 4 and the chosen family in MyApplication before opening
            // unBindFragment.
            MyApplication.setSelectDeviceType(4);
            MyApplication.setFeedBackFamilyForChoiceDevice(family);
            if (FragmentUtil.judgeGetActivityCanUse(this))
                FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer, unBindFragment.class, "unBindFragment", true, true);
        }
    }

    /**
     * Reads sensorId from the host activity's launching intent; a missing extra puts null into the
     * request map. Failure and every reply alike end in toMain, so the user leaves this screen
     * whether or not the binding worked.
     */
    private void sensorToFamily(FamilyBean.Family family) {
        String sensorId = getActivity().getIntent().getStringExtra("sensorId");
        Map<String, String> param = new HashMap<>();

        param.put("sensorId", sensorId);
        param.put("familyId", family.familyId);
        MyOkHttpUtils.get()
                .post(MyUrlUtils.getFullURL("api/device/sensorBindFamily"), param, new MyOkHttpUtils.CallBack<SensorToFamilyBean>() {
                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.showToast(getActivity(), "绑定失败");
                        toMain();
                    }

                    @Override
                    public void onResponse(SensorToFamilyBean stringResult) {
                        // Here the code is compared as the string "0".
                        if ("0".equals(stringResult.code)) {
                            ToastUtil.showToast(getActivity(), "绑定成功");
                        } else {
                            ToastUtil.showToast(getActivity(), "绑定失败");
                        }
                        toMain();
                    }
                });
    }

    /**
     * Guarded because it runs from network callbacks, which can arrive after the fragment has lost
     * its activity.
     */
    private void toMain() {
        if (!FragmentUtil.judgeGetActivityCanUse(this))
            return;
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and drops the
        // activities above it instead of stacking a new one; the host is then finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 获取家庭数据
     */
    private void getFamilyData() {
        // Only infoBean.data and its userId are checked, so getLocalUserInfoBean must not return
        // null. With no user id nothing is requested and the list stays empty.
        LocalUserInfoBean infoBean = MyApplication.getLocalUserInfoBean();

        if (infoBean.data == null || TextUtils.isEmpty(infoBean.data.userId))
            return;
        Map<String, String> param = new HashMap<>();
        param.put("userId", infoBean.data.userId);
        MyOkHttpUtils.get()
                .post(MyUrlUtils.getFullURL("api/family/list"), param, new MyOkHttpUtils.CallBack<FamilyBean>() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(getActivity(), "获取家庭列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(FamilyBean stringResult) {
                        // A "0" code with null data changes nothing and shows no message; any
                        // other code shows the server's message.
                        if ("0".equals(stringResult.code)) {
                            if (stringResult.data != null) {
                                update(stringResult);
                            }
                        } else {
                            Toast.makeText(getActivity(), stringResult.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * FamilyUtils.handleProvince processes the received list before it is appended. update adds to
     * whatever familys already holds rather than replacing it.
     */
    private void update(FamilyBean initCityListBean) {
        FamilyUtils.handleProvince(initCityListBean.data);
        familys.addAll(initCityListBean.data);
        // Removes every null entry, so the adapter never sees a null row; for example, data [A,
        // null, B] leaves familys as [A, B].
        familys.removeAll(Collections.singleton(null));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws unless the host is a BaseBaseActivity.
        BaseBaseActivity mActivityRef = ((BaseBaseActivity) getActivity());
        mActivityRef.setDisplayHomeAsUpEnabled(true);
        // Modes 2, 4 and 5 hide the right3 button (icon -1, no listener). Mode 1 shows it with
        // this fragment as listener, which leads to onClick.
        if (MyApplication.getIsSelectFamily() == 2 || MyApplication.getIsSelectFamily() == 4 || MyApplication.getIsSelectFamily() == 5) {
            mActivityRef.setRight3(-1, null);
            getActivity().setTitle("选择家庭");
        } else if (MyApplication.getIsSelectFamily() == 1) {
            mActivityRef.setRight3(R.drawable.family_add, this);
            //编辑家庭
            getActivity().setTitle(R.string.family);
        } else if (MyApplication.getIsSelectFamily() == 3) {
            // Mode 3 uses the same bundle keys as createFamily, but with cannInput true, and
            // passes false where createFamily passes true as the replace call's first boolean.
            Bundle bundle = new Bundle();
            bundle.putString("newFamilyName", "input");
            bundle.putBoolean("cannInput", true);
            FamilyDetailFragment familyDetailFragment = new FamilyDetailFragment();
            familyDetailFragment.setArguments(bundle);
            FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer, familyDetailFragment, "FamilyDetailFragment", false, true);
        }
        // Runs in every mode, after the branch above.
        mActivityRef.setRight(null);
    }

    @Override
    public void onClick(View v) {
        // Only R.id.right3 is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.right3:
                createFamily();
                return;
        }
    }

    private void showCreateFamilyDialog() {
        DialogUtils.showInputDialog(getActivity(), "新增家庭", "请输入家庭名称", new DialogUtils.OnInputDialogClick() {
            @Override
            public void onConfirm(Dialog dialog, View view, String content) {
                // Blank input shakes the dialog's view and leaves the dialog open; only non-empty
                // input dismisses it and goes on to createFamily.
                if (TextUtils.isEmpty(content)) {
                    ShakeUtils.shake(view);
                    return;
                }
                dialog.dismiss();
                createFamily();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 新增家庭
     */
    private void createFamily() {
        // Does nothing when the activity is unusable; otherwise opens FamilyDetailFragment with
        // cannInput false in the shared container.
        if (!FragmentUtil.judgeGetActivityCanUse(this))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("newFamilyName", "input");
        bundle.putBoolean("cannInput", false);
        FamilyDetailFragment familyDetailFragment = new FamilyDetailFragment();
        familyDetailFragment.setArguments(bundle);
        FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer, familyDetailFragment, "FamilyDetailFragment", true, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lvFamily through the binding; a second unbind would throw from
        // FamilyFragment_ViewBinding.unbind.
        mUnbinder.unbind();
    }
}
