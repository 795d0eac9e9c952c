/*
 * Helpers for the app's files directory, for file names taken from links, and for recursive
 * deletion. For example, getFileName("a/b/c.png?x=1") returns "c.png", and a null directory is
 * ignored.
 */
package com.bradafen.common.utils

import com.bradafen.base.base.BaseApplication
import java.io.File

object FileUtil {
    /** 应用外部文件目录（不可用时为内部目录） */
    fun getRootPath(): String =
        (BaseApplication.context.getExternalFilesDir(null) ?: BaseApplication.context.filesDir).absolutePath

    /** 链接或路径的最后一段 */
    fun getFileName(url: String): String = url.substringBefore('?').substringAfterLast('/')

    /** 删除目录及其中的文件 */
    fun deleteDirWithFile(dir: File?) {
        dir?.deleteRecursively()
    }
}
