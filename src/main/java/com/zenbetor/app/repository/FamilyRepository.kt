/*
 * Wraps the family API calls in request dispatchers. Each method pairs a create step, which builds
 * the service call, with a transform step, which turns the server's ResultBody<String> into the
 * typed result the callbacks receive, and hands both to ClientRequest along with the lifecycle
 * owner. A result code of 0 is the only success case; any other code becomes a ResponseException
 * carrying the server's code and message. Listing and deleting update the local FamilyDatabase,
 * and deleting and familyInfoChanged post the refresh_family_list event.
 */
package com.zenbetor.app.repository

import androidx.lifecycle.LifecycleOwner

import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.api.ClientRequest
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.OnRequestDispatcher
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.service.FamilyApiService
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.data.model.FamilyBody

import io.reactivex.rxjava3.core.Observable

class FamilyRepository(lifecycleOwner: LifecycleOwner) : BaseRepository(lifecycleOwner) {

    /** 获取家庭列表 */
    fun getFamilyList(callbacks: OnRequestCallbacks<ResultBody<List<FamilyBody>>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<String>, ResultBody<List<FamilyBody>>> {

            override fun create(): Observable<ResultBody<String>> {
                // The user id is read inside create, so it is looked up each time the dispatcher
                // builds the call rather than when getFamilyList is invoked.
                val userId = UserDatabase.with().userId
                return ClientRequest.with().create(FamilyApiService::class.java).getFamilyList(userId)
            }

            override fun transform(result: ResultBody<String>): ResultBody<List<FamilyBody>> {
                if (result.code == 0) {
                    val data = JSONHelper.fromJsonToArray(result.data, FamilyBody::class.java)
                    // An empty list counts as failure: local family data is cleared first so no
                    // stale families remain, then a ResponseException with code -5 is thrown.
                    if (data.isEmpty()) {
                        FamilyDatabase.with().clear()
                        throw ResponseException.builder(-5, "暂无家庭数据")
                    }

                    // The whole list is stored before the selection is checked, so whichever id is
                    // saved below belongs to a family that was just saved.
                    FamilyDatabase.with().save(data)

                    // 获取当前选中的家庭，并判断该家庭是否已经被移除，如果移除使用第一个选择即可
                    var familyId = FamilyDatabase.with().selectedFamilyId
                    // return inside this inline forEach leaves transform itself, so the first
                    // family matching the stored selection keeps it and the fallback below is
                    // skipped.
                    data.forEach {
                        if (familyId.equals(it.familyId)) {
                            FamilyDatabase.with().saveFamilyId(familyId)
                            return ResultBody.builder(result.code, result.message, result.data, data)
                        }
                    }

                    // Reached only when the stored selection is not in the new list. For example,
                    // with selected id 7 and families 3 and 9, family 3 becomes selected.
                    familyId = data.firstOrNull()?.familyId ?: 0
                    FamilyDatabase.with().saveFamilyId(familyId)
                    // The result keeps the server's code, message and raw JSON string, and adds
                    // the parsed list as its typed payload.
                    return ResultBody.builder(result.code, result.message, result.data, data)
                }

                throw ResponseException.builder(result.code, result.message)
            }

        }, callbacks)
    }

    /** 添加家庭 */
    fun createFamily(params: Map<String, String>, callbacks: OnRequestCallbacks<ResultBody<String>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<String>, ResultBody<String>> {

            override fun create(): Observable<ResultBody<String>> {
                return ClientRequest.with().create(FamilyApiService::class.java).addFamily(params)
            }

            override fun transform(result: ResultBody<String>): ResultBody<String> {
                // On success the server body passes through unchanged; there is no local state to
                // update.
                if (result.code == 0) return result
                throw ResponseException.builder(result.code, result.message)
            }

        }, callbacks)
    }

    /** 修改家庭 */
    fun modifyFamily(params: Map<String, String>, callbacks: OnRequestCallbacks<ResultBody<String>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<String>, ResultBody<String>> {

            override fun create(): Observable<ResultBody<String>> {
                return ClientRequest.with().create(FamilyApiService::class.java).modifyFamily(params)
            }

            override fun transform(result: ResultBody<String>): ResultBody<String> {
                // Same pass-through rule as createFamily; only the service method differs.
                if (result.code == 0) return result
                throw ResponseException.builder(result.code, result.message)
            }

        }, callbacks)
    }

    /** 家庭信息发生改变,包括添加、修改 false 修改 true 添加*/
    fun familyInfoChanged(type: Boolean, params: MutableMap<String, String>, callbacks: OnRequestCallbacks<ResultBody<String>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<String>, ResultBody<String>> {

            override fun create(): Observable<ResultBody<String>> {
                // true selects addFamily and false selects modifyFamily; both send the same
                // parameter map.
                return if (type) ClientRequest.with().create(FamilyApiService::class.java).addFamily(params)
                else ClientRequest.with().create(FamilyApiService::class.java).modifyFamily(params)
            }

            override fun transform(result: ResultBody<String>): ResultBody<String> {
                if (result.code == 0) {
                    // 家庭信息发生改变，通知刷新家庭列表
                    LiveEventTask.setRefreshAction("refresh_family_list")
                    return result
                }

                throw ResponseException.builder(result.code, result.message)
            }

        }, callbacks)
    }

    /** 删除家庭 */
    fun deleteFamily(familyId: Int, position: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<String>, ResultBody<Int>> {

            override fun create(): Observable<ResultBody<String>> {
                return ClientRequest.with().create(FamilyApiService::class.java).removeFamily(familyId)
            }

            override fun transform(result: ResultBody<String>): ResultBody<Int> {
                // The local copy is removed only after the server reports success. The caller's
                // list position is returned in place of the data, so the caller can drop that row.
                if (result.code == 0) {
                    // 本地删除家庭
                    FamilyDatabase.with().remove(familyId)
                    LiveEventTask.setRefreshAction("refresh_family_list")
                    return ResultBody.builder(result.code, result.message, result.data, position)
                }
                throw ResponseException.builder(result.code, result.message)
            }

        }, callbacks)
    }

    /** 家庭绑定设备 */
    fun bindFamily(familyId: Int, sensorId: String, callbacks: OnRequestCallbacks<ResultBody<String>>) {
        ClientRequest.with().request(lifecycleOwner, object : OnRequestDispatcher<ResultBody<String>, ResultBody<String>> {

            override fun create(): Observable<ResultBody<String>> {
                // The sensor is linked to the given family id on the server, and the result passes
                // through as in createFamily.
                return ClientRequest.with().create(FamilyApiService::class.java).bindFamily(familyId, sensorId)
            }

            override fun transform(result: ResultBody<String>): ResultBody<String> {
                if (result.code == 0) return result
                throw ResponseException.builder(result.code, result.message)
            }

        }, callbacks)
    }

}
