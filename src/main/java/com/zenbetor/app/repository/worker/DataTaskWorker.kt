/*
 * Runs as a WorkManager job that asks the shared repository for province and region data and logs
 * the outcome. doWork starts the request through a callback and then always returns success,
 * whatever the request's outcome.
 */
package com.zenbetor.app.repository.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.CommonRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.Province

class DataTaskWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        startSyncData()
        return Result.success()
    }

    private fun startSyncData() {
        // UNBOUND ties the request to no lifecycle, since a worker has none; both callbacks only
        // log.
        CommonRepository.getRegion(AndroidLifecycleScopeProvider.UNBOUND,
            object : OnRequestCallbacks<ResultBody<List<Province>>> {
                override fun onSuccess(it: ResultBody<List<Province>>) {
                    logD("同步省市区数据成功")
                }

                override fun onFailure(e: ResponseException?) {
                    logD("同步省市区数据失败：${e?.msg}")
                }
            })
    }
}
