/*
 * Wraps the fault-message and notice-message endpoints of MessageApiService. Each public method
 * passes ClientRequest an OnRequestDispatcher together with the caller's callbacks and the
 * inherited lifecycleOwner. The dispatcher's create builds the Rx request, and its transform
 * checks the response code and reshapes the body. Fault and notice records are mapped into one
 * Message type, and a messageType of true marks a fault. That flag later picks the delete endpoint
 * and splits ids for the read-state request. Lists are ordered newest first by parsing their time
 * text with the dateFormat field, which every sort in this instance shares.
 */
package com.zenbetor.app.repository;

import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;

import com.zenbetor.app.component.helper.JSONHelper;
import com.zenbetor.app.component.network.exception.ResponseException;
import com.zenbetor.app.repository.api.ClientRequest;
import com.zenbetor.app.repository.api.OnRequestCallbacks;
import com.zenbetor.app.repository.api.OnRequestDispatcher;
import com.zenbetor.app.repository.api.ResultBody;
import com.zenbetor.app.repository.api.service.MessageApiService;
import com.zenbetor.app.repository.data.db.UserDatabase;
import com.zenbetor.app.repository.data.model.Message;

import io.reactivex.rxjava3.core.Observable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Triple;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageRepository extends BaseRepository {
    /**
     * Parses message time text of the form "yyyy-MM-dd HH:mm:ss" in the default locale. Text that
     * does not match makes parse throw ParseException, which timeTextToTimeMillis turns into 0.
     */
    private final DateFormat dateFormat;

    public MessageRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public void getAllMessageList(OnRequestCallbacks<ResultBody<Triple<Integer, Integer, List<Message>>>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<Triple<Integer, Integer, List<Message>>>, ResultBody<Triple<Integer, Integer, List<Message>>>>() {
            @Override
            public Observable<ResultBody<Triple<Integer, Integer, List<Message>>>> create() {
                // The user id is read inside create, so it is taken when the request is built
                // rather than when the repository was constructed.
                final int userId = UserDatabase.with().getUserId();

                // zip pairs the first body from each list request and feeds both to the combiner.
                // If either source errored, zip would fail as a whole, so each source first maps
                // its ResponseException errors into an ordinary error body.
                return Observable.zip(
                        ClientRequest.with().create(MessageApiService.class)
                                .getFaultMessageList(userId)
                                .onErrorReturn(throwable -> {
                                    // Errors that are not ResponseException are replaced by a new
                                    // ResponseException with code -5 and a fixed message. Because
                                    // it is thrown, the stream still fails instead of yielding a
                                    // body.
                                    if (!(throwable instanceof ResponseException)) {
                                        throw ResponseException.builder(-5, "暂无数据");
                                    }
                                    ResponseException responseException = (ResponseException) throwable;

                                    // The server's code and message are kept, so the combiner sees
                                    // a non-zero code and skips this list instead of failing the
                                    // zip.
                                    return ResultBody.builder(responseException.getCode(),
                                            responseException.getMsg());
                                }),
                        ClientRequest.with().create(MessageApiService.class)
                                .getNoticeMessageList(userId)
                                .onErrorReturn(throwable -> {
                                    // Same handling as the fault source: non-ResponseException
                                    // errors still fail, and ResponseException errors become error
                                    // bodies.
                                    if (!(throwable instanceof ResponseException)) {
                                        throw ResponseException.builder(-5, "暂无数据");
                                    }
                                    ResponseException responseException = (ResponseException) throwable;

                                    return ResultBody.builder(responseException.getCode(),
                                            responseException.getMsg());
                                }), (faultMessageResultBody, noticeMessageResultBody) -> {
                            // The combined body always carries code 0, even when both lists
                            // failed. A failed list simply adds no items to allMessages.
                            List<Message> allMessages = new ArrayList<>();

                            if (faultMessageResultBody.code == 0) { // 处理 故障消息 数据
                                List<Message.FaultMessage> faultMessages = JSONHelper.fromJsonToArray(faultMessageResultBody.data,
                                        Message.FaultMessage.class);

                                for (Message.FaultMessage message : faultMessages) {
                                    // Fault records have no type, so an empty string fills that
                                    // slot, and their isDeal value is passed as the last argument.
                                    Message item = Message.builder(message.faultMainId,
                                            message.faultName,
                                            message.faultContext,
                                            message.faultCreateTime,
                                            "",
                                            message.isRead,
                                            message.isDeal);
                                    item.faultCode = message.faultCode;
                                    // Flags the item as a fault; deleteMessage and getMessageIds
                                    // branch on this flag.
                                    item.messageType = true;

                                    allMessages.add(item);
                                }
                            }
                            if (noticeMessageResultBody.code == 0) { // 处理 提示消息 数据
                                List<Message.NoticeMessage> noticeMessages = JSONHelper.fromJsonToArray(noticeMessageResultBody.data,
                                        Message.NoticeMessage.class);

                                // Walks the notice list from its last element to its first. The
                                // list is sorted by time afterwards, but because the sort is
                                // stable, notices with equal times, including unparsable ones,
                                // keep this reversed order.
                                for (int i = noticeMessages.size(); i > 0; i--) {
                                    Message.NoticeMessage message = noticeMessages.get(i - 1);
                                    // Notices pass 0 in the slot that fault records fill with
                                    // isDeal, and they add gatewayDeviceId as an extra argument.
                                    Message item = Message.builder(message.informId,
                                            message.headline,
                                            message.content,
                                            message.sendTime,
                                            message.type,
                                            message.haveRead,
                                            0,
                                            message.gatewayDeviceId);

                                    allMessages.add(item);
                                }
                            }

                            // Negating Long.compare sorts descending, so newer times come first.
                            // Long.compare only returns -1, 0 or 1, so the negation cannot
                            // overflow. An item whose time is empty or unparsable maps to 0 and
                            // sorts after every parsed time.
                            allMessages.sort((m1, m2) -> -Long.compare(timeTextToTimeMillis(m1.time),
                                    timeTextToTimeMillis(m2.time)));

                            // The counts come from the raw bodies. For a list that failed, the
                            // count is whatever the error body built in onErrorReturn holds.
                            int faultMessageCount = faultMessageResultBody.count;
                            int noticeMessageCount = noticeMessageResultBody.count;

                            return ResultBody.builder(0,
                                    "",
                                    "",
                                    new Triple<>(faultMessageCount, noticeMessageCount, allMessages));
                        });
            }

            @Override
            public ResultBody<Triple<Integer, Integer, List<Message>>> transform(ResultBody<Triple<Integer, Integer, List<Message>>> resultBody) {
                // Returned unchanged because the zip combiner already produced the final shape and
                // a code of 0, so there is nothing left to check here.
                return resultBody;
            }
        }, callbacks);
    }

    /**
     * Converts message time text into epoch milliseconds for sorting. Empty text, text that fails
     * to parse, and a null parse result all give 0, which places the item last in a newest-first
     * sort. The argument must be non-null because isEmpty is called on it first.
     */
    private long timeTextToTimeMillis(String timeText) {
        if (timeText.isEmpty()) return 0L;
        try {
            Date date = dateFormat.parse(timeText);

            if (date != null) return date.getTime();
        } catch (ParseException ignore) {

        }

        return 0L;
    }

    public void getFaultMessageList(OnRequestCallbacks<ResultBody<List<Message>>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<List<Message>>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                final int userId = UserDatabase.with().getUserId();

                return ClientRequest.with().create(MessageApiService.class)
                        .getFaultMessageList(userId);
            }

            @Override
            public ResultBody<List<Message>> transform(ResultBody<String> resultBody) throws ResponseException {
                // A non-zero code is thrown as a ResponseException rather than returned, so no
                // list is built from a failed body.
                if (resultBody.code != 0) {
                    throw ResponseException.builder(resultBody.code, resultBody.getMessage());
                }

                List<Message> messages = new ArrayList<>();

                // The data field holds the list as a JSON string, which is decoded here into
                // FaultMessage records.
                List<Message.FaultMessage> faultMessages = JSONHelper.fromJsonToArray(resultBody.data,
                        Message.FaultMessage.class);

                for (Message.FaultMessage message : faultMessages) {
                    Message item = Message.builder(message.faultMainId,
                            message.faultName,
                            message.faultContext,
                            message.faultCreateTime,
                            "",
                            message.isRead,
                            message.isDeal);
                    item.faultCode = message.faultCode;
                    // Marks these items as faults, the same way getAllMessageList does, so delete
                    // and read-state calls route them correctly.
                    item.messageType = true;

                    messages.add(item);
                }

                messages.sort((m1, m2) -> -Long.compare(timeTextToTimeMillis(m1.time),
                        timeTextToTimeMillis(m2.time)));

                // The new body keeps the raw JSON string in its data slot and carries the mapped
                // list as its payload. count is copied on the next line because builder does not
                // take it.
                ResultBody<List<Message>> resultMessageBody = ResultBody.builder(resultBody.code,
                        resultBody.getMessage(),
                        resultBody.data,
                        messages);
                resultMessageBody.count = resultBody.count;

                return resultMessageBody;
            }
        }, callbacks);
    }

    public void getNoticeMessageList(OnRequestCallbacks<ResultBody<List<Message>>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<List<Message>>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                final int userId = UserDatabase.with().getUserId();

                return ClientRequest.with().create(MessageApiService.class)
                        .getNoticeMessageList(userId);
            }

            @Override
            public ResultBody<List<Message>> transform(ResultBody<String> resultBody) throws ResponseException {
                // Non-zero codes are thrown, so the mapping below only runs on a successful body.
                if (resultBody.code != 0) {
                    throw ResponseException.builder(resultBody.code, resultBody.getMessage());
                }

                List<Message> messages = new ArrayList<>();

                List<Message.NoticeMessage> noticeMessages = JSONHelper.fromJsonToArray(resultBody.data,
                        Message.NoticeMessage.class);

                // Iterates from the end of the decoded list. The stable descending sort that
                // follows decides the final order, and this reversal only affects ties.
                for (int i = noticeMessages.size(); i > 0; i--) {
                    Message.NoticeMessage message = noticeMessages.get(i - 1);
                    Message item = Message.builder(message.informId,
                            message.headline,
                            message.content,
                            message.sendTime,
                            message.type,
                            message.haveRead,
                            0,
                            message.gatewayDeviceId);

                    messages.add(item);
                }

                messages.sort((m1, m2) -> -Long.compare(timeTextToTimeMillis(m1.time),
                        timeTextToTimeMillis(m2.time)));

                // Keeps the raw JSON string and attaches the mapped notices. count is set
                // separately, as in getFaultMessageList.
                ResultBody<List<Message>> resultMessageBody = ResultBody.builder(resultBody.code,
                        resultBody.getMessage(),
                        resultBody.data,
                        messages);
                resultMessageBody.count = resultBody.count;

                return resultMessageBody;
            }
        }, callbacks);
    }

    public void markAllMessageRead(OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Marks every message of the current user as read in a single call, identified by
                // the stored user id.
                final int userId = UserDatabase.with().getUserId();

                return ClientRequest.with().create(MessageApiService.class)
                        .readAllMessage(userId);
            }

            @Override
            public ResultBody<String> transform(ResultBody<String> resultBody) throws ResponseException {
                // On success the server body is passed through unchanged.
                if (resultBody.code != 0) {
                    throw ResponseException.builder(resultBody.code, resultBody.getMessage());
                }

                return resultBody;
            }
        }, callbacks);
    }

    public void deleteMessage(Message message, OnRequestCallbacks<ResultBody<Message>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<Message>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                int id = message.id;

                // messageType true sends the id to the fault delete endpoint. Any other value
                // sends it to the notice endpoint.
                if (message.messageType) {
                    return ClientRequest.with().create(MessageApiService.class)
                            .deleteFaultMessage(id);
                } else {
                    return ClientRequest.with().create(MessageApiService.class)
                            .deleteNoticeMessage(id);
                }
            }

            @Override
            public ResultBody<Message> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.code != 0) {
                    throw ResponseException.builder(resultBody.code, resultBody.getMessage());
                }

                // Returns the same Message object the caller passed in, so the caller can find and
                // remove that exact item.
                return ResultBody.builder(resultBody.code,
                        resultBody.getMessage(),
                        resultBody.data,
                        message);
            }
        }, callbacks);
    }

    public void gatewaysConfirmAuth(String deviceId, Message message, OnRequestCallbacks<ResultBody<Message>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<Message>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Sends the gateway device id together with the message's id.
                return ClientRequest.with().create(MessageApiService.class)
                        .gatewaysConfirmAuth(deviceId, message.id);
            }

            @Override
            public ResultBody<Message> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.code != 0) {
                    throw ResponseException.builder(resultBody.code, resultBody.getMessage());
                }

                // As in deleteMessage, the caller's own Message is returned on success.
                return ResultBody.builder(resultBody.code,
                        resultBody.getMessage(),
                        resultBody.data,
                        message);
            }
        }, callbacks);
    }

    public void acceptDeviceShare(String deviceId, int msgId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Any ResponseException is rewritten into a body with code -10 that keeps only the
                // server's message. transform then sees that code and throws, so the caller gets
                // -10 instead of the server's code.
                return ClientRequest.with().create(MessageApiService.class)
                        .acceptDeviceShare(deviceId, msgId)
                        .onErrorReturn(throwable -> {
                            if (!(throwable instanceof ResponseException)) {
                                // Errors other than ResponseException become a ResponseException
                                // with code -10 and a fixed message, and the stream still fails.
                                throw ResponseException.builder(-10, "请求失败");
                            }
                            ResponseException responseException = (ResponseException) throwable;

                            return ResultBody.builder(-10, responseException.getMsg());
                        });
            }

            @Override
            public ResultBody<String> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.code != 0) {
                    // This also throws for the -10 bodies produced by onErrorReturn above.
                    throw ResponseException.builder(resultBody.code, resultBody.getMessage());
                }
                return resultBody;
            }
        }, callbacks);
    }

    public void rejectDeviceShare(String deviceId, int msgId, OnRequestCallbacks<ResultBody<String>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<String>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // Error handling matches acceptDeviceShare: every failure surfaces with code -10.
                return ClientRequest.with().create(MessageApiService.class)
                        .rejectDeviceShare(deviceId, msgId)
                        .onErrorReturn(throwable -> {
                            if (!(throwable instanceof ResponseException)) {
                                throw ResponseException.builder(-10, "请求失败");
                            }
                            ResponseException responseException = (ResponseException) throwable;

                            return ResultBody.builder(-10, responseException.getMsg());
                        });
            }

            @Override
            public ResultBody<String> transform(ResultBody<String> resultBody) throws ResponseException {
                if (resultBody.code != 0) {
                    throw ResponseException.builder(resultBody.code, resultBody.getMessage());
                }

                return resultBody;
            }
        }, callbacks);
    }

    public void setMessageReadState(Set<Message> selectedMessages, OnRequestCallbacks<ResultBody<Set<Message>>> callbacks) {
        ClientRequest.with().request(lifecycleOwner, new OnRequestDispatcher<ResultBody<String>, ResultBody<Set<Message>>>() {
            @Override
            public Observable<ResultBody<String>> create() {
                // The selection is split into fault ids and notice ids. For example, faults 3 and
                // 7 and notice 5 give "faultList" [3, 7] and "informList" [5]. An empty set sends
                // two empty lists.
                Pair<List<Integer>, List<Integer>> pair = getMessageIds(selectedMessages);

                Map<String, List<Integer>> body = new HashMap<>();
                body.put("faultList", pair.first);
                body.put("informList", pair.second);

                // The map is serialized into a JSON request body with a UTF-8 JSON media type.
                RequestBody requestBody = RequestBody.create(JSONHelper.toJson(body),
                        MediaType.parse("application/json; charset=utf-8"));

                return ClientRequest.with().create(MessageApiService.class)
                        .setMessageReadState(requestBody);
            }

            @Override
            public ResultBody<Set<Message>> transform(ResultBody<String> resultBody) throws ResponseException {
                // The messages are only marked read after the server reports code 0, so a failed
                // request leaves them untouched.
                if (resultBody.code != 0) {
                    throw ResponseException.builder(resultBody.code, resultBody.getMessage());
                }

                // Mutates the caller's own Message objects in place, so any list holding them sees
                // isRead set to 1 without a reload.
                for (Message message : selectedMessages) {
                    message.isRead = 1;
                }

                return ResultBody.builder(resultBody.code,
                        resultBody.getMessage(),
                        resultBody.data,
                        selectedMessages);
            }
        }, callbacks);
    }

    /**
     * Splits a selection by messageType into fault ids and notice ids. Ids follow the set's
     * iteration order, and the pair's first element is always the fault list.
     */
    private Pair<List<Integer>, List<Integer>> getMessageIds(Set<Message> selectedMessages) {
        List<Integer> faultIds = new ArrayList<>();
        List<Integer> noticeIds = new ArrayList<>();

        for (Message message : selectedMessages) {
            if (message.messageType) {
                faultIds.add(message.id);
            } else {
                noticeIds.add(message.id);
            }
        }

        return Pair.create(faultIds, noticeIds);
    }
}
