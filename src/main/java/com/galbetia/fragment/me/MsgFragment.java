/*
 * Shows the user's message centre as two tabs: fault warnings in a ListView and system notices in
 * a swipe-to-delete RecyclerView, with only one list visible at a time. Each tab loader posts the
 * user id to a server list endpoint inside an RxJava Single, refills the shared backing list on
 * the main thread and switches which list is shown. The static currentPage records the active tab,
 * so the clear-all dialog and a newly created view act on the same tab. Deleting posts
 * comma-joined ids to a removal endpoint and then reloads that tab. Tapping an item opens
 * MsgContentFragment with a title, a type of "1" for faults or "2" for notices, and the message
 * id.
 */
package com.galbetia.fragment.me;

import galbetia.matrix.MatrixCallback;
import galbetia.matrix.MatrixError;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galbetia.adapter.FaultMsgAdapter;
import com.galbetia.adapter.MsgAdapter;
import com.galbetia.application.MyApplication;
import com.galbetia.dataEngine.ServiceDataManager;
import com.galbetia.model.DelBean;
import com.galbetia.model.FaultMsgBean;
import com.galbetia.model.LocalUserInfoBean;
import com.galbetia.model.MsgListBean;
import com.galbetia.utils.DialogUtils;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.utils.MyOkHttpUtils;
import com.galbetia.utils.MyUrlUtils;
import com.galbetia.utils.SPUtils;
import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.ReactLoadView;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tool.L;

/**
 * Implements SwipeItemClickListener itself, so row taps in the notice RecyclerView arrive at
 * onItemClick below.
 */
public class MsgFragment extends Fragment implements SwipeItemClickListener {

    public static final String TAG = "MsgFragment";
    @BindView(R.id.msg_recycleView)
    SwipeMenuRecyclerView msg_list;
    @BindView(R.id.lv_faultmsglist)
    ListView lvFaultMsgList;
    @BindView(R.id.no_msg_toast)
    TextView no_msg_toast;
    @BindView(R.id.fault_msg)
    TextView fault_msg;
    @BindView(R.id.notification_msg)
    TextView notification_msg;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are only usable between those two calls.
     */
    Unbinder mUnbinder;
    private HashMap<String, Object> DeviceParam;
    /**
     * MsgAdapter holds this same list; initNoticeData clears and refills this instance, so the
     * adapter sees new rows after notifyDataSetChanged, and positions from swipe-menu and row
     * clicks index into it.
     */
    private List<MsgListBean.Data> msgBeanList_new;
    private LinearLayoutManager layoutManager;
    private MsgAdapter adapter;
    private FaultMsgAdapter faultAdapter;
    /**
     * FaultMsgAdapter holds this same list, and delAllFault takes the ids it joins from it.
     */
    private List<FaultMsgBean.Data> faultData;
    private ReactLoadView mReactLoadView;//加载中
    /**
     * Holds both list loads so that onDestroyView can dispose them; once disposed, a pending
     * Single no longer delivers to consumers that touch views.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Being static, the value outlives any one fragment instance, so a new instance's
     * onViewCreated reopens the last tab; showDialog also reads it to choose which list to clear.
     */
    public static int currentPage = 1; //当前显示的是故障警示页面还是系统通知,1：故障 2:系统通知

    public MsgFragment() {
    }

    /**
     *  侧滑删除
     *
     */

    //创建菜单，可添加多个
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
            // 1,添加右边菜单
            rightMenu.addMenuItem(new SwipeMenuItem(getActivity()).setBackground(R.color.error_red)
                    .setText("删除").setTextColor(Color.WHITE).setWidth(width).setHeight(-1));
        }
    };
    //菜单点击监听
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge bridge) {
            bridge.closeMenu();
            int adapterPosition = bridge.getAdapterPosition();
            DelNoticeMsg(msgBeanList_new.get(adapterPosition).informId + "");
            adapter.removeData(adapterPosition);
            int size = msgBeanList_new.size();
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and creates both adapters over empty lists here, so both lists exist
        // before onViewCreated starts the first load.
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        msgBeanList_new = new ArrayList<>();
        adapter = new MsgAdapter(getActivity(), msgBeanList_new);
        layoutManager = new LinearLayoutManager(getActivity());
        //mMenuItemClickListener代表你的菜单点击事件的侦听器
        msg_list.setSwipeMenuItemClickListener(mMenuItemClickListener);
        msg_list.setSwipeMenuCreator(swipeMenuCreator);
        msg_list.setSwipeItemClickListener(this);
        msg_list.setLayoutManager(layoutManager);
        msg_list.setAdapter(adapter);

        faultData = new ArrayList<>();
        // Fault rows open the detail page with msgType "1" and faultMainId, replacing the host
        // activity's fl_app_constrainer container under the tag "MsgContentFragment".
        faultAdapter = new FaultMsgAdapter(getActivity(), faultData) {
            @Override
            public void onFaultClick(FaultMsgBean.Data data) {
                Bundle bundle = new Bundle();
                bundle.putString("msg_title", data.faultName);
                bundle.putString("msgType", "1");
                bundle.putString("msgId", data.faultMainId);
                MsgContentFragment instances = new MsgContentFragment();
                instances.setArguments(bundle);
                FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                        R.id.fl_app_constrainer, instances, "MsgContentFragment", true, true);


            }
        };
        lvFaultMsgList.setAdapter(faultAdapter);
        return view;
    }

    /**
     * Each tab click reloads that tab from the server, even when the tab is already selected.
     */
    @OnClick({R.id.fault_msg, R.id.notification_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fault_msg:
                initFaultData();
                break;
            case R.id.notification_msg:
                initNoticeData();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both loaders call show on mReactLoadView, so it must be built before either runs; it is
        // built here because it needs the inflated view.
        mReactLoadView = new ReactLoadView(getActivity(), view);
        // Only 1 selects faults; any other value falls through to notices.
        if (currentPage == 1) {
            initFaultData();
        } else {
            initNoticeData();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.msg_center);
        ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).setRight(getResources().getString(R.string.clear_all));
        ((BaseActivity) getActivity()).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mReactLoadView.dismiss();
        mDisposables.clear();
        mUnbinder.unbind();
    }

    /**
     * Selects the notice tab, shows the loading view and requests the notice list; on success the
     * list is replaced wholesale and the RecyclerView is shown, and on error only the loading view
     * is dismissed.
     */
    private void initNoticeData() {
        currentPage = 2;
        initNoticeTitle();
        mReactLoadView.setDisPlayContent(getString(R.string.data_loading));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();
        // The Single wraps the callback-style HTTP call: onResponse emits success, and onFailure
        // emits an error only if the subscription has not been disposed.
        mDisposables.add(Single.create(new SingleOnSubscribe<MsgListBean>() {
            @Override
            public void subscribe(final SingleEmitter<MsgListBean> e) throws Exception {
                LocalUserInfoBean localUserInfoBean = MyApplication.getLocalUserInfoBean();
                // Without a user id the Single fails at once, so the error consumer dismisses the
                // loading view.
                if (localUserInfoBean.data == null || TextUtils.isEmpty(localUserInfoBean.data.userId)) {
                    e.onError(new IllegalStateException("no user id"));
                    return;
                }
                Map<String, String> param = new HashMap<>();
                param.put("userId", localUserInfoBean.data.userId);
                L.i("msgFragment:userId = " + localUserInfoBean.data.userId);
                MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/message/noticeMessageList"), param, new MyOkHttpUtils.CallBack<MsgListBean>() {
                    @Override
                    public void onFailure(Exception ex) {
                        // Toasts the message and dismisses the loading view directly, so dismissal
                        // happens even when the subscription is disposed and no error is emitted.
                        ToastUtil.showToast(getActivity(), ex.getMessage());
                        if (!e.isDisposed()) {
                            e.onError(ex);
                        }
                        mReactLoadView.dismiss();
                    }

                    @Override
                    public void onResponse(MsgListBean response) {
                        L.i("msgFragment:code = " + response.getCode() + ",count = " + response.getCount());
                        e.onSuccess(response);
                    }
                });
            }
        }).observeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MsgListBean>() {
            @Override
            public void accept(MsgListBean response) throws Exception {
                // Clears and refills the list the adapter holds instead of assigning a new one, so
                // MsgAdapter keeps pointing at the current rows.
                msgBeanList_new.clear();
                for (int i = 0; i < response.getData().size(); i++) {
                    msgBeanList_new.add(response.getData().get(i));
                }
                adapter.notifyDataSetChanged();
                mReactLoadView.dismiss();
                // Only one list is visible at a time; the fault loader swaps these two back.
                msg_list.setVisibility(View.VISIBLE);
                lvFaultMsgList.setVisibility(View.GONE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mReactLoadView.dismiss();
                e.printStackTrace();
            }
        }));
    }

    /**
     * Highlights the notice tab in the primary colour and resets the fault tab to black on white;
     * initFaultTitle does the reverse.
     */
    private void initNoticeTitle() {
        notification_msg.setTextColor(getResources().getColor(R.color.white));
        notification_msg.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        fault_msg.setTextColor(getResources().getColor(R.color.black));
        fault_msg.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Same flow as initNoticeData for the fault list, except that a null data array leaves the
     * list empty instead of being iterated.
     */
    private void initFaultData() {
        currentPage = 1;
        initFaultTitle();
        mReactLoadView.setDisPlayContent(getString(R.string.data_loading));
        mReactLoadView.setICONType(ReactLoadView.ICON_TYPE.LOADING);
        mReactLoadView.show();
        mDisposables.add(Single.create(new SingleOnSubscribe<FaultMsgBean>() {
            @Override
            public void subscribe(final SingleEmitter<FaultMsgBean> e) throws Exception {
                LocalUserInfoBean localUserInfoBean = MyApplication.getLocalUserInfoBean();
                // A missing user record or an empty userId fails the Single at once, with no
                // request sent, and the error consumer dismisses the loading view.
                if (localUserInfoBean.data == null || TextUtils.isEmpty(localUserInfoBean.data.userId)) {
                    e.onError(new IllegalStateException("no user id"));
                    return;
                }
                Map<String, String> param = new HashMap<>();
                param.put("userId", localUserInfoBean.data.userId);
                L.i("msgFragment:userId = " + localUserInfoBean.data.userId);
                MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/message/faultMessageList"), param, new MyOkHttpUtils.CallBack<FaultMsgBean>() {
                    @Override
                    public void onFailure(Exception ex) {
                        ToastUtil.showToast(getActivity(), ex.getMessage());
                        if (!e.isDisposed()) {
                            e.onError(ex);
                        }
                        mReactLoadView.dismiss();
                    }

                    @Override
                    public void onResponse(FaultMsgBean response) {
                        L.i("msgFragment:code = " + response.code + ",count = " + response.count);
                        e.onSuccess(response);
                    }
                });
            }
        }).observeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<FaultMsgBean>() {
            @Override
            public void accept(FaultMsgBean response) throws Exception {
                faultData.clear();
                // A null data field just yields an empty fault list after the clear above.
                if (response.data != null) {
                    for (int i = 0; i < response.data.size(); i++) {
                        faultData.add(response.data.get(i));
                    }
                }
                faultAdapter.notifyDataSetChanged();


                mReactLoadView.dismiss();
                msg_list.setVisibility(View.GONE);
                lvFaultMsgList.setVisibility(View.VISIBLE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mReactLoadView.dismiss();
                e.printStackTrace();
            }
        }));
    }

    private void initFaultTitle() {
        fault_msg.setTextColor(getResources().getColor(R.color.white));
        fault_msg.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        notification_msg.setTextColor(getResources().getColor(R.color.black));
        notification_msg.setBackgroundColor(getResources().getColor(R.color.white));
    }


    private void readFlag(final String id) {
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter e) throws Exception {
                HashMap<String, Object> arg = new HashMap<>();
                arg.put("deviceId", SPUtils.getShareData(getActivity(), "device_num"));
                arg.put("msgId", id);
                ServiceDataManager.getInstance().requestAsync("updateMsgRead", arg, new MatrixCallback<String>() {
                    @Override
                    public void success(String value) {
                        e.onComplete();
                    }

                    @Override
                    public void error(MatrixError error) {
                        e.onError(error);
                    }
                });
            }
        }).observeOn(Schedulers.newThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {

            }
        });
    }


    /**
     * Posts the comma-separated fault ids as "ids". A response code of 500 shows the server's
     * message, any other code shows the cleared toast, and either way the fault list is reloaded
     * to match the server.
     */
    private void DelFaultMsg(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", id);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/message/removeFaultMessage"), params, new MyOkHttpUtils.CallBack<DelBean>() {
            @Override
            public void onFailure(Exception e) {
                // On a network failure it only toasts; nothing is reloaded, so the screen keeps
                // what the adapter currently holds.
                ToastUtil.showToast(getActivity(), "操作失败");

            }

            @Override
            public void onResponse(DelBean response) {
                //refresh
                if (response.code == 500) {
                    ToastUtil.showToast(getActivity(), response.msg);
                } else {
                    ToastUtil.showToast(getActivity(), "信息已清空");
                }
                initFaultData();
            }


        });
    }


    /**
     * Requires the cached user record to have data, since userId is read from it directly; the
     * response is handled as in DelFaultMsg, except that the notice list is reloaded.
     */
    private void DelNoticeMsg(final String id) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", id);
        LocalUserInfoBean localUserInfoBean = MyApplication.getLocalUserInfoBean();
        params.put("userId", localUserInfoBean.data.userId);
        MyOkHttpUtils.get().post(MyUrlUtils.getFullURL("api/message/removeNoticeMessage"), params, new MyOkHttpUtils.CallBack<DelBean>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtil.showToast(getActivity(), "操作失败");

            }

            @Override
            public void onResponse(DelBean response) {
                //refresh
                if (response.code == 500) {
                    ToastUtil.showToast(getActivity(), response.msg);
                } else {
                    ToastUtil.showToast(getActivity(), "信息已清空");
                }
                initNoticeData();
            }


        });
    }


    /**
     * Handles row taps from the swipe RecyclerView; position indexes msgBeanList_new, and the
     * detail page gets msgType "2", the headline as its title and the informId.
     */
    @Override
    public void onItemClick(View itemView, int position) {

        MsgListBean.Data data = msgBeanList_new.get(position);

        Bundle bundle = new Bundle();
        bundle.putString("msg_title", data.headline);
        bundle.putString("msgType", "2");
        bundle.putString("msgId", data.informId);
        MsgContentFragment instances = new MsgContentFragment();
        instances.setArguments(bundle);
        FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(),
                R.id.fl_app_constrainer, instances, "MsgContentFragment", true, true);

    }


    /**
     * 删除所有消息
     */
    private void showDialog() {
        DialogUtils.showHelpDialog(getActivity(), null, getString(R.string.del_all_msg),
                getString(R.string.cancel), getString(R.string.confim), new DialogUtils.OnDialogClick() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        if (currentPage == 1) {
                            delAllFault();
                        } else {
                            delAllNotice();
                        }
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Joins every loaded informId with commas and no trailing comma, so ids 7, 9 and 12 give
     * "7,9,12"; with an empty list the request is sent with an empty ids string.
     */
    private void delAllNotice() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msgBeanList_new.size(); i++) {
            sb.append(msgBeanList_new.get(i).informId);
            if (i < msgBeanList_new.size() - 1) {
                sb.append(",");
            }
        }
        DelNoticeMsg(sb.toString() + "");
    }

    /**
     * Same join over faultMainId; a single fault with id 4 gives just "4", because a comma is
     * added only before a following item.
     */
    private void delAllFault() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < faultData.size(); i++) {
            sb.append(faultData.get(i).faultMainId);
            if (i < faultData.size() - 1) {
                sb.append(",");
            }
        }
        DelFaultMsg(sb.toString() + "");
    }

}
