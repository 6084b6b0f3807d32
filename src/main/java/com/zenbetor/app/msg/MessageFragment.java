/*
 * Shows the user's messages in a list with three filter tabs (all, fault, notice), loads each
 * tab's data through MessageViewModel live results, and shows per-type counts in the tab labels.
 * Tab clicks, pull-to-refresh, onResume and successful authorization or device-share actions all
 * call getMessageList, which picks a view-model request from messageType. The results come back to
 * setAllMessageListResult or setMessageListResult, which pass the list on to setMessageListData.
 * The shared field viewRefreshState is set before each request and decides whether the loading
 * overlay appears and how the adapter swaps data. getMessageList uses viewModel, so onInitData
 * must run before any resume, click or action reaches it.
 */
package com.zenbetor.app.msg;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.galbetia.utils.ToastUtil;
import com.galbetia.viessmanndemo.databinding.FragmentMessageListBinding;
import com.galbetia.widget.CommonLoadingView;
import com.bumptech.glide.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenbetor.app.component.alert.MsgAlertDialog;
import com.zenbetor.app.component.arch.ViewModelCore;
import com.zenbetor.app.component.base.BaseFragment;
import com.zenbetor.app.component.helper.ColorHelper;
import com.zenbetor.app.component.helper.ViewHelperKt;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.component.network.RequestBody;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.component.widget.refresh.ViewRefreshState;
import com.zenbetor.app.main.MainActivity;
import com.zenbetor.app.msg.adapter.MessageAdapter;
import com.zenbetor.app.msg.viewmodel.MessageViewModel;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.data.model.Message;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

/**
 * Acts as its own tab-click and pull-to-refresh listener, so one onClick handles all three tab
 * buttons.
 */
public class MessageFragment extends BaseFragment<FragmentMessageListBinding> implements View.OnClickListener, OnRefreshListener {

    private MessageViewModel viewModel;
    // 1 = fault, 2 = notice, anything else = all
    private int messageType = 0;
    /**
     * Fault total taken from the first value of the all-list result, lowered by one when a fault
     * message is deleted, and used to rebuild the fault and all tab labels.
     */
    private int faultMessageCount = 0;
    /**
     * Notice total taken from the second value of the all-list result, lowered by one when a
     * notice message is deleted.
     */
    private int noticeMessageCount = 0;
    /**
     * Created once with the fragment and attached to the list again in each onInitView.
     */
    private final MessageAdapter adapter = new MessageAdapter();
    /**
     * Stays null until onInitView runs, so every show and dismiss checks for null first.
     */
    private CommonLoadingView loadView;
    /**
     * Refresh (pull-to-refresh, resume) hides the loading overlay and swaps data in place; Append
     * (tab click, share or auth success) shows the overlay and clears the adapter first.
     */
    private ViewRefreshState viewRefreshState = ViewRefreshState.Default;

    /**
     * The pending 10-second mark-read timer; it is replaced every time a new list is applied.
     */
    private Disposable delayDisposable;

    @Override
    public FragmentMessageListBinding onCreateViewBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentMessageListBinding.inflate(inflater, container, false);
    }

    @Override
    public void onInitView() {
        // The overlay is attached to the binding root and is shown only for requests that are not
        // in the Refresh state.
        loadView = new CommonLoadingView(requireContext(), binding.getRoot());

        binding.messageListAll.setOnClickListener(this);
        // PILL corner sizes give the tab buttons fully rounded ends.
        binding.messageListAll.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build());
        binding.messageListFault.setOnClickListener(this);
        binding.messageListFault.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build());
        binding.messageListNotice.setOnClickListener(this);
        binding.messageListNotice.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build());

        binding.messageRefreshLayout.setOnRefreshListener(this);
        binding.messageListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.messageListView.setItemViewCacheSize(4);
        binding.messageListView.setItemAnimator(null);
        binding.messageListView.setAdapter(adapter);
        // A click on an item deletes that message on the server and then removes it from the
        // adapter.
        adapter.setOnItemClickListener(this::deleteMessage);

        // Asks the user to confirm before sending the mark-all-read request.
        ViewHelperKt.setSingleClick(binding.messageListMark, 0L, view -> showMarkAllMessageAlert());

        // Highlights the All tab at start, which matches messageType 0, a value getMessageList
        // treats as all.
        setMessageTabStyle(binding.messageListAll);

        adapter.setOnAuthClickListener(this::confirmAuth);
        adapter.setOnDeviceShareAcceptListener(this::acceptDeviceShare);
        adapter.setOnDeviceShareRefuseListener(this::refuseDeviceShare);

        binding.messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Selected messages are marked read only once scrolling stops; an empty selection
                // sends no request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Set<Message> selectedMessages = adapter.getSelectedMessages();
                    if (!selectedMessages.isEmpty()) {
                        markMessageReadState(selectedMessages);
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Removes the overlay when the fragment is hidden so it does not stay on screen for a
        // request still in flight.
        if (hidden) {
            if (loadView != null) {
                loadView.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Closes any refresh animation still running, using the old state, before the tab changes.
        binding.messageRefreshLayout.finish(viewRefreshState);
        // Append makes the new tab's load show the overlay and clear the adapter before filling
        // it.
        viewRefreshState = ViewRefreshState.Append;
        messageType = getMessageType(v);
        setMessageTabStyle(v);
        getMessageList();
    }

    private void setMessageTabStyle(View msgTabView) {
        // Reads the theme's colorAccent attribute; the selected tab gets accent text on white and
        // all other tabs get white text on accent.
        int colorAccent = ColorHelper.getAttrColorValue(requireContext(), R.attr.colorAccent);
        // Only MaterialButton children are styled; any other child of the tab row is left as it
        // is.
        for (int i = 0; i < binding.messageListTab.getChildCount(); i++) {
            View msgTabChildView = binding.messageListTab.getChildAt(i);
            if (msgTabChildView instanceof MaterialButton) {
                MaterialButton materialButton = (MaterialButton) msgTabChildView;
                if (materialButton.getId() == msgTabView.getId()) {
                    materialButton.setTextColor(colorAccent);
                    materialButton.setBackgroundColor(Color.WHITE);
                } else {
                    materialButton.setTextColor(Color.WHITE);
                    materialButton.setBackgroundColor(colorAccent);
                }
            }
        }
    }

    /**
     * Maps a tab view to a message type. The notice tab gives 2 and the fault tab gives 1; any
     * other id, such as the All tab, gives 3, which getMessageList sends to its default branch for
     * all messages.
     */
    private int getMessageType(View msgTabView) {
        int id = msgTabView.getId();
        if (id == com.galbetia.viessmanndemo.R.id.message_list_notice) {
            return 2;
        }
        if (id == com.galbetia.viessmanndemo.R.id.message_list_fault) {
            return 1;
        }
        return 3;
    }

    /**
     * Cancel only dismisses the dialog; confirm dismisses it and then sends the mark-all request.
     * Each lambda returns null to meet the listener's return type.
     */
    private void showMarkAllMessageAlert() {
        new MsgAlertDialog.Builder(getChildFragmentManager())
                .setTitle("提示")
                .setMessage(getString(com.galbetia.viessmanndemo.R.string.read_all_msg))
                .setMessageGravity(Gravity.CENTER)
                .setOnCancelListener("取消", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    return null;
                })
                .setOnConfirmListener("确定", dialog -> {
                    dialog.dismissAllowingStateLoss();
                    markAllMessageRead();
                    return null;
                })
                .show();
    }

    @Override
    public void onInitData() {
        // The fault and notice results share one handler because both carry a plain list with a
        // count, while the all result carries a Triple.
        viewModel = ViewModelCore.createViewModels(this, MessageViewModel.class);
        viewModel.getAllMessageListResult().observe(this, this::setAllMessageListResult);
        viewModel.getFaultMessageListResult().observe(this, this::setMessageListResult);
        viewModel.getNoticeMessageListResult().observe(this, this::setMessageListResult);
        // messageType is still 0 here, so the first load asks for all messages.
        getMessageList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the current tab in place without the overlay.
        viewRefreshState = ViewRefreshState.Refresh;
        getMessageList();
    }

    private void getMessageList() {
        switch (messageType) {
            case 1:
                viewModel.getFaultMessageList();
                break;
            case 2:
                viewModel.getNoticeMessageList();
                break;
            default:
                viewModel.getAllMessageList();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh;
        getMessageList();
    }

    /**
     * The Triple holds the fault count, the notice count and the message page. LOADING disables
     * all three tabs so the type cannot change mid-request. SUCCEED enables them again and
     * rebuilds every label; for example, a Triple of 3, 5 and a list gives labels of 8, 3 and 5.
     * FAILED only enables the tabs and closes the refresh animation.
     */
    private void setAllMessageListResult(RequestBody<ResultBody<Triple<Integer, Integer, List<Message>>>> body) {
        switch (body.getState()) {
            case LOADING:
                binding.messageListAll.setClickable(false);
                binding.messageListFault.setClickable(false);
                binding.messageListNotice.setClickable(false);
                // Skips the overlay for Refresh loads, when the fragment is not visible, or before
                // onInitView has created it.
                if (viewRefreshState == ViewRefreshState.Refresh || !isVisible() || loadView == null) {
                    return;
                }
                loadView.show();
                break;
            case SUCCEED:
                if (loadView != null) {
                    loadView.dismiss();
                }
                binding.messageListAll.setClickable(true);
                binding.messageListFault.setClickable(true);
                binding.messageListNotice.setClickable(true);
                ResultBody<Triple<Integer, Integer, List<Message>>> allMessageData = body.getResult();
                // With no result body the empty-state text is shown and the list hidden, and the
                // refresh animation is closed here because setMessageListData is never reached.
                if (allMessageData == null) {
                    binding.messageRefreshLayout.finish(viewRefreshState);
                    binding.messageNoDataAlert.setText("暂无消息");
                    binding.messageNoDataAlert.setVisibility(View.VISIBLE);
                    binding.messageListView.setVisibility(View.GONE);
                    return;
                }
                // A null Triple gives zero counts and an empty list, so the tabs show 0 and the
                // empty-state text appears.
                faultMessageCount = allMessageData.result == null ? 0 : allMessageData.result.getFirst();
                noticeMessageCount = allMessageData.result == null ? 0 : allMessageData.result.getSecond();
                int allMessageCount = faultMessageCount + noticeMessageCount;
                binding.messageListAll.setText(String.format("所有%s", allMessageCount));
                binding.messageListFault.setText(String.format("警告%s", faultMessageCount));
                binding.messageListNotice.setText(String.format("通知%s", noticeMessageCount));
                List<Message> messageList = allMessageData.result == null ? Collections.emptyList() : allMessageData.result.getThird();
                setMessageListData(messageList);
                break;
            case FAILED:
                if (loadView != null) {
                    loadView.dismiss();
                }
                binding.messageListAll.setClickable(true);
                binding.messageListFault.setClickable(true);
                binding.messageListNotice.setClickable(true);
                binding.messageRefreshLayout.finish(viewRefreshState);
                break;
        }
    }

    /**
     * Handles the fault and notice results. It works like the all-list handler but updates only
     * the current tab's label, from the count in the result body.
     */
    private void setMessageListResult(RequestBody<ResultBody<List<Message>>> body) {
        switch (body.getState()) {
            case LOADING:
                binding.messageListAll.setClickable(false);
                binding.messageListFault.setClickable(false);
                binding.messageListNotice.setClickable(false);
                if (viewRefreshState == ViewRefreshState.Refresh || !isVisible() || loadView == null) {
                    return;
                }
                loadView.show();
                break;
            case SUCCEED:
                if (loadView != null) {
                    loadView.dismiss();
                }
                binding.messageListAll.setClickable(true);
                binding.messageListFault.setClickable(true);
                binding.messageListNotice.setClickable(true);
                ResultBody<List<Message>> messageData = body.getResult();
                if (messageData == null) {
                    binding.messageRefreshLayout.finish(viewRefreshState);
                    binding.messageNoDataAlert.setText("暂无消息");
                    binding.messageNoDataAlert.setVisibility(View.VISIBLE);
                    binding.messageListView.setVisibility(View.GONE);
                    return;
                }
                List<Message> messageList = messageData.result == null ? Collections.emptyList() : messageData.result;
                // Only the label of the tab that messageType selects is updated; the other labels
                // keep their last values.
                setMessageTabText(messageData.count);
                setMessageListData(messageList);
                break;
            case FAILED:
                if (loadView != null) {
                    loadView.dismiss();
                }
                binding.messageListAll.setClickable(true);
                binding.messageListFault.setClickable(true);
                binding.messageListNotice.setClickable(true);
                binding.messageRefreshLayout.finish(viewRefreshState);
                break;
        }
    }

    /**
     * A negative count gives a label without a number; for example, with messageType 2 a count of
     * 4 shows the notice label with 4 and a count of -1 shows only the word.
     */
    private void setMessageTabText(int count) {
        switch (messageType) {
            case 1:
                binding.messageListFault.setText(count >= 0 ? String.format("警告%s", count) : "警告");
                break;
            case 2:
                binding.messageListNotice.setText(count >= 0 ? String.format("通知%s", count) : "通知");
                break;
            default:
                binding.messageListAll.setText(count >= 0 ? String.format("所有%s", count) : "所有");
                break;
        }
    }

    /**
     * Updates the badge and restarts the mark-read timer first, then closes the refresh animation,
     * passing whether the page is empty.
     */
    private void setMessageListData(List<Message> messageList) {
        refreshMessageRedState(messageList);

        binding.messageRefreshLayout.finish(viewRefreshState, messageList.isEmpty());

        // In Refresh (pull-to-refresh, onResume) data is swapped in place while the list shows.
        // Otherwise the adapter is cleared first and then, in the clear callback, the list or the
        // empty-state text is shown depending on whether the page is empty.
        if (viewRefreshState == ViewRefreshState.Refresh && binding.messageListView.getVisibility() == View.VISIBLE) {
            adapter.setDataChanged(messageList);
        } else {
            // The list or the empty-state text is shown only inside the clear callback, so new
            // data is applied after the old items are gone.
            adapter.clear(() -> {
                if (!messageList.isEmpty()) {
                    binding.messageNoDataAlert.setVisibility(View.GONE);
                    binding.messageListView.setVisibility(View.VISIBLE);
                    adapter.setDataChanged(messageList);
                } else {
                    binding.messageNoDataAlert.setText("暂无消息");
                    binding.messageNoDataAlert.setVisibility(View.VISIBLE);
                    binding.messageListView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Turns the badge on if any message has isRead equal to 0; an empty or fully read list turns
     * it off. The badge is changed only when the host is MainActivity.
     */
    private void refreshMessageRedState(List<Message> dataChanged) {
        boolean hasNewMessage = false;
        for (Message message : dataChanged) {
            if (message.isRead == 0) {
                hasNewMessage = true;
                break;
            }
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onMessageBadgeChanged(hasNewMessage);
        }

        // Cancels the earlier timer so only one is ever pending; each list update starts the 10
        // seconds again.
        if (delayDisposable != null && !delayDisposable.isDisposed()) {
            delayDisposable.dispose();
        }
        // AutoDispose ties the timer to the view lifecycle, so it is disposed when the view is
        // destroyed and never touches a dead view.
        AndroidLifecycleScopeProvider lifecycleScopeProvider = AndroidLifecycleScopeProvider.from(getViewLifecycleOwner());
        delayDisposable = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(lifecycleScopeProvider))
                .subscribe(aLong -> {
                    // After 10 seconds, messages still selected in the adapter are marked read,
                    // the same way a finished scroll does.
                    Set<Message> selectedMessages = adapter.getSelectedMessages();
                    if (!selectedMessages.isEmpty()) {
                        markMessageReadState(selectedMessages);
                    }
                });
    }

    /**
     * On success the read flags are updated only in the adapter and the badge is cleared; no list
     * is fetched again. On failure the server message is shown.
     */
    private void markAllMessageRead() {
        viewModel.markAllMessageRead(new OnRequestCallbacks<ResultBody<String>>() {
            @Override
            public void onLoading() {
                if (isVisible() && loadView != null) {
                    loadView.show();
                }
            }

            @Override
            public void onSuccess(ResultBody<String> result) {
                if (loadView != null) {
                    loadView.dismiss();
                }
                adapter.modifyReadStatus();
                ToastUtil.showSuccessToast("全部消息已读");
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).onMessageBadgeChanged(false);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (loadView != null) {
                    loadView.dismiss();
                }
                ToastUtil.showErrorToast(e.getMsg());
            }
        });
    }

    /**
     * On success the adapter removes the message the server returned, then its callback adjusts
     * the counts by the deleted message's type flag (true is fault, false is notice), never going
     * below zero.
     */
    private void deleteMessage(Message message) {
        viewModel.deleteMessage(message, new OnRequestCallbacks<ResultBody<Message>>() {
            @Override
            public void onLoading() {
                if (isVisible() && loadView != null) {
                    loadView.show();
                }
            }

            @Override
            public void onSuccess(ResultBody<Message> result) {
                if (loadView != null) {
                    loadView.dismiss();
                }
                adapter.deleteMessage(getViewLifecycleOwner(), result.result, () -> {
                    // Example: with fault 2 and notice 0, deleting a notice message leaves notice
                    // at 0 and fault at 2, so all shows 2.
                    faultMessageCount = message.messageType ? faultMessageCount > 0 ? faultMessageCount - 1 : 0 : faultMessageCount;
                    noticeMessageCount = !message.messageType ? noticeMessageCount > 0 ? noticeMessageCount - 1 : 0 : noticeMessageCount;
                    // The counts cannot go negative here, so these labels always include the
                    // number.
                    binding.messageListFault.setText(faultMessageCount >= 0 ? String.format("警告%s", faultMessageCount) : "警告");
                    binding.messageListNotice.setText(noticeMessageCount >= 0 ? String.format("通知%s", noticeMessageCount) : "通知");
                    int allMessageCount = faultMessageCount + noticeMessageCount;
                    binding.messageListAll.setText(allMessageCount >= 0 ? String.format("所有%s", allMessageCount) : "所有");
                    ToastUtil.showSuccessToast("操作成功");
                });
            }

            @Override
            public void onFailure(ResponseException e) {
                if (loadView != null) {
                    loadView.dismiss();
                }
                ToastUtil.showErrorToast(e.getMsg());
            }
        });
    }

    /**
     * Sends the authorization for the message's gateway device; on failure, an empty server
     * message is replaced by a fixed fallback text.
     */
    private void confirmAuth(Message message) {
        viewModel.gatewaysConfirmAuth(message.gatewayDeviceId, message, new OnRequestCallbacks<ResultBody<Message>>() {
            @Override
            public void onLoading() {
                if (isVisible() && loadView != null) {
                    loadView.show();
                }
            }

            @Override
            public void onSuccess(ResultBody<Message> result) {
                if (loadView != null) {
                    loadView.dismiss();
                }
                // Append makes the reload show the overlay and rebuild the list, so the message
                // shows its new state.
                viewRefreshState = ViewRefreshState.Append;
                getMessageList();
            }

            @Override
            public void onFailure(ResponseException e) {
                if (loadView != null) {
                    loadView.dismiss();
                }
                ToastUtil.showErrorToast(!e.getMsg().isEmpty() ? e.getMsg() : "授权失败");
            }
        });
    }

    /**
     * Accepts the share by gateway device id and message id; on success it reloads the current tab
     * like confirmAuth.
     */
    private void acceptDeviceShare(Message message) {
        viewModel.acceptDeviceShare(message.gatewayDeviceId, message.id, new OnRequestCallbacks<ResultBody<String>>() {
            @Override
            public void onLoading() {
                if (isVisible() && loadView != null) {
                    loadView.show();
                }
            }

            @Override
            public void onSuccess(ResultBody<String> result) {
                if (loadView != null) {
                    loadView.dismiss();
                }
                viewRefreshState = ViewRefreshState.Append;
                getMessageList();
            }

            @Override
            public void onFailure(ResponseException e) {
                if (loadView != null) {
                    loadView.dismiss();
                }
                ToastUtil.showErrorToast(!e.getMsg().isEmpty() ? e.getMsg() : "");
            }
        });
    }

    /**
     * Rejects the share with the same ids as acceptDeviceShare and reloads the current tab on
     * success.
     */
    private void refuseDeviceShare(Message message) {
        viewModel.rejectDeviceShare(message.gatewayDeviceId, message.id, new OnRequestCallbacks<ResultBody<String>>() {
            @Override
            public void onLoading() {
                if (isVisible() && loadView != null) {
                    loadView.show();
                }
            }

            @Override
            public void onSuccess(ResultBody<String> result) {
                if (loadView != null) {
                    loadView.dismiss();
                }
                viewRefreshState = ViewRefreshState.Append;
                getMessageList();
            }

            @Override
            public void onFailure(ResponseException e) {
                if (loadView != null) {
                    loadView.dismiss();
                }
                ToastUtil.showErrorToast(!e.getMsg().isEmpty() ? e.getMsg() : "");
            }
        });
    }

    /**
     * No onLoading override is given, so no overlay appears for these background requests from
     * scroll and timer. On success the adapter redraws the messages the server returned, using the
     * view lifecycle owner.
     */
    private void markMessageReadState(Set<Message> messageSet) {
        viewModel.setMessageReadState(messageSet, new OnRequestCallbacks<ResultBody<Set<Message>>>() {
            @Override
            public void onSuccess(ResultBody<Set<Message>> result) {
                LoggerKt.logD("标记消息已读成功");
                adapter.notifyMessageChanged(getViewLifecycleOwner(), result.result);
            }

            @Override
            public void onFailure(ResponseException e) {
                LoggerKt.logD("标记消息已读成功");
            }
        });
    }
}
