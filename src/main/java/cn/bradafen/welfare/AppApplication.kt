/*
 * Sets up the process-wide services when the app starts. attachBaseContext first gives each
 * secondary process its own WebView data directory. onCreate then starts Koin with allModule and
 * registers the LoadSir state pages. It then configures the WebView cache, the video player,
 * RxHttp and the monitoring SDK, in that order. The WebView setup runs only when the stored
 * privacy flag is already true at process start. The class also serves as Coil's
 * ImageLoaderFactory and supplies the shared image loader on demand.
 */
package cn.bradafen.welfare

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

import cn.bradafen.welfare.di.allModule

import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.memory.MemoryCache

import com.kingja.loadsir.core.LoadSir
import com.networkbench.agent.impl.b_2
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.v_2
import com.tencent.smtt.sdk.QbSdk
import com.bradafen.base.base.BaseApplication
import com.bradafen.base.loadsir.EmptyCallback
import com.bradafen.base.loadsir.ErrorCallback
import com.bradafen.base.loadsir.LoadingCallback
import com.bradafen.base.loadsir.TimeoutCallback
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.http.RxHttpManager
import com.bradafen.common.model.UserInfo
import com.bradafen.common.utils.AppUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.videoplayer.cache.Logger
import com.bradafen.videoplayer.core.ijk.IjkPlayerFactory
import com.bradafen.videoplayer.player.VideoViewConfig
import com.bradafen.videoplayer.player.VideoViewManager
import com.bradafen.webview.cache.WebCacheInterceptor
import com.bradafen.webview.cache.WebCacheManager
import com.bradafen.webview.cache.WebCacheType
import com.bradafen.webview.util.WebViewLog
import com.bradafen.webview.util.WebViewUtils
import com.bradafen.webview.view.BridgeWebView

import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileLock

import okhttp3.OkHttpClient

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

import rxhttp.wrapper.utils.e_2

@m_2
class AppApplication : BaseApplication(), ImageLoaderFactory {
    override fun attachBaseContext(
        base: Context
    ) {
        c_2.l(base)
        super.attachBaseContext(base)
        //修复崩溃
        fixWebViewDataDirectoryBug()
        c_2.m()
    }

    override fun onCreate() {
        c_2.j()
        super.onCreate()
        //基础组件
        initKoin()
        e_2.u(true)
        setLoadSir()
        initWebView()
        initVideoPlayer()
        initRxhttp()
        initTingYun()
        c_2.k()
    }

    /**
     * WebView生效必须前提条件：用户已同意隐私协议
     */
    private fun initWebView() {
        // getBoolean's result is nullable here, so a null result is treated as not agreed, the
        // same as a missing key.
        val hasAgreePrivacy = SpUtils.getBoolean("privacyAgreement", false) ?: false
        if (hasAgreePrivacy){
            /**
             * 移动QQ浏览器
             */
            QbSdk.setDownloadWithoutWifi(true)
            WebViewUtils.init(this)
            WebViewLog.setDebug(false)
            /**
             * 移动WebKit开关
             */
            BridgeWebView.setWebContentsDebuggingEnabled(false)
            val cache = WebCacheManager.getInstance()
            val build = WebCacheInterceptor.Builder(this)
            // The cache lives under <cacheDir>/CacheWebView and is capped at 1024*1024*100 =
            // 104,857,600 bytes (100 MiB). Connect and read timeouts are both 30 seconds.
            build.setCachePath(File(cacheDir.toString(), "CacheWebView"))
                .setCacheSize((1024 * 1024 * 100).toLong())
                .setConnectTimeoutSecond(30L)
                .setReadTimeoutSecond(30L)
                .setCacheType(WebCacheType.FORCE)
            // The shared WebCacheManager instance is set up only on this branch; when privacy is
            // not agreed, onCreate does not initialise it at all.
            cache.init(build)
        }
    }

    /**
     * 初始化Koin依赖注入
     */
    private fun initKoin() {
        // startKoin may run only once per process, because a second call throws.
        // androidLogger(Level.NONE) keeps Koin's own logging silent.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@AppApplication)
            modules(allModule)
        }
    }

    private fun initRxhttp(){
        //初始化工具类
        RxHttpManager.init(this)
    }

    private fun initTingYun(){
        // Builds the SDK configuration through a chained builder that takes the channel name from
        // AppUtils and this application as its last argument.
        val builder = b_2.X("YOUR_TINGYUN_LICENSE_KEY")
            .i0("wkrd.tingyun.com")
            .U(true)
            .k0(511)
            .O(AppUtils.getChannelName())
            .u0(this)
        // sUserInfo is read once at launch, and the mobile number falls back to empty when no user
        // is stored. For example, channel "x" with no user gives the string "x-".
        val userInfo:UserInfo? = UserManager.sUserInfo
        var nickname:String = userInfo?.mobile ?: ""
        b_2.n0("${AppUtils.getChannelName()}-${nickname}")
    }

    private fun fixWebViewDataDirectoryBug() {
        // Any exception in this block is swallowed, so a failure here never stops app start-up.
        try {
            // Below API 28 nothing happens, because Application.getProcessName and
            // WebView.setDataDirectorySuffix exist only from that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = Application.getProcessName()
                val packageName = packageName
                var suffix = if (packageName != processName) processName else ""
                // From Android P, several processes may not share one WebView data directory. Only
                // a process whose name differs from the package gets a suffix. For example,
                // process "cn.bradafen.welfare:web" gives the lock path
                // <dataDir>/app_webview_cn.bradafen.welfare:web/webview_data.lock.
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
                // With suffix empty this passes "", giving
                // <dataDir>/app_webview/webview_data.lock.
                val lockFile = if (suffix.isEmpty()) "" else "_".plus(suffix)
                tryLockOrRecreateFile(this, lockFile)
                return
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Acts only when the lock file already exists. The method opens the file read-write, takes
     * tryLock and releases it at once. Any failure there leads to deleting the file and creating
     * it again.
     */
    @TargetApi(28)
    private fun tryLockOrRecreateFile(context: Context, suffix: String) {
        val dataDir = context.dataDir.absolutePath
        val lockFile = (dataDir + "/app_webview" + suffix.plus("/webview_data.lock"))
        val fileLock = File(lockFile)
        if (fileLock.exists()) {
            try {
                RandomAccessFile(fileLock, "rw").use { randomAccessFile ->
                    val fileChannel = randomAccessFile.channel
                    // When another process holds the lock, tryLock returns null. Assigning that
                    // null to the non-null FileLock throws, so this case also reaches the catch
                    // block.
                    val lockState: FileLock = fileChannel.tryLock()
                    lockState.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The file is created again only if the delete succeeded; a file that could not be
                // deleted is left in place.
                val delete = if (fileLock.exists()) fileLock.delete() else false
                createFile(fileLock, delete)
            }
        }
    }

    private fun createFile(file: File, isExist: Boolean) {
        try {
            // isExist carries the delete result, so a new empty file is made only after a
            // successful delete and only if the file is still absent. Creation errors are printed
            // and ignored.
            if (isExist && !file.exists()) {
                file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initVideoPlayer(){
        // Installs a global player configuration whose player factory is IjkPlayerFactory.
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build()
        )
        Logger.setDebug(false)
    }

    /**
     * Coil calls this through ImageLoaderFactory to build the app-wide image loader lazily, on
     * first use of its singleton loader.
     */
    override fun newImageLoader(): ImageLoader {
        val build = ImageLoader.Builder(this)
        val okHttpClient = v_2.b(OkHttpClient.Builder())
        build.crossfade(true)
            .components(ComponentRegistry.Builder().apply {
                // From API 28 the platform ImageDecoder handles animated images; older devices use
                // Coil's GifDecoder instead.
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }.build())
            .okHttpClient(okHttpClient)
            .memoryCache {
                // maxSizePercent(.5) lets the memory cache use up to half of the memory available
                // to the app.
                MemoryCache.Builder(context).maxSizePercent(.5).build()
            }
        return build.build()
    }

    /**
     * 页面接管
     */
    private fun setLoadSir() {
        // Registers the error, loading, empty and timeout state pages globally; commit makes this
        // builder the default LoadSir configuration.
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())//添加各种状态页
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback())
            .addCallback(TimeoutCallback())
            .commit()
    }

}
