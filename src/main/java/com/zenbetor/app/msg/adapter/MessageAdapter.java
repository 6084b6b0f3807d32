/*
 * Shows messages and faults in a RecyclerView, diffing submitted lists by id and by the fields it
 * displays. Row actions go out through listener fields set from outside. Deleting a message and
 * updating read state each copy the current list, edit it on the main thread in an RxJava chain
 * tied to a LifecycleOwner through AutoDispose, then resubmit it. Each bind tags its row with its
 * position, so that attaching the row to the window can add unread messages to a shared selected
 * set, which callers read and clear.
 */
package com.zenbetor.app.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.galbetia.viessmanndemo.databinding.ItemMessageListBinding;
import com.zenbetor.app.component.helper.ViewHelperKt;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.repository.data.model.Message;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 消息/故障 列表适配器。
 */
public class MessageAdapter extends ListAdapter<Message, MessageAdapter.ViewHolder> {

    /**
     * 点击事件
     */
    private Consumer<Message> onItemClickListener;
    /**
     * The listener fields may stay null, and every click handler checks for null before calling
     * one.
     */
    private Consumer<Message> onAuthClickListener;
    private Consumer<Message> onDeviceShareAcceptListener;
    private Consumer<Message> onDeviceShareRefuseListener;
    /**
     * Unread messages whose rows have been attached to the window. onViewAttachedToWindow fills
     * it, clear and clearSelectedMessages empty it, and getSelectedMessages returns this same set
     * rather than a copy; CopyOnWriteArraySet does not add a message that is already present by
     * its equals.
     */
    private final Set<Message> selectedMessages = new CopyOnWriteArraySet<>();

    public MessageAdapter() {
        super(new DiffUtil.ItemCallback<Message>() {
            @Override
            public boolean areItemsTheSame(@NonNull Message oldItem, @NonNull Message newItem) {
                // Items are the same when their ids match, so a message whose id stays 7 while
                // isRead goes from 0 to 1 stays one item and is only rebound.
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Message oldItem, @NonNull Message newItem) {
                // Contents match on title, content, time, type, isRead, messageType and
                // gatewayDeviceId; the String fields are dereferenced on the old item, so they
                // must not be null there.
                return oldItem.title.equals(newItem.title) &&
                        oldItem.content.equals(newItem.content) &&
                        oldItem.time.equals(newItem.time) &&
                        oldItem.type.equals(newItem.type) &&
                        oldItem.isRead == newItem.isRead &&
                        oldItem.messageType == newItem.messageType &&
                        oldItem.gatewayDeviceId.equals(newItem.gatewayDeviceId);
            }
        });
    }

    /**
     * 提交新的消息列表。
     *
     * @param data 数据集
     */
    public void setDataChanged(List<Message> data) {
        super.submitList(data);
    }

    /**
     * 清空消息列表及已选消息
     */
    public void clear(Runnable runnable) {
        // The runnable runs once the empty list is committed, but the selection is cleared right
        // away, without waiting for that commit.
        super.submitList(Collections.emptyList(), runnable);
        clearSelectedMessages();
    }

    public void setOnItemClickListener(Consumer<Message> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAuthClickListener(Consumer<Message> onAuthClickListener) {
        this.onAuthClickListener = onAuthClickListener;
    }

    public void setOnDeviceShareAcceptListener(Consumer<Message> onDeviceShareAcceptListener) {
        this.onDeviceShareAcceptListener = onDeviceShareAcceptListener;
    }

    public void setOnDeviceShareRefuseListener(Consumer<Message> onDeviceShareRefuseListener) {
        this.onDeviceShareRefuseListener = onDeviceShareRefuseListener;
    }

    /**
     * 删除消息。
     *
     * @param message 消息对象
     */
    public void deleteMessage(LifecycleOwner lifecycleOwner, Message message, Runnable runnable) {
        // A null message is ignored, and in that case the runnable never runs.
        if (message == null) {
            return;
        }

        // A single message is emitted. The copy and removal run on the main thread, together
        // with submitList.
        Flowable.create((FlowableEmitter<Message> emitter) -> emitter.onNext(message), BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(deleteMessage -> {
                    // The current list is copied because the list ListAdapter returns cannot be
                    // edited, and submitList needs a new list to diff against.
                    List<Message> currentList = new ArrayList<>(getCurrentList());
                    // The position is found by id; when the message is absent (-1), the copy is
                    // resubmitted unchanged.
                    int position = findPositionByMessage(deleteMessage);
                    if (position != -1) {
                        currentList.remove(position);
                    }
                    return currentList;
                })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(messages -> super.submitList(messages, runnable), throwable -> {
                    LoggerKt.logD("删除消息", "删除本地消息列表中的消息失败：" + (throwable != null ? throwable.getMessage() : ""));
                    runnable.run();
                });
    }

    /**
     * Sets isRead to 1 on each current message whose id appears in the given set, then rebinds
     * every row.
     */
    public void notifyMessageChanged(LifecycleOwner lifecycleOwner, Set<Message> messageReadState) {
        Flowable.create((FlowableEmitter<Set<Message>> emitter) -> emitter.onNext(messageReadState), BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(readMessages -> {
                    List<Message> currentList = new ArrayList<>(getCurrentList());
                    for (int i = 0; i < currentList.size(); i++) {
                        Message currentItem = currentList.get(i);
                        for (Message selectedItem : readMessages) {
                            if (currentItem.id == selectedItem.id) {
                                // The edit lands on the shared Message objects, so the old list
                                // sees the change too and the diff finds no content change; the
                                // notifyItemRangeChanged in the commit callback is what redraws
                                // the rows.
                                currentList.get(i).isRead = 1;
                                break;
                            }
                        }
                    }
                    return currentList;
                })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(messages -> super.submitList(messages, () -> notifyItemRangeChanged(0, getItemCount())),
                        throwable -> LoggerKt.logD("更新消息读取状态", "更新消息读取状态失败：" + (throwable != null ? throwable.getMessage() : "")));
    }

    /**
     * 查找消息位置。
     *
     * @param message 消息对象
     * @return 消息在列表中的位置
     */
    private int findPositionByMessage(Message message) {
        // Scans the adapter's items in order and returns the first one whose id matches.
        for (int position = 0; position < getItemCount(); position++) {
            Message check = getItem(position);
            if (message.id == check.id) {
                return position;
            }
        }
        return -1;
    }

    /**
     * 将所有消息更改为已读状态。
     */
    public void modifyReadStatus() {
        // Edits the items in place and rebinds every row directly, without submitting a new list.
        for (Message data : getCurrentList()) {
            data.isRead = 1;
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    public Set<Message> getSelectedMessages() {
        return selectedMessages;
    }

    public void clearSelectedMessages() {
        selectedMessages.clear();
    }

    /**
     * 实例化 ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemMessageListBinding binding =
                ItemMessageListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final ViewHolder holder = new ViewHolder(binding);
        // viewType equals the position this holder was created for, so the delete button reports
        // the message at that position.
        holder.binding.messageDelete.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.accept(getItem(viewType));
            }
        });
        return holder;
    }

    /**
     * 绑定 ViewHolder 值
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Message data = getItem(position);

        // onViewAttachedToWindow reads this tag back to find the row's message.
        holder.binding.getRoot().setTag(position);

        // The unread dot shows only when isRead is 0; INVISIBLE keeps its space in the layout.
        holder.binding.messageStatus.setVisibility(data.isRead == 0 ? View.VISIBLE : View.INVISIBLE);

        // When messageType is true the row is a fault: the label shows unresolved for isDeal 0 and
        // resolved otherwise, and the icon is hidden.
        holder.binding.messageFaultMark.setVisibility(data.messageType ? View.VISIBLE : View.GONE);
        holder.binding.messageFaultMark.setText(data.isDeal == 0 ? "未解决" : "已解决");
        holder.binding.messageCode.setText(data.faultCode);
        // The code text is hidden when faultCode is empty.
        holder.binding.messageCode.setVisibility(data.faultCode.isEmpty() ? View.GONE : View.VISIBLE);
        holder.binding.messageIcon.setVisibility(data.messageType ? View.GONE : View.VISIBLE);
        holder.binding.messageTitle.setText(data.title);
        holder.binding.messageContent.setText(data.content);
        holder.binding.messageTime.setText(data.time);

        // 授权操作
        holder.binding.messageAuthButton.setVisibility(data.type.equals("10") ? View.VISIBLE : View.GONE);
        // Each handler captures the message bound in this call.
        ViewHelperKt.setSingleClick(holder.binding.messageAuthButton,500, v -> {
            if (onAuthClickListener != null) {
                onAuthClickListener.accept(data);
            }
        });

        // 设备分享！
        holder.binding.messageDeviceShare.setVisibility(data.type.equals("20") ? View.VISIBLE : View.GONE);
        ViewHelperKt.setSingleClick(holder.binding.messageDeviceShareAccept,500, v -> {
            if (onDeviceShareAcceptListener != null) {
                onDeviceShareAcceptListener.accept(data);
            }
        });
        ViewHelperKt.setSingleClick(holder.binding.messageDeviceShareRefuse,500, v -> {
            if (onDeviceShareRefuseListener != null) {
                onDeviceShareRefuseListener.accept(data);
            }
        });
    }

    /**
     * 当 Item 添加到界面后，将未读消息加入已选集合。
     *
     * @param holder ViewHolder
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        Object tag = holder.binding.getRoot().getTag();
        if (tag instanceof Integer) {
            int position = (int) tag;
            // The size check guards against a tag left over from a longer list: with tag 5 and 3
            // items the message is null and nothing is added.
            Message message = getItemCount() > position ? getItem(position) : null;
            if (message != null && message.isRead == 0) {
                selectedMessages.add(message);
            }
        }
    }

    /**
     * 每个位置使用独立的 viewType，onCreateViewHolder 据此取得对应位置的消息。
     *
     * @param position The position of the item within the adapter's data set.
     * @return 与位置相同的 viewType
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the inflated item binding, whose views the adapter reads and sets directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemMessageListBinding binding;

        // 构造方法
        public ViewHolder(ItemMessageListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
