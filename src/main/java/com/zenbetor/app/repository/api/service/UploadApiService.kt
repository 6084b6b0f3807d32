/*
 * Declares one Retrofit call that posts a prebuilt RequestBody as the log upload, so the body's
 * own content type is sent.
 */
package com.zenbetor.app.repository.api.service

import com.zenbetor.app.repository.api.ResultBody
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface UploadApiService {

    /**
     * 日志上传
     */
    @POST("init/app/log/upload")
    fun upload(@Body body: RequestBody): Observable<ResultBody<String>>
}
