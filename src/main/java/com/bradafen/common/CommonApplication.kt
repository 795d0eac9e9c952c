/*
 * Sets up the app through the ApplicationLifecycle hooks, registered with AutoService so it can be
 * loaded through ServiceLoader. onAttachBaseContext stores the instance, and onCreate registers
 * activity callbacks. initByFrontDesk returns init steps that each report a status string; the
 * routing and network steps are added only in the main process. Umeng analytics and full push init
 * start only after the stored privacy flag is true. Creating this object also installs global
 * SmartRefreshLayout header and footer factories.
 */
package com.bradafen.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.google.auto.service.AutoService
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.commonsdk.UMConfigure
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.ability.umeng.push.PushInitialization
import com.bradafen.base.app.ApplicationLifecycle
import com.bradafen.base.base.BaseApplication
import com.bradafen.base.utils.AppGlobals
import com.bradafen.base.utils.ProcessUtils
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.push.YuFuPushMessageHandler
import com.bradafen.common.router.RouteTableCache
import com.bradafen.common.utils.AppUtils
import com.bradafen.common.widget.YufuRefreshAnimHeader
import com.bratenix.core.http.YufuAndroidLogAdapter
import com.bratenix.core.http.YufuLogStrategy
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 主app application
 ***/
@AutoService(ApplicationLifecycle::class)
class CommonApplication : ApplicationLifecycle{

    override fun onCreate(application: Application) {
       application.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacksImpl())
    }

    override fun onTerminate(application: Application) {
    }

    /**
     * Holds the preference key that initUmeng reads and the instance set in onAttachBaseContext.
     * mCommonApplication is lateinit, so reading it before that call throws.
     */
    companion object {
        const val PRIVACY_AGREEMENT = "privacyAgreement"
        const val PRIVACY_AGREEMENT_VERSION = "privacyAgreement_Version"
        const val DEFAULT_CHANNEL = "yufu"
        @SuppressLint("StaticFieldLeak")
        lateinit var mCommonApplication: CommonApplication
    }

    override fun onAttachBaseContext(context: Context) {
        mCommonApplication = this
    }

    override fun initByBackstage() {
            initX5WebViewCore()
    }

    /**
     * The steps are returned as lambdas and not run here, so the caller decides when to run them
     * and what to do with each message. initMMKV is added before initUmeng, which reads the
     * privacy flag through the same SpUtils.
     */
    override fun initByFrontDesk(): List<(() -> String?)> {
        val initList: MutableList<() -> String?> = ArrayList()
        initList.add(::initMMKV)
        initList.add { initUmeng(BaseApplication.context) }
        initList.add(::initLogger)
        // Any other process gets only the MMKV, Umeng and logger steps.
        if (ProcessUtils.isMainProcess(BaseApplication.context)) {
            initList.add(::initARouter)
            initList.add(::initNetworkStateClient)
        }
        return initList
    }

    private fun initMMKV(): String {
        val errorLog = SpUtils.initMMKV(BaseApplication.context)
        return "MMKV -->> $errorLog"
    }

    private fun initLogger(): String {
        // Log format built with the custom log strategy
        val logger = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false)
            .methodOffset(0)
            .methodCount(7)
            .logStrategy(YufuLogStrategy()).build()
        Logger.addLogAdapter(YufuAndroidLogAdapter(logger, true))
        return "initLogger -->> init complete"
    }

    private fun initX5WebViewCore() {}

    private fun initARouter():String {
        RouteTableCache.fill(BaseApplication.application)
        ARouter.init(BaseApplication.application)
        return "ARouter -->> init complete"
    }

    private fun initUmeng(context: Context): String {
        UMConfigure.setLogEnabled(false)
        // The default is false, so until the flag is stored true only push setup and pre-init run.
        val privacyAgreement = SpUtils.getBoolean(PRIVACY_AGREEMENT,false)
        PushInitialization.iPushMessageHandler = YuFuPushMessageHandler()
        PushInitialization.setup(context)
        PushInitialization.preInit(AppUtils.getChannelName(),context)
        if (privacyAgreement == true) {
            AnalyseUtil.init(AppUtils.getChannelName(),context)
            PushInitialization.init(AppUtils.getChannelName(), context)
        }
        return "Umeng -->> init complete"
    }

    private fun initNetworkStateClient(): String {
        return "NetworkStateClient -->> init complete"
    }

    private fun initTencentBugly():String {
        return "Bugly -->> init complete"
    }

    init {
        // Every SmartRefreshLayout created after this gets a YufuRefreshAnimHeader, with the
        // content moving along with the header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            layout.setEnableHeaderTranslationContent(true)
            YufuRefreshAnimHeader(context)
        }
        // Each new footer writes the "no more data" text into the static
        // ClassicsFooter.REFRESH_FOOTER_NOTHING, so the text applies to all ClassicsFooter
        // instances. If AppGlobals.get() is null, the text becomes null.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
            layout.setEnableFooterFollowWhenNoMoreData(false)
            //指定为经典Footer，默认是 BallPulseFooter
            ClassicsFooter.REFRESH_FOOTER_NOTHING =
                AppGlobals.get()?.getString(R.string.common_footer_not_more)

            val footer: ClassicsAbstract<ClassicsFooter> = ClassicsFooter(context)
            // Title text and drawable both use size 14, and the finish animation lasts 100 ms.
            footer.setTextSizeTitle(14f)
            footer.setDrawableSize(14f)
            footer.setFinishDuration(100)
        }

    }
}
