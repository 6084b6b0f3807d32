/*
 * Gives the message center screen one MessageRepository, built with this ViewModel's lifecycle
 * owner, and passes each call on to it. The three list loads write into LiveData fields held here,
 * and each field has a getter so the screen can observe it. Marking read, deleting, authorizing
 * and share replies return through the caller's callbacks instead.
 */
package com.zenbetor.app.msg.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.zenbetor.app.component.arch.BaseViewModel;
import com.zenbetor.app.repository.MessageRepository;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.api.ResultLiveData;
import com.zenbetor.app.repository.data.model.Message;

import java.util.List;
import java.util.Set;

import kotlin.Triple;

/**
 * 消息中心界面 ViewModel
 */
public class MessageViewModel extends BaseViewModel {

    private final MessageRepository repository;

    /**
     * Filled by getAllMessageList with a Triple of two integers and the message list.
     */
    private final ResultLiveData<ResultBody<Triple<Integer, Integer, List<Message>>>> allMessageListResult;
    private final ResultLiveData<ResultBody<List<Message>>> faultMessageListResult;
    private final ResultLiveData<ResultBody<List<Message>>> noticeMessageListResult;


    public MessageViewModel(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);

        // Built with the owner that BaseViewModel keeps, which is the one passed to this
        // constructor.
        this.repository = new MessageRepository(getLifecycleOwner());

        this.allMessageListResult = new ResultLiveData<>();
        this.faultMessageListResult = new ResultLiveData<>();
        this.noticeMessageListResult = new ResultLiveData<>();
    }

    /**
     * The result arrives on allMessageListResult, not as a return value.
     */
    public void getAllMessageList() {
        repository.getAllMessageList(allMessageListResult);
    }

    public ResultLiveData<ResultBody<Triple<Integer, Integer, List<Message>>>> getAllMessageListResult() {
        return allMessageListResult;
    }

    public void getFaultMessageList() {
        repository.getFaultMessageList(faultMessageListResult);
    }

    public ResultLiveData<ResultBody<List<Message>>> getFaultMessageListResult() {
        return faultMessageListResult;
    }

    public void getNoticeMessageList() {
        repository.getNoticeMessageList(noticeMessageListResult);
    }

    public ResultLiveData<ResultBody<List<Message>>> getNoticeMessageListResult() {
        return noticeMessageListResult;
    }

    public void markAllMessageRead(OnRequestCallbacks<ResultBody<String>> callbacks) {
        repository.markAllMessageRead(callbacks);
    }

    public void deleteMessage(Message message, OnRequestCallbacks<ResultBody<Message>> callbacks) {
        repository.deleteMessage(message, callbacks);
    }

    public void gatewaysConfirmAuth(String deviceId, Message message, OnRequestCallbacks<ResultBody<Message>> callbacks) {
        repository.gatewaysConfirmAuth(deviceId, message, callbacks);
    }

    /**
     * The share replies take the message id as an int, while gatewaysConfirmAuth takes the whole
     * Message.
     */
    public void acceptDeviceShare(String deviceId, int messageId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        repository.acceptDeviceShare(deviceId, messageId, callbacks);
    }

    public void rejectDeviceShare(String deviceId, int messageId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        repository.rejectDeviceShare(deviceId, messageId, callbacks);
    }

    /**
     * The callback result carries a Set of messages, the same type that
     * MessageAdapter.notifyMessageChanged takes.
     */
    public void setMessageReadState(Set<Message> messages, OnRequestCallbacks<ResultBody<Set<Message>>> callbacks) {
        repository.setMessageReadState(messages, callbacks);
    }
}
