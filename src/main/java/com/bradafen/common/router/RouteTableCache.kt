/*
 * fill has scan search the class loader's resources for the route package and turn matching file
 * names into class names. If any are found, fill stores them, with the app's version, in ARouter's
 * shared preferences.
 */
package com.bradafen.common.router

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.utils.Consts
import java.io.File
import java.net.JarURLConnection

/**
 * ARouter 路由表登记：在 ARouter.init 前把 routes 包里的 Root/Providers/Interceptors 类名写进 ARouter 自己的缓存
 * (SP_AROUTER_CACHE)，与设备上扫描 APK 的结果相同。类路径里找不到时（APK 内）不动缓存，由 ARouter 自己扫描。
 */
object RouteTableCache {
    /**
     * Each prefix is SDK name, separator, kind, separator, for example ARouter$$Root$$.
     */
    private val prefixes = listOf("Root", "Providers", "Interceptors").map { Consts.SDK_NAME + Consts.SEPARATOR + it + Consts.SEPARATOR }

    fun fill(app: Application) {
        val names = scan(app.classLoader)
        if (names.isEmpty()) return
        @Suppress("DEPRECATION")
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        // commit writes synchronously, so the set is stored before fill returns.
        app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, names)
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
            .commit()
    }

    private fun scan(loader: ClassLoader): Set<String> {
        val dir = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/')
        // Directories are listed, while jars are searched for entries under the route path and
        // each entry is cut down to its file name. Other URL types give nothing.
        val files = loader.getResources(dir).toList().flatMap { url ->
            when (url.protocol) {
                "file" -> File(url.toURI()).list()?.toList().orEmpty()
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                    .map { it.name }.filter { it.startsWith("$dir/") }.map { it.substringAfterLast('/') }
                else -> emptyList()
            }
        }
        // Exactly four dollar signs keeps only the top-level generated classes.
        // ARouter$$Root$$app.class passes, while a nested ARouter$$Root$$app$1.class has five and
        // is dropped.
        return files.filter { f -> f.endsWith(".class") && prefixes.any { f.startsWith(it) } && f.count { it == '$' } == 4 }
            .map { Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + it.removeSuffix(".class") }.toSet()
    }
}
