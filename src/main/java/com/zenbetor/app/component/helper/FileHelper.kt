/*
 * Creates, deletes, measures and reads files. createFile(File) makes any missing parent
 * directories, removes an existing file and then creates an empty one. Deletion either renames a
 * single file before deleting it or recurses through directories. A directory's size is summed
 * recursively by the private FileSize accumulator. Text is read from a classpath resource first
 * and, when that is empty, from the first matching entry inside the installed APK.
 */
package com.zenbetor.app.component.helper

import android.content.Context
import android.util.Log
import com.zenbetor.app.component.ApplicationWrapper
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import okio.buffer
import okio.source

@Suppress("unused")
object FileHelper {
    /**
     * Makes a single-level directory called name under baseDir with mkdir. It returns that File
     * when the path is a directory afterwards, else null.
     */
    @JvmStatic
    fun createFile(baseDir: File?, name: String): File? {
        val file = File(baseDir, name)
        return if (createDir(file)) {
            file
        } else null
    }

    private fun createDir(dir: File): Boolean {
        // mkdir fails when the path already exists, so an existing directory still counts as
        // success, while an existing plain file does not.
        return if (dir.mkdir()) {
            true
        } else if (dir.exists()) {
            dir.isDirectory
        } else {
            false
        }
    }

    @JvmStatic
    fun createFile(path: String): Boolean {
        val file = File(path)
        return createFile(file)
    }

    @JvmStatic
    fun createFile(file: File): Boolean {
        val dirFile = file.parentFile // 获取目标文件所在的路径
        if (dirFile != null && !dirFile.exists()) {
            Log.d(javaClass.simpleName, "目标文件所在路径不存在，准备创建……")
            // 创建目标文件所在目录
            if (!createDir(file.parent!!)) {
                Log.d(javaClass.simpleName, "创建目录文件所在的目录失败！文件路径【${file.path}】")
            }
        }
        // An existing file is removed first because createNewFile returns false when the file is
        // already there.
        deleteFile(file)
        val isCreateSuccess: Boolean = try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        return if (isCreateSuccess) {
            true
        } else false
    }

    /**
     * Returns true only when this call created the directory. A path that already exists gives
     * false.
     */
    private fun createDir(path: String): Boolean {
        val dir = File(path)
        return if (!dir.exists()) {
            //如果不存在，那就先创建目录
            if (dir.mkdirs()) { //创建文件夹成功：
                true
            } else {
                Log.d(javaClass.simpleName, "创建失败，请检查路径和是否配置文件权限！")
                false
            }
        } else {
            false
        }
    }

    @JvmStatic
    fun deleteFile(file: File): Boolean {
        return if (file.exists()) {
            // The file is renamed to its path with the current millisecond count appended, so
            // "a.txt" becomes "a.txt" followed by digits, and the renamed file is deleted. If the
            // rename fails, the original is deleted in place.
            val saveFile = File(file.absolutePath + System.currentTimeMillis())
            if (file.renameTo(saveFile)) saveFile.delete()
            else file.delete()
        } else false
    }

    /**
     * Deletes depth-first, children before parents, because File.delete fails on a non-empty
     * directory. Only the final delete of dirFile decides the return value.
     */
    @JvmStatic
    fun deleteDir(dirFile: File): Boolean {
        // 如果dir对应的文件不存在，则退出
        if (!dirFile.exists()) return false
        // 如果dir对应的是一个文件，则删除
        if (dirFile.isFile) return dirFile.delete()
        // 如果是目录 递归删除目录中的文件
        dirFile.listFiles()?.forEach { file -> deleteDir(file) }
        // 删除空目录
        return dirFile.delete()
    }

    fun delete(path: String): Boolean = when {
        TextHelper.isEmpty(path) -> true
        // length() is 0 for a missing file, so an empty path or a missing path returns true
        // without deleting anything.
        File(path).length() <= 0 -> true
        else -> delete(File(path))
    }

    @JvmStatic
    fun delete(dir: File): Boolean {
        return when {
            // A directory or a missing path goes to deleteContents, which empties the directory
            // but leaves the directory itself in place.
            !dir.isFile -> deleteContents(dir)
            else -> {
                try {
                    val result = dir.delete()
                    // deleteOnExit also queues the path for removal when the JVM exits. The
                    // returned value still reflects only the immediate delete attempt.
                    dir.deleteOnExit()
                    System.gc()
                    return result // 不一定删除..
                } catch (e: SecurityException) {
                    println(e.message)
                    false
                }
            }
        }
    }

    /**
     * For each child, a directory is first emptied through delete and then removed by file.delete.
     * A single failure makes the result false. When listFiles returns null, the result is true.
     */
    private fun deleteContents(dir: File): Boolean {
        var success = true
        val files = dir.listFiles()
        if (null != files) {
            for (file in files) {
                if (file.isDirectory) {
                    success = success and delete(file)
                }
                if (!file.delete()) {
                    success = false
                }
            }
        }
        return success
    }

    @JvmStatic
    fun getExternalCacheDirSize(context: Context): Long {
        val dir: File? = context.externalCacheDir
        return if (dir != null) getFileSize(dir)
        else 0
    }

    @JvmStatic
    fun getFileSize(path: String?): Long {
        return if (path == null || path.isEmpty()) 0
        else getFileSize(File(path))
    }

    @JvmStatic
    fun getFileSize(file: File): Long {
        return when {
            !file.exists() -> 0
            file.isDirectory && null != file.listFiles() -> {
                val dirFiles: Array<File> = file.listFiles() ?: arrayOf()
                return if (dirFiles.isEmpty()) 0L else {
                    // A fresh FileSize is created for each call because it keeps a running total.
                    // Example: files of 3 and 5 bytes plus a subdirectory holding a 2-byte file
                    // add up to 10, since the recursive call adds to the same total and its return
                    // value is ignored.
                    FileSize().calculateFileSize(dirFiles)
                }
            }
            else -> file.length()
        }
    }

    @JvmStatic
    fun getSignDirFileContent(fileName: String): String {
        if (TextHelper.isEmpty(fileName)) {
            println("读取" + fileName + "文件内容\t" + "文件地址有误~")
            return ""
        }
        return try {
            val stream = FileHelper::class.java.getResourceAsStream("/$fileName")
            val content = stream?.use { it.source().buffer().readUtf8() } ?: ""
            if (TextHelper.isNotEmpty(content)) content
            else getMetaInfDirFileContent(fileName)
        } catch (e: Exception) {
            println("获取${fileName}文件异常\t${e.message}")
            ""
        }
    }

    @JvmStatic
    fun getMetaInfDirFileContent(fileName: String): String {
        // sourceDir is the path of the installed APK, which is opened as a zip archive.
        val appAbsolutePath = ApplicationWrapper.getAppContext().applicationInfo.sourceDir
        var file: ZipFile? = null
        try {
            file = ZipFile(appAbsolutePath)
            val entryEnums = file.entries()
            var entry: ZipEntry?
            while (entryEnums.hasMoreElements()) {
                entry = entryEnums.nextElement()
                if (entry.size > 0) {
                    // The match is a substring match on the full entry name, so "abc" matches
                    // "META-INF/abc.txt". Entries of unknown (-1) or zero size are skipped, and
                    // the first match in enumeration order wins.
                    if (entry.name.contains(fileName)) {
                        return file.getInputStream(entry)?.use { it.source().buffer().readUtf8() } ?: ""
                    }
                }
            }
        } catch (e: NullPointerException) {
            println("获取META-INF目录下文件信息异常" + e.message)
        } catch (e: IOException) {
            println("获取META-INF目录下文件信息异常" + e.message)
        } finally {
            // The finally block closes the archive on every exit, including the early return of a
            // matched entry.
            file?.let {
                try {
                    it.close()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return ""
    }

    /**
     * Holds a running byte total across recursive calls. close resets the total to zero.
     */
    private class FileSize: AutoCloseable {
        private var currentFileSize: Long = 0L
        fun calculateFileSize(dirFiles: Array<File>): Long {
            return try {
                for (tempFile in dirFiles) {
                    if (tempFile.isDirectory) {
                        val subDirFiles: Array<File>? = tempFile.listFiles()
                        if (subDirFiles != null) {
                            calculateFileSize(subDirFiles)
                        }
                        continue
                    }
                    val tempSize = tempFile.length()
                    currentFileSize += tempSize
                }
                return currentFileSize
            } catch (e: Exception) {
                0
            }
        }

        override fun close() {
            currentFileSize = 0L
        }
    }
}
