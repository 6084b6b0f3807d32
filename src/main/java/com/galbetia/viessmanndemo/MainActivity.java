/*
 * Hosts the app's main screen: a side drawer, a header family picker and three fragments switched
 * by a hidden bottom bar, while it also runs the update, authorization and logout flows. Creation
 * starts a chain: checkVersion asks the server for an update, and when none is offered or the
 * request fails, checkEmpower may prompt for authorization. An accepted update goes through
 * checkPerm, a bound download service and the DownloadCallback methods here, and ends in
 * installApk. Each onResume registers a connectivity receiver and calls getUserInfo, whose first
 * successful reply shows fragment 0 and then loads the family list that builds the picker popup.
 * Choosing a family stores its id in shared preferences and passes it to the device fragment
 * nested in the first fragment.
 */
package com.galbetia.viessmanndemo;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;
import galbetia.matrix.app.AccountManager;
import galbetia.matrix.app.Matrix;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbetia.activity.PersonalExtendActivity;
import com.galbetia.application.MyApplication;
import com.galbetia.fragment.device.DeviceFragment;
import com.galbetia.fragment.device.SwitchFragment;
import com.galbetia.fragment.me.MeFragment;
import com.galbetia.fragment.temperature.TemperatureFragment;
import com.galbetia.model.CheckEmpowerBean;
import com.galbetia.model.CheckVersionBean;
import com.galbetia.model.EmpowerBean;
import com.galbetia.model.LocalUserInfoBean;
import com.galbetia.model.SetEmpowerBean;
import com.galbetia.service.UpdateSersionService;
import com.galbetia.utils.ActivityManager;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FamilyUtils;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.NetWorkStateReceiver;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.family.adapter.FamilySelectorAdapter;
import com.galbetia.viessmanndemo.family.bean.FamilyBean;
import com.galbetia.widget.wheelview.MListView;
import com.google.gson.Gson;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tool.L;

/**
 * Acts as its own click listener for the family button, item listener for the family list and
 * callback for the update download, so all three interfaces lead into methods below.
 */
public class MainActivity extends BaseMainActivity implements View.OnClickListener, AdapterView.OnItemClickListener, UpdateSersionService.DownloadCallback {
    /**
     * Set to false after the first successful user info reply, so selectFragment(0) runs only once
     * even though getUserInfo repeats on every onResume.
     */
    private boolean init = true;
    private NetWorkStateReceiver mNetWorkStateReceiver;
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press is always more than 2000 ms later and only shows the toast.
     */
    private long exitTime;
    /**
     * Collects activities to close together on exit; here only this activity is added.
     */
    private ActivityManager mActivityManager;

    @Override
    protected void onResume() {
        // The receiver object is reused across resumes; it is registered here and unregistered in
        // onPause, so each register is paired with one unregister.
        if (mNetWorkStateReceiver == null) {
            mNetWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mNetWorkStateReceiver, filter);
        // Refreshes the user data on every return to the screen, not only on creation.
        getUserInfo();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Must mirror the register in onResume, since unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mNetWorkStateReceiver);
        super.onPause();
    }

    /**
     * Filled by ButterKnife.bind in onCreate, which must run before initView reads it.
     */
    @BindView(R.id.bottombar)
    BottomBar mBottomBar;
    /**
     * Fixed order: 0 is the SwitchFragment, 1 the temperature fragment, 2 the me fragment;
     * replaceFragment and handleClick rely on these indices.
     */
    private ArrayList<Fragment> mFragments;
    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mSupportFragmentManager;
    private AccountManager mAccountManager;
    /**
     * Fragment currently shown; it is hidden before the next one is shown.
     */
    private Fragment mLastFragment;
    /**
     * Static flag read in initView; when true, the launching intent's extra decides which reminder
     * dialog opens.
     */
    public static boolean opendialog = false;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_main;
    }

    /**
     * Left empty, so the super implementation does not restore view state from the saved bundle.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved bundle means the super chain restores no fragments, so
        // the ones created in initData are the only ones this screen works with.
        super.onCreate(null);
        title.setVisibility(View.GONE);
        logoImg.setVisibility(View.VISIBLE);
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });
        // The header button starts with a fixed label and is later replaced by the chosen family
        // name in handleClick.
        setRight2("家庭选择");
        setRight2ClickListener(this);
        mActivityManager = new ActivityManager();
        mActivityManager.addActivity(this);
        ButterKnife.bind(this);
        // initView must run before setTemperatureModeEnable, which uses the tab view that initView
        // looks up.
        initView();
        setTemperatureModeEnable(false);
        // Starts the startup chain: update check first, then the authorization check.
        checkVersion();
    }

    /**
     * Reads the system property through reflection because SystemProperties is hidden from the
     * public SDK; any failure, such as a missing class or method, yields false.
     */
    private static boolean isNotch() {
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method mtd = SystemProperties.getMethod("getInt", String.class, int.class);
            int ret = (int) mtd.invoke(null, "ro.miui.notch", 0);
            return (1 == ret);
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * The cutout mode field exists only from API 28 (P), so older versions leave the window
     * attributes untouched.
     */
    @Override
    protected void setLayoutInDisplayCutoutMode(int dimension) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = dimension;
            getWindow().setAttributes(lp);
        }
    }


    /**
     * Sends appType "0" and the installed versionName to the update endpoint; a failed request or
     * a reply without an update continues with checkEmpower, while an offered update goes to
     * notifyUpdate instead.
     */
    private void checkVersion() {
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Without package info there is no version to send, so the whole chain, including the
        // authorization check, is skipped.
        if (info == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("appType", "0");
        params.put("version", info.versionName);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("system/app/checkUpdate"), params, new MyOkHttpUtils.CallBack<CheckVersionBean>() {
            @Override
            public void onFailure(Exception e) {
                checkEmpower();
            }

            @Override
            public void onResponse(CheckVersionBean checkVersionBean) {
                if (checkVersionBean != null) {
                    Log.i("checkupdate", "checkVersionBean = " + new Gson().toJson(checkVersionBean));
                    // Only code "0" with non-null data counts as an offered update; a code of
                    // "301" or a missing data object, for example, falls through to checkEmpower.
                    if (!"301".equals(checkVersionBean.code) && "0".equals(checkVersionBean.code) && checkVersionBean.data != null) {
                        notifyUpdate(checkVersionBean);
                        return;
                    }
                }
                checkEmpower();
            }
        });
    }

    private Dialog updateProgressDialog;
    TextView updateMsg;

    /**
     * updateType "1" forces the update, and cancelling finishes this activity; "2" offers it, and
     * cancelling only closes the dialog without going on to checkEmpower; any other type continues
     * with checkEmpower.
     */
    private void notifyUpdate(final CheckVersionBean checkVersionBean) {
        if ("1".equals(checkVersionBean.data.updateType))//更新类型： 1 强制更新
            DialogUtils.showForceUpdateDialog(this, getString(R.string.update_notice), checkVersionBean.data.dateupExplain, checkVersionBean.data.version, new DialogUtils.OnDialogClick() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    // Stored for the service connection, which reads the package URL from it once
                    // the download service binds.
                    checkVersionBean1 = checkVersionBean;
                    checkPerm();
                }

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        else if ("2".equals(checkVersionBean.data.updateType)) {//2：可选更新
            DialogUtils.showUpdateConfirmDialog(this, getString(R.string.update_notice_un), checkVersionBean.data.dateupExplain, checkVersionBean.data.version, new DialogUtils.OnDialogClick() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    checkVersionBean1 = checkVersionBean;
                    checkPerm();
                }

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();

                }
            });


        } else {
            checkEmpower();
        }
    }

    /**
     * Requests storage read and write together; RxPermissions emits true only when both are
     * granted, so denying either one leads to the refusal dialog.
     */
    private void checkPerm() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    //通过申请
                    Intent intent = new Intent(MainActivity.this, UpdateSersionService.class);
                    // The service is started and also bound: starting keeps it running on its own,
                    // and binding hands its binder to conn, which begins the download.
                    startService(intent);
                    bindService(intent, conn, BIND_AUTO_CREATE);

                } else {
                    showRefuseDialog();

                }
            }
        });
    }


    /**
     * Cannot be dismissed by back or by touching outside; its only button finishes this activity,
     * so refusing storage permission during an update ends the screen.
     */
    private void showRefuseDialog() {
        refuseDialog = new Dialog(this);
        refuseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        refuseDialog.setContentView(R.layout.dialog_refuse);
        TextView title = (TextView) refuseDialog.findViewById(R.id.tv_dialog_msg);
        TextView comfirm = (TextView) refuseDialog.findViewById(R.id.tv_dialog_conform);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("权限已拒绝，请在设置中开启权限后重新下载");
        refuseDialog.setCanceledOnTouchOutside(false);
        refuseDialog.setCancelable(false);
        refuseDialog.show();
        WindowManager.LayoutParams p = refuseDialog.getWindow().getAttributes(); //获取对话框当前的参数值
        // Example: on a 1080 px wide screen the dialog becomes 756 px wide.
        p.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7); //宽度设置为屏幕的0.7
        refuseDialog.getWindow().setAttributes(p); //设置生效
    }

    private Dialog refuseDialog;

    /**
     * Posts with no parameters; the reply's boolean data decides whether the authorization dialog
     * appears, and failures are ignored.
     */
    private void checkEmpower() {
        Map<String, String> params = new HashMap<>();
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/home/checkIsEmpower"), params, new MyOkHttpUtils.CallBack<CheckEmpowerBean>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(CheckEmpowerBean response) {
                if (response != null) {
                    if (response.data) {
                        showEmpower();
                    }
                }
            }
        });
    }

    /**
     * Confirming sends type "2" and status "2" to the authorization endpoint; cancelling sends
     * nothing.
     */
    private void showEmpower() {
        DialogUtils.showEmpowerDialog(this, getString(R.string.empower_dialog_notice), new DialogUtils.OnDialogClick() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                setEmpower("2", "2");
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends an empty physicsId along with the given type and status; both the reply and any
     * failure are ignored.
     */
    private void setEmpower(String type, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("physicsId", "");
        params.put("status", status);
        params.put("type", type);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/device/updateAuthorize"), params, new MyOkHttpUtils.CallBack<SetEmpowerBean>() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(SetEmpowerBean response) {

            }
        });
    }

    /**
     * Plain flag exposed through setMeflag and getMeflag.
     */
    private boolean meflag;

    public void setMeflag(boolean me) {
        meflag = me;
    }

    public boolean getMeflag() {
        return this.meflag;
    }

    private View mTemperatureBottomBar;

    /**
     * The bottom bar gets its tab listener but is hidden, so users cannot switch tabs through it.
     */
    private void initView() {
        mTemperatureBottomBar = findViewById(R.id.tab_t);
        mBottomBar.setOnTabSelectListener(onTabSelectListener);
        mBottomBar.setVisibility(View.GONE);
        initData();
        // Reminder dialogs open only when the static flag is set; the "jump_person_extend" extra
        // picks the kind, and other values show nothing.
        if (opendialog) {
            Intent intent = getIntent();
            if (intent != null) {
                String type = intent.getStringExtra("jump_person_extend");
                switch (type) {
                    case "Maintenance_reminder":
                        String maintainId = intent.getStringExtra("maintainId");
                        String msg_content = intent.getStringExtra("msg_content");
                        ShowDialog(maintainId, msg_content);
                        break;
                    case "Mainyuyue_reminder":
                        String msg = intent.getStringExtra("msg_content");
                        ShowDialogYuyue(msg);
                        break;
                }
            }
        }
    }


    /**
     * Creates the three fragments once, in the index order that selectFragment and handleClick
     * depend on, and caches the fragment manager and account manager used later.
     */
    private void initData() {
        mFragments = new ArrayList<>();
        MeFragment mMeFragment = new MeFragment();
        TemperatureFragment mTemperatureFragment = new TemperatureFragment();
        SwitchFragment deviceFragment = new SwitchFragment();
        mFragments.add(deviceFragment);
        mFragments.add(mTemperatureFragment);
        mFragments.add(mMeFragment);
        mSupportFragmentManager = getSupportFragmentManager();
        mAccountManager = Matrix.accountManager();
    }

    /**
     * Hides the previous fragment and shows the chosen one in a single transaction, adding it to
     * R.id.container on first use. Example: going from 0 to 1 the first time hides fragment 0 and
     * adds the temperature fragment; later switches only hide and show.
     */
    private void selectFragment(int fragmentIndex) {
        L.i("选中了：" + fragmentIndex);
        if (mFragments != null && mFragments.size() > 0) {
            mFragmentTransaction = mSupportFragmentManager.beginTransaction();
            Fragment currentFragment = mFragments.get(fragmentIndex);
            if (mLastFragment != null) {
                mFragmentTransaction.hide(mLastFragment);
            }
            if (mFragmentTransaction != null) {
                if (currentFragment.isAdded()) {
                    mFragmentTransaction.show(currentFragment);
                } else {
                    // The temperature fragment gets a fixed tag so it can be looked up by tag; the
                    // others pass getTag(), which is null for a fragment never added, so they get
                    // no tag.
                    if (currentFragment instanceof TemperatureFragment)
                        mFragmentTransaction.add(R.id.container, currentFragment, "TemperatureFragment");
                    else
                        mFragmentTransaction.add(R.id.container, currentFragment, currentFragment.getTag());
                }
            }
            // Recorded before commit so the next call hides this fragment.
            mLastFragment = currentFragment;
            mFragmentTransaction.commit();
        }
    }

    /**
     * Only enables or disables the tab view, and needs initView to have set mTemperatureBottomBar
     * first.
     */
    public void setTemperatureModeEnable(boolean enable) {
        mTemperatureBottomBar.setEnabled(enable);
    }

    /**
     * Maps tab ids to fragment indices: temperature tab to 1, me tab to 2, and any other id to 0.
     */
    private void replaceFragment(int tabId) {
        switch (tabId) {
            case R.id.tab_t:
                selectFragment(1);
                break;
            case R.id.tab_me:
                selectFragment(2);
                break;
            default:
                selectFragment(0);
                break;
        }
    }

    private OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelected(int tabId) {
            replaceFragment(tabId);

        }
    };


    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer first; otherwise two presses within 2000 ms exit. Example: a
        // press at 10000 ms shows the toast and stores 10000; a second press at 11500 ms is 1500
        // ms later, so all tracked activities finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDrawerOpen()) {
                closeDrawer();
                return true;
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    mActivityManager.finishAllActivity();
                    finish();
                }
                // super.onKeyDown is not called for these presses, so its back handling does not
                // run.
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming sends agreement for the given maintenance id through agree; cancelling only
     * closes the dialog.
     */
    private void ShowDialog(String maintainId, String msg_content) {
        DialogUtils.showHelpDialog(this, null, msg_content, getString(R.string.no), getString(R.string.yes), new DialogUtils.OnDialogClick() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                agree(maintainId);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the appointment message only; both buttons just close the dialog.
     */
    private void ShowDialogYuyue(String msg) {
        DialogUtils.showConfirmDialog(MainActivity.this, msg, new DialogUtils.OnDialogClick() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs two separate requests: the account profile, used for the avatar, and the server user
     * record, which drives the name, the hidden menu item and the family list.
     */
    private void getUserInfo() {
        Single.create(new SingleOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(final SingleEmitter<Map<String, Object>> e) throws Exception {
                // The profile callback is wrapped in a Single so the call runs on a new thread and
                // the result arrives on the main thread, where updateIcon changes views; errors
                // are only printed.
                mAccountManager.getUserProfile(new MatrixCallback<Map<String, Object>>() {
                    @Override
                    public void success(Map<String, Object> objectMap) {
                        e.onSuccess(objectMap);
                    }

                    @Override
                    public void error(MatrixError error) {
                        Log.e("wcvip", error.getMessage());
                        e.onError(error);
                    }
                });
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, Object>>() {
            @Override
            public void accept(Map<String, Object> userInfo) throws Exception {
                L.e("user:" + userInfo.toString());
                MainActivity.this.updateIcon(userInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

        MyOkHttpUtils.get().get(MyUrlUtils.getFullURL("user/info"), new MyOkHttpUtils.CallBack<LocalUserInfoBean>() {

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(MainActivity.this, "用户信息获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(LocalUserInfoBean userInfoBean) {
                // Only code "200" counts as success; any other code shows the server's message.
                if ("200".equals(userInfoBean.code)) {
                    MyApplication.setLocalUserInfo(userInfoBean);
                    // First success only: shows fragment 0; later resumes skip this step, so the
                    // current tab is kept.
                    if (init) {
                        init = false;
                        selectFragment(0);
                    }
                    updateView(userInfoBean);
                } else {
                    Toast.makeText(MainActivity.this, userInfoBean.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Puts the "_avatar" entry of the profile map into the drawer and header and caches it in
     * shared preferences.
     */
    private void updateIcon(Map<String, Object> userInfo) {
        String pic = (String) userInfo.get("_avatar");
        setUserIcon(pic);
        setBack2(pic);
        SPUtils.setShareData(MainActivity.this, "_avatar", pic);
    }

    /**
     * Building the picker needs code "0" and non-null data; a "0" reply without data changes
     * nothing.
     */
    private void getFamilyList(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/family/list"), params, new MyOkHttpUtils.CallBack<FamilyBean>() {


            @Override
            public void onFailure(Exception e) {
                Toast.makeText(MainActivity.this, "获取家庭列表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(FamilyBean familyBean) {
                if ("0".equals(familyBean.code)) {
                    if (familyBean.data != null) {
                        createFamilySelector(familyBean);
                    }
                } else {
                    Toast.makeText(MainActivity.this, familyBean.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each step checks data for null on its own: a non-empty name updates the drawer and is
     * cached, a phone number whose string form ends in a fixed suffix shows the hidden menu item,
     * and a non-empty userId loads the family list.
     */
    private void updateView(LocalUserInfoBean userInfoBean) {
        if (userInfoBean.data != null && !TextUtils.isEmpty(userInfoBean.data.userName)) {
            String nickname = userInfoBean.data.userName;
            setUserName(nickname);
            SPUtils.setShareData(MainActivity.this, "nickname", nickname);
        }
        if (userInfoBean.data != null && String.valueOf(userInfoBean.data.phonenumber).endsWith("07329")) {
            findViewById(R.id.drawer_ll_menuitem_gone).setVisibility(View.VISIBLE);
        }
        if (userInfoBean.data != null && !TextUtils.isEmpty(userInfoBean.data.userId)) {
            getFamilyList(userInfoBean.data.userId);
        }
    }

    @Override
    protected void onMenuItemClick(View v) {
        // Routes drawer items; most open PersonalExtendActivity with a page key in the
        // "jump_person_extend" extra, and item 6 asks to log out.
        switch (v.getId()) {
            case R.id.drawer_ll_head:
                modifyUser();
                break;
            case R.id.drawer_ll_menuitem1:
                msg();
                break;
            case R.id.drawer_ll_menuitem2:
                familyManage();
                break;
            case R.id.drawer_ll_menuitem3:
                setting();
                break;
            case R.id.drawer_ll_menuitem4:
                instructions();
                break;
            case R.id.drawer_ll_menuitem5:
                help();
                break;
            case R.id.drawer_ll_menuitem6:
                showDialog();
                break;
            case R.id.drawer_ll_menuitem7:
                vediotutorial();
                break;
            case R.id.drawer_ll_menuitem_gone:
                exceptionList();
                break;
        }
    }

    /**
     * Opens the page that can only be reached through the hidden menu item.
     */
    private void exceptionList() {
        Intent intent = new Intent(MainActivity.this, PersonalExtendActivity.class);
        intent.putExtra("jump_person_extend", "exception");
        startActivity(intent);
    }

    private void familyManage() {

        // Sets selection mode 1 before opening the family page; the picker's add entry uses mode 3
        // instead.
        MyApplication.setIsSelectFamily(1);
        Intent intent1 = new Intent(MainActivity.this, PersonalExtendActivity.class);
        intent1.putExtra("jump_person_extend", "family");
        startActivity(intent1);
    }

    private void msg() {
        Intent intent2 = new Intent(MainActivity.this, PersonalExtendActivity.class);
        intent2.putExtra("jump_person_extend", "msg");
        startActivity(intent2);
    }

    private void help() {

        Intent intent2 = new Intent(MainActivity.this, PersonalExtendActivity.class);
        intent2.putExtra("jump_person_extend", "service_help");
        startActivity(intent2);
    }

    private void instructions() {
        Intent intent2 = new Intent(MainActivity.this, PersonalExtendActivity.class);
        intent2.putExtra("jump_person_extend", "instructions");
        startActivity(intent2);
    }

    private void setting() {
        Intent intent3 = new Intent(MainActivity.this, PersonalExtendActivity.class);
        intent3.putExtra("jump_person_extend", "heep_setting");
        startActivity(intent3);
    }

    private void modifyUser() {
        Intent intent = new Intent(MainActivity.this, PersonalExtendActivity.class);
        intent.putExtra("jump_person_extend", "person_info");
        startActivity(intent);
    }

    private void vediotutorial() {
        Intent intent = new Intent(MainActivity.this, PersonalExtendActivity.class);
        intent.putExtra("jump_person_extend", "Videotutorial");
        startActivity(intent);

    }

    /**
     * On confirm it logs out of the account, deletes the push alias, opens LoginActivity and
     * finishes this activity.
     */
    private void showDialog() {
        DialogUtils.showHelpDialog(MainActivity.this, null, getString(R.string.sign_out_toast), getString(R.string.cancel), getString(R.string.confim), new DialogUtils.OnDialogClick() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                mAccountManager.logout();
                pushCancle();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes the push alias stored under "user_id"; only a failed removal gives feedback, as a
     * toast and a log line.
     */
    private void pushCancle() {
        final String id = SPUtils.getShareData(this, "user_id");
        PushAgent.getInstance(this).deleteAlias(id, "galbetia", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                if (!b) {
                    if (MainActivity.this != null) {
                        ToastUtil.showToast(MainActivity.this, getString(R.string.del_alias));
                        L.e("fail" + s);
                    }
                }
            }
        });
    }


    /**
     * Built by createFamilySelector after the family list arrives; it is null until then, so the
     * header button does nothing before that.
     */
    PopupWindow familySelector;
    /**
     * Server families followed by one extra add family entry, which is always the last item.
     */
    private List<FamilyBean.Family> data;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right2) {
            // Shows the picker only after it has been built.
            if (familySelector != null && data.size() > 0) {
                View parent = (View) v.getParent();
                int heighDp = 24;
                // Example with density 3: parent height 150 px and button bottom 130 px give yOff
                // = 150 - 130 - 72 = -52, so the popup is pulled up 52 px.
                int yOff = parent.getHeight() - v.getBottom() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heighDp, getResources().getDisplayMetrics());
                int arrowMargeRight = 10;
                // Example: on a 1080 px screen with density 3 and the button's left edge at 900
                // px, toCenter = 900 - 720 + 30 = 210, and the popup is shifted 210 px left.
                int toCenter = v.getLeft() - getResources().getDisplayMetrics().widthPixels * 2 / 3 + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, arrowMargeRight, getResources().getDisplayMetrics());
                familySelector.showAsDropDown(v, -toCenter, yOff);
            }
        }
    }

    /**
     * Builds the picker from the reply: passes the list to FamilyUtils.handleProvince, copies it,
     * drops null entries, appends the add family entry, then applies the saved selection.
     */
    private void createFamilySelector(FamilyBean familyBean) {
        FamilyUtils.handleProvince(familyBean.data);
        data = new ArrayList<>();
        data.addAll(familyBean.data);
        // removeAll with a singleton collection drops every null element, not just the first.
        data.removeAll(Collections.singleton(null));
        FamilyBean familyBean2 = new FamilyBean();
        // Family is an inner class, so an outer FamilyBean instance is needed to create one.
        FamilyBean.Family sb = familyBean2.new Family();
        sb.familyName = "添加家庭";
        data.add(sb);
        FamilySelectorAdapter adapter = new FamilySelectorAdapter(this, data);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_family_selector, null);
        // The arrow row is one third of the screen wide, e.g. 360 px on a 1080 px screen.
        view.findViewById(R.id.top_sjx).getLayoutParams().width = getResources().getDisplayMetrics().widthPixels / 3;
        MListView lv = (MListView) view.findViewById(R.id.family_lv);
        lv.setClipToOutline(true);
        lv.setOnItemClickListener(this);
        lv.setAdapter(adapter);
        // -2 is WRAP_CONTENT for both width and height.
        familySelector = new PopupWindow(view, -2, -2);
        familySelector.setFocusable(true);
        setCurrentFamily();
    }

    /**
     * Picks the index whose familyId matches the saved id, or 0 when no id is saved or none
     * matches, and does so without a device list refresh. With no server families only the add
     * entry remains, so index 0 is also the last index and the family page opens.
     */
    private void setCurrentFamily() {
        String currentId = SPUtils.getShareData(this, "currentFamily");
        int sel = 0;
        if (!TextUtils.isEmpty(currentId)) {
            for (int i = 0; i < data.size(); i++) {
                if (currentId.equals(data.get(i).familyId)) {
                    sel = i;
                    break;
                }
            }
        }
        handleClick(sel, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handleClick(position, true);
    }

    /**
     * The last index always means add family: it sets selection mode 3 and opens the family page
     * without changing the saved family. Otherwise it saves the id, puts the name on the header
     * button and passes the family to the nested DeviceFragment; refresh is true for user taps and
     * false for the automatic pick.
     */
    private void handleClick(int sel, boolean refresh) {
        familySelector.dismiss();
        if (sel == data.size() - 1) {
            MyApplication.setIsSelectFamily(3);
            Intent intent = new Intent(MainActivity.this, PersonalExtendActivity.class);
            intent.putExtra("jump_person_extend", "family");
            startActivity(intent);
            return;
        }
        FamilyBean.Family family = data.get(sel);
        SPUtils.setShareData(this, "currentFamily", family.familyId);
        setRight2(family.familyName);
        // Relies on index 0 holding a SwitchFragment whose child at index 1 is a DeviceFragment.
        SwitchFragment share = (SwitchFragment) mFragments.get(0);
        Fragment fragment1 = share.mFragments.get(1);
        if (fragment1 != null) {
            ((DeviceFragment) fragment1).getDeviceListFromFamily(family, refresh);
        }
    }

    /**
     * Runs once the download service binds and starts the download with the URL from
     * checkVersionBean1, which the update dialog stored before checkPerm.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            UpdateSersionService.DownloadBinder binder = (UpdateSersionService.DownloadBinder) iBinder;
            binder.getService().downApk(checkVersionBean1.data.packageUrl, MainActivity.this);

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    private CheckVersionBean checkVersionBean1;

    /**
     * Creates the progress dialog on first use and reuses it afterwards; it cannot be cancelled,
     * so the screen waits on the download.
     */
    @Override
    public void onPrepare() {
        if (updateProgressDialog == null) {
            updateProgressDialog = new Dialog(this);
            updateProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            updateProgressDialog.setContentView(R.layout.dialog_update_progress);
            // updateMsg is set only here, so onProgress, onComplete and onFail need onPrepare to
            // have run first.
            updateMsg = (TextView) updateProgressDialog.findViewById(R.id.tv_dialog_msg);
            updateMsg.setText("准备下载更新");
            updateProgressDialog.setCancelable(false);
            updateProgressDialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams p = updateProgressDialog.getWindow().getAttributes(); //获取对话框当前的参数值
            p.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7); //宽度设置为屏幕的0.7
            updateProgressDialog.getWindow().setAttributes(p); //设置生效
        }
        updateProgressDialog.show();
    }

    @Override
    public void onProgress(int progress) {
        // Example: progress 42 shows the downloading text followed by 42%.
        updateMsg.setText("正在下载" + progress + "%");
    }
    @Override
    public void onComplete(final File file) {
        updateMsg.setText("下载完成准备更新");
        // Waits 1000 ms so the completion message can be seen before the installer starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                installApk(file);
            }
        }, 1000);

    }

    /**
     * Builds an install intent for the APK; from Android N it uses a FileProvider content URI
     * whose authority is the package name plus ".fileprovider", while older versions use a file
     * URI.
     */
    private void installApk(File file) {
        Uri uri = FileProvider.getUriForFile(MainActivity.this, getApplicationContext().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Intent.FLAG_GRANT_WRITE_URI_PERMISSION  --- 读写权限
            // Intent.FLAG_GRANT_READ_URI_PERMISSION ---- 只读权限
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Grants read and write on the URI to every activity that can handle the intent.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(intent);
        // Ends this app's process right after starting the installer.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Only changes the message text; the dialog is not closed here.
     */
    @Override
    public void onFail(String errorMsg) {
        updateMsg.setText("下载错误");
    }

    /**
     * Posts the maintenance id with maintainWish "1"; code "0" shows a success toast, any other
     * code shows the server's message, and a failed request shows a failure toast.
     */
    private void agree(String maintainId) {
        Map<String, String> params = new HashMap<>();
        params.put("maintainId", maintainId);
        params.put("maintainWish", "1");
        Log.i("wcvip", "agree maintainId = " + maintainId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("system/tBoilerBasicinfo/confirmMaintain"), params, new MyOkHttpUtils.CallBack<EmpowerBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(MainActivity.this, "预约失败");
            }

            @Override
            public void onResponse(EmpowerBean response) {
                if ("0".equals(response.code)) {
                    ToastUtil.showToast(MainActivity.this, "预约成功");
                } else
                    ToastUtil.showToast(MainActivity.this, response.msg);
            }
        });
    }
}
