/*
 * Downloads one device document as a PDF with Aria and shows it in a PDF view once the download
 * completes. onInitView registers this fragment as the Aria listener and resolves the download
 * folder. onInitData then reads the DeviceDocBody argument, sets the toolbar title, clears other
 * cached files and starts the download. Every Aria callback goes into notifyDownloadStateChanged,
 * which switches on the task state to show progress, report failure or load the file, and
 * onDestroyView unregisters the listener before the views go away.
 */
package com.zenbetor.app.doc

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentDeviceDocViewerBinding
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.FileHelper
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.logger.logE
import com.zenbetor.app.repository.data.model.DeviceDocBody
import java.io.File
import java.math.RoundingMode

class DeviceDocViewerFragment : BaseFragment<FragmentDeviceDocViewerBinding>(),
    DownloadTaskListener {

    /**
     * Absolute path of the folder the PDF is saved in. It is filled in onInitView and read by both
     * deleteCacheFile and startDownloadFileToDir.
     */
    private var downloadFolderDir = ""

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceDocViewerBinding {
        return FragmentDeviceDocViewerBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed {
            super.onBackStack()
        }
        Aria.download(this).register()
        downloadFolderDir = createDownloadFolder(requireContext()).absolutePath
    }

    /**
     * Prefers a doc folder under the app-specific external files directory. Only if FileHelper
     * returns null does it fall back to a folder named after the app label in the public Downloads
     * directory.
     */
    private fun createDownloadFolder(context: Context): File {
        val appName = context.getString(context.applicationInfo.labelRes)
        val downloadFile = FileHelper.createFile(context.getExternalFilesDir(null), "doc")
        return downloadFile ?: File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appName)
    }

    override fun onInitData() {
        // A missing arguments bundle is replaced by an empty one, so an absent document leaves the
        // screen with no title change and no download.
        val documentBody = BundleCompat.getParcelable(arguments ?: Bundle.EMPTY, "device_doc_body", DeviceDocBody::class.java)
        documentBody?.apply {
            (requireActivity() as DeviceDocActivity).setToolBarTitle(name)
            // Slashes and hyphens become underscores so the name stays a single file name; for
            // example " A/B-1 " yields "A_B_1.pdf". startDownloadFileToDir builds the same name,
            // and the two must match or the cleanup would delete the file being reused.
            val downloadFileName = String.format("%s.pdf", name.trim().replace("/", "_").replace("-", "_"))
            logD("开始下载：$downloadFileName\t下载地址：$documentUrl")
            deleteCacheFile(downloadFileName) {
                startDownloadFileToDir(documentBody)
            }
        }
    }

    /**
     * Deletes every plain file in the folder except the one named checkFileName, so only the
     * current document stays, then runs onCompleted synchronously. A missing folder makes
     * listFiles return null and skips the loop.
     */
    private fun deleteCacheFile(checkFileName: String, onCompleted: (() -> Unit)?) {
        File(downloadFolderDir).listFiles()?.forEach {
            if (it.isFile && it.name != checkFileName) {
                val deleteCacheFileState = FileHelper.delete(it)
                logD("删除历史下载的文件，删除状态:$deleteCacheFileState")
            }
        }
        onCompleted?.invoke()
    }

    private fun startDownloadFileToDir(documentBody: DeviceDocBody) {
        val downloadFolder = File(downloadFolderDir)
        // mkdirs makes sure the target folder exists before Aria writes into it.
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs()
        }
        logE("开始下载任务")
        val filterFileName = documentBody.name.trim().replace("/", "_").replace("-", "_")
        val downloadFileName = String.format("%s.pdf", filterFileName)
        val downloadFileFullPath = String.format("%s/%s", downloadFolderDir, downloadFileName)
        // The document name is stored as the task's extend field, and ignoreFilePathOccupy lets
        // this task use a path that another task already claims.
        Aria.download(this).load(documentBody.documentUrl)
            .setExtendField(documentBody.name).setFilePath(downloadFileFullPath)
            .ignoreCheckPermissions().ignoreFilePathOccupy().create()
    }

    /**
     * Each Aria callback below forwards to notifyDownloadStateChanged, which acts on the task's
     * own state rather than on which callback fired.
     */
    override fun onWait(task: DownloadTask?) {
        notifyDownloadStateChanged(task)
    }

    override fun onPre(task: DownloadTask?) {
        notifyDownloadStateChanged(task)
    }

    override fun onTaskPre(task: DownloadTask?) {
        notifyDownloadStateChanged(task)
    }

    override fun onTaskResume(task: DownloadTask?) {
        notifyDownloadStateChanged(task)
    }

    override fun onTaskStart(task: DownloadTask?) {
        notifyDownloadStateChanged(task)
    }

    override fun onTaskStop(task: DownloadTask?) {
        notifyDownloadStateChanged(task)
    }

    override fun onTaskCancel(task: DownloadTask?) {
        notifyDownloadStateChanged(task)
    }

    override fun onTaskFail(task: DownloadTask?, e: Exception?) {
        notifyDownloadStateChanged(task)
    }

    override fun onTaskComplete(task: DownloadTask?) {
        notifyDownloadStateChanged(task)
    }

    override fun onTaskRunning(task: DownloadTask?) {
        notifyDownloadStateChanged(task)
    }

    override fun onNoSupportBreakPoint(task: DownloadTask?) {
        notifyDownloadStateChanged(task)
    }

    private fun notifyDownloadStateChanged(task: DownloadTask?) {
        task?.apply {
            // Aria task states: 0 failed, 1 complete, 4 running, 5/6 preparing
            when (state) {
                0 -> ToastUtil.showToast("打开失败")
                1 -> {
                    logE("下载完成：${filePath}")
                    // On completion the progress bar is hidden and the PDF loads from the saved
                    // path. It opens on the first page, scrolls vertically and supports double-tap
                    // zoom.
                    binding.viewerProgress.hide()
                    binding.viewerContainer
                        .fromFile(File(filePath))
                        .defaultPage(0)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .enableAnnotationRendering(true)
                        .load()
                }
                4 -> {
                    // Share of fileSize received so far, as a whole percentage from
                    // getDownloadProgressScale.
                    binding.viewerProgress.progress = getDownloadProgressScale(fileSize, currentProgress)
                }
                5, 6 -> {
                    binding.viewerProgress.show()
                }
            }
        }

    }

    /**
     * Turns bytes received into a whole percentage. A zero size returns 0 instead of dividing, and
     * rounding up at zero decimals turns 25.05 into 26, so any started percent counts as reached.
     */
    private fun getDownloadProgressScale(max: Long, offset: Long): Int {
        if (max == 0L) return 0
        val percent = BigDecimalHelper.divideOperation(offset, max)
        return BigDecimalHelper.format(BigDecimalHelper.multiply(percent, 100), 0, RoundingMode.UP).toInt()
    }

    override fun onDestroyView() {
        // Unregistering first stops Aria callbacks from touching views that are being torn down;
        // recycle then frees the PDF view's resources.
        Aria.download(this).unRegister()
        super.onDestroyView()
        binding.viewerContainer.recycle()
    }
}
