/*
 * Declares Retrofit endpoints for listing, reading and deleting fault and notice messages, and for
 * answering device share and gateway debug authorization messages. Most are form-encoded POSTs.
 * setMessageReadState instead sends a body the caller has already built, and deleteMessage gets
 * its whole path at call time.
 */
package com.zenbetor.app.repository.api.service;

import com.zenbetor.app.component.network.annotation.NoHttpLogging;
import com.zenbetor.app.repository.api.ResultBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MessageApiService {
    /**
     * The two list calls are the only ones marked with the project's NoHttpLogging annotation;
     * userId is sent as a decimal form field.
     */
    @NoHttpLogging
    @FormUrlEncoded
    @POST("api/message/faultMessageList")
    Observable<ResultBody<String>> getFaultMessageList(
            @Field("userId") int userId
    );

    @NoHttpLogging
    @FormUrlEncoded
    @POST("api/message/noticeMessageList")
    Observable<ResultBody<String>> getNoticeMessageList(
            @Field("userId") int userId
    );

    @FormUrlEncoded
    @POST("api/message/message/AllRead")
    Observable<ResultBody<String>> readAllMessage(
            @Field("userId") int userId
    );

    /**
     * The relative path comes entirely from urlPath, and Retrofit percent-encodes it, so a '/'
     * inside turns into %2F. Each map entry becomes one form field with the Integer written as
     * text, and a null key or value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("{urlPath}")
    Observable<ResultBody<String>> deleteMessage(
            @Path("urlPath") String urlPath,
            @FieldMap Map<String, Integer> params
    );

    /**
     * Not form-encoded: the RequestBody is sent unchanged with its own content type, so the caller
     * builds the whole payload.
     */
    @POST("api/message/message/reads")
    Observable<ResultBody<String>> setMessageReadState(
            @Body RequestBody parameter
    );

    @FormUrlEncoded
    @POST("api/message/closeFaultMessage")
    Observable<ResultBody<String>> deleteFaultMessage(
            @Field("faultMainId") int mainId
    );

    @FormUrlEncoded
    @POST("api/message/closeNoticeMessage")
    Observable<ResultBody<String>> deleteNoticeMessage(
            @Field("informId") int informId
    );

    /**
     * Accept and reject have the same shape: physicsId plus the message id, sent as informId.
     */
    @FormUrlEncoded
    @POST("device/share/accept")
    Observable<ResultBody<String>> acceptDeviceShare(
            @Field("physicsId") String boilerPhysicalId,
            @Field("informId") int messageId
    );

    @FormUrlEncoded
    @POST("device/share/reject")
    Observable<ResultBody<String>> rejectDeviceShare(
            @Field("physicsId") String boilerPhysicalId,
            @Field("informId") int messageId
    );

    /**
     * 网关设备调试授权确认
     *
     * @param deviceId 网关设备id
     * @param informId 系统消息表id
     */
    @FormUrlEncoded
    @POST("device/gatewaySystem/confirmDebugAuth")
    Observable<ResultBody<String>> gatewaysConfirmAuth(@Field("deviceId") String deviceId, @Field("informId") int informId);
}
