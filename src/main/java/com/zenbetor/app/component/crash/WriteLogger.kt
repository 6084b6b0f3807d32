/*
 * Builds and stores crash reports. write() puts the device brand, model and OS version before the
 * thread name and exception text, then both logs the report and saves it with a timestamp to a new
 * file, crash_<yyyyMMdd_HH_mm_ss>.log, under <files>/log, where LogTaskWorker later picks it up.
 * Each call gets its file name from the current second.
 */
package com.zenbetor.app.component.crash

import android.annotation.SuppressLint
import android.os.Environment
import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.helper.DateHelper
import com.zenbetor.app.component.helper.DeviceHelper
import com.zenbetor.app.component.helper.FileHelper
import com.zenbetor.app.component.logger.logE
import java.io.File
import okio.buffer
import okio.sink

class WriteLogger {

    @SuppressLint("SdCardPath")
    fun write(name: String, ex: String) {
        val buffer = StringBuffer().apply {
            append("\n设备品牌:\t")
            append(DeviceHelper.getBrand())
            append("\n设备型号:\t")
            append(DeviceHelper.getModelName())
            append("\n操作系统版本:\t")
            append("Android\t" + DeviceHelper.getOSVersion())
            append("\n")
            append("ThreadName：\t$name")
            append("\n")
            append("Exception：$ex")
        }
        writeLogToFile(buffer.toString())
        logE(buffer.toString())
    }

    private fun writeLogToFile(message: String) {

        val text = StringBuffer()
            .append(getDateTime("yyyy-MM-dd HH:mm:ss"))
            .append("    ")
            .append(message)
            .append("\n\n")

        val path = File(getLoggerPath())
        if (!path.exists()) {
            path.mkdir()
        }

        // Opens a sink on the file, replacing any content, and use closes it when done, even if
        // the write throws.
        path.sink().buffer().use { buffer ->
            buffer.write(text.toString().toByteArray())
        }
    }

    /**
     * ./files or ./data/files/log/crash_xxxx_xx_xx.log
     */
    private fun getLoggerPath(): String {
        val appContext = ApplicationWrapper.getAppContext()
        val dirPath = appContext.getExternalFilesDir(null)?.let { it.path + "/" }
            ?: (Environment.getExternalStorageDirectory().path + "/Android/data/" + appContext.packageName + "/files/")

        return "${dirPath}log/crash_${getDateTime("yyyyMMdd_HH_mm_ss")}.log".apply {
            FileHelper.createFile(this) // 保证文件存在，才能够输入流 write
        }
    }

    private fun getDateTime(pattern: String): String {
        // The timestamp is cut to whole seconds before it is passed to DateHelper.formatDate with
        // the given pattern.
        val curTimeStamp = System.currentTimeMillis() / 1000 // 当前时间戳
        return DateHelper.formatDate(curTimeStamp, pattern)
    }

}
