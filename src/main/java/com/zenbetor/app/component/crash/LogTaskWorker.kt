/*
 * A WorkManager job that uploads each file in the <files>/log directory through CommonRepository;
 * this is the same directory WriteLogger writes crash files into. A file is deleted only in the
 * success callback, so a file whose upload fails stays in place for a later run. doWork returns
 * success after requesting the uploads, whatever their outcome.
 */
package com.zenbetor.app.component.crash

import android.content.Context
import android.os.Environment
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenbetor.app.component.helper.FileHelper
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.repository.CommonRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import java.io.File

class LogTaskWorker(
    val context: Context,
    params: WorkerParameters,
) : Worker(context, params) {

    override fun doWork(): Result {
        uploadTask()
        return Result.success()
    }

    private fun uploadTask() {
        // listFiles() returns null when the directory is missing or unreadable, and then nothing
        // is uploaded.
        File(getLoggerPath())
            .listFiles()
            ?.let { files ->
                for (file in files) file.run {
                    CommonRepository.uploadLogFile(
                        this,
                        object : OnRequestCallbacks<ResultBody<String>> {
                            override fun onSuccess(result: ResultBody<String>) {
                                logD("上传成功：$result")
                                FileHelper.delete(this@run)
                            }

                            override fun onFailure(e: ResponseException?) {
                                logD("上传失败：${e?.msg ?: ""}")
                            }
                        }
                    )
                }
            }
    }

    private fun getLoggerPath(): String {
        // Falls back to the usual app-specific path on shared storage when getExternalFilesDir
        // returns null.
        val dirPath = context.getExternalFilesDir(null)?.path
            ?: (Environment.getExternalStorageDirectory()
                .path + "/Android/data/" + context.packageName + "/files")
        return "$dirPath/log"
    }

}
