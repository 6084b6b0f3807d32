/*
 * Wraps several backend calls as one-shot requests: authorization, renaming a device, uploading a
 * log file, fetching regions and fetching the user's families. Each method hands ClientRequest a
 * dispatcher. Its create builds the service Observable through ClientRequest.with().create, and
 * its transform turns the response body into the type the callbacks expect. Transforms that check
 * the code accept only 0 and throw ResponseException for anything else. Some also act on success,
 * such as posting refresh actions or caching regions. Methods given a LifecycleOwner or
 * ScopeProvider pass it to request; the others use the overload without one.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner

import autodispose2.ScopeProvider
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import com.zenbetor.app.component.helper.DeviceHelper
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.AuthApiService
import com.zenbetor.app.repository.api.service.DeviceApiService
import com.zenbetor.app.repository.api.service.HomeApiService
import com.zenbetor.app.repository.api.service.UploadApiService
import com.zenbetor.app.repository.data.db.RegionDatabase
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.data.model.FamilyBody
import com.zenbetor.app.repository.data.model.Province

import io.reactivex.rxjava3.core.Observable

import java.io.File

import kotlin.jvm.JvmStatic

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object CommonRepository {

  @JvmStatic
  fun <T> joinToString(separator: CharSequence = ",", lists: List<T>): String {
    return lists.joinToString(separator)
  }

  /**
   * The body is handed to callback unchanged, so a non-zero code is not turned into a
   * ResponseException here.
   */
  fun jdSmartAuthorize(mobile: String, code: String, state: String,
                       callback: OnRequestCallbacks<ResultBody<String>>) {

    ClientRequest.with()
            .request(object : OnRequestDispatcher<ResultBody<String>, ResultBody<String>> {

              override fun create(): Observable<ResultBody<String>> {
                return ClientRequest.with().create(AuthApiService::class.java)
                        .jdSmartAuthorize(mobile, code, state)
              }


              // Identity transform; the callback must check body.code itself.
              override fun transform(body: ResultBody<String>): ResultBody<String> {
                return body
              }

            }, callback)
  }

  @JvmStatic
  fun modifyDeviceNickname(owner: LifecycleOwner, type: Int, deviceId: String, nickname: String,
                           callbacks: OnRequestCallbacks<ResultBody<String>>) {

    ClientRequest.with()
            .request(owner, object : OnRequestDispatcher<ResultBody<String>, ResultBody<String>> {

              override fun create(): Observable<ResultBody<String>> {
                return ClientRequest.with().create(DeviceApiService::class.java)
                        .modifyDeviceName(type, deviceId, nickname)
              }


              // The refresh actions are posted only for code 0 and before the result is built, so
              // listeners can refresh before callbacks run.
              override fun transform(body: ResultBody<String>): ResultBody<String> {
                return when (body.code) {
                  0 -> {
                    LiveEventTask.setRefreshAction("refresh_boiler_device_info")
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    // The requested nickname, not anything parsed from the response, becomes the
                    // result's payload.
                    ResultBody.builder(body.code, body.message, body.data, nickname)
                  }
                  else -> throw ResponseException.builder(body.code, body.message)
                }
              }

            }, callbacks)
  }

  /**
   * 上传文件
   * */
  fun uploadLogFile(file: File, callbacks: OnRequestCallbacks<ResultBody<String>>) {

    // The form carries two parts: deviceType, set to the device brand, and the file itself sent as
    // text/plain.
    val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
    multipart.addFormDataPart("deviceType", DeviceHelper.getBrand())
    multipart.addFormDataPart("file", file.name, file.asRequestBody("text/plain".toMediaTypeOrNull()))

    ClientRequest.with().request(object : OnRequestDispatcher<ResultBody<String>, ResultBody<String>> {

      override fun create(): Observable<ResultBody<String>> {
        // The multipart body is built inside create, so each call to create builds it again from
        // the same builder.
        return ClientRequest.with().create(UploadApiService::class.java).upload(multipart.build())
      }


      override fun transform(body: ResultBody<String>): ResultBody<String> {
        return body
      }

    }, callbacks)
  }

  /**
   * Binds the request to owner's lifecycle through AutoDispose's AndroidLifecycleScopeProvider.
   */
  fun getRegion(owner: LifecycleOwner, callback: OnRequestCallbacks<ResultBody<List<Province>>>) {
    getRegion(AndroidLifecycleScopeProvider.from(owner), callback)
  }

  fun getRegion(provider: ScopeProvider, callback: OnRequestCallbacks<ResultBody<List<Province>>>) {

    ClientRequest.with().request(provider, object : OnRequestDispatcher<ResultBody<String>, ResultBody<List<Province>>> {

      override fun create(): Observable<ResultBody<String>> {
        return ClientRequest.with().create(AuthApiService::class.java).getRegion()
      }


      // The server sends the region list as a JSON string in data, and it is parsed into Province
      // objects here.
      override fun transform(body: ResultBody<String>): ResultBody<List<Province>> {
        return when (body.code) {
          0 -> {
            val list = JSONHelper.fromJsonToArray(body.data, Province::class.java)
            // The parsed list is cached before the result is returned, so RegionDatabase is
            // written only when the code is 0.
            RegionDatabase.with().save(list)
            ResultBody.builder(body.code, body.message, body.data, list)
          }
          else -> throw ResponseException.builder(body.code, body.message)
        }
      }

    }, callback)
  }

  fun getFamilyList(owner: LifecycleOwner,
                    callbacks: OnRequestCallbacks<ResultBody<List<FamilyBody>>>) {

    ClientRequest.with().request(owner, object : OnRequestDispatcher<ResultBody<Any>, ResultBody<List<FamilyBody>>> {

          override fun create(): Observable<ResultBody<Any>> {
            // userId is read when create runs, not when getFamilyList is called.
            val userId = UserDatabase.with().userId
            return ClientRequest.with().create(HomeApiService::class.java)
                    .getFamilyList(userId)
                    // Server errors are passed on as a result body, anything else becomes a generic failure
                    .onErrorReturn { throwable ->
                      return@onErrorReturn when (throwable) {
                        is ResponseException -> {
                          // The server's code and msg become a body, so transform sees a non-zero
                          // code and throws a ResponseException again with that code and msg.
                          ResultBody.toBuilder(throwable.code, throwable.msg)
                        }
                        else -> {
                          // Throwing inside onErrorReturn makes the stream fail with this
                          // ResponseException with code -6 instead of returning a value.
                          throw ResponseException.builder(-6, "获取家庭列表失败")
                        }
                      }
                    }
          }


          // A successful body keeps the raw data alongside the parsed FamilyBody list.
          override fun transform(body: ResultBody<Any>): ResultBody<List<FamilyBody>> {
            return when (body.code) {
              0 -> {
                val list = JSONHelper.fromJsonToArray(body.data, FamilyBody::class.java)
                ResultBody.builder(body.code, body.message, body.data, list)

              }
              else -> throw ResponseException.builder(body.code, body.message)
            }
          }

        }, callbacks)
  }

}
