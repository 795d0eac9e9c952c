/*
 * Sets up Umeng push. preInit, setup and init are the entry points; init registers the device,
 * installs a message handler and a notification-click handler, and registers the vendor push
 * channels only in the main process. The shared iPushMessageHandler is read once when init runs,
 * so it must be assigned before init for its clicks to reach it, while onOEMPush reads it on every
 * call. Custom-action clicks and messages from vendor channels both end at that handler. When no
 * handler is set, custom-action clicks fall back to Umeng's default behaviour.
 */
package com.bradafen.ability.umeng.push

import android.content.Context
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.g_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import org.android.agoo.honor.HonorRegister
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

object PushInitialization {
    const val TAG = "PushInitialization"
    const val PUSH_DEVICE_TOKEN = "push_device_token"
    /**推送回调机制 用于初始化时使用**/
    var iPushMessageHandler: IPushMessageHandler? = null

    /**
     * 预初始化友盟SDK
     */
    fun preInit(channel:String,context: Context) {
        UMConfigure.preInit(
            context,
            PushConstant.UMENG_API_KEY,
            channel)
    }


    /**
     * 初始化设置
     */
    fun setup(context: Context) {
        PushAgent.setup(context, PushConstant.UMENG_API_KEY, PushConstant.UMENG_MESSAGE_SECRET)
    }

    /**
     * Passes the handler value held at this moment; assigning iPushMessageHandler later does not
     * reach the handlers created here.
     */
    fun init(channel: String, context: Context) {
        initUmengPushSdk(context,channel,iPushMessageHandler)
    }

    /**
     * 初始化推送
     */
    private fun initUmengPushSdk(context: Context, channelId:String, handler: IPushMessageHandler? = null) {
        // Uses the same key and secret as preInit and setup.
        UMConfigure.init(context,PushConstant.UMENG_API_KEY,channelId, UMConfigure.DEVICE_TYPE_PHONE, PushConstant.UMENG_MESSAGE_SECRET)
        //获取消息推送代理示例
        val mPushAgent = PushAgent.getInstance(context)
        // The registration result goes to UmengPushRegisterHandler, which receives the same
        // handler.
        mPushAgent.register(UmengPushRegisterHandler(handler))
        //设置消息角标
        mPushAgent.setDisplayNotificationNumber(0)
        // Both overrides only log and then defer to super, so messages are still shown by the
        // SDK's default handling.
        mPushAgent.setMessageHandler(object : UmengMessageHandler() {
            override fun dealWithCustomMessage(context: Context?, message: UMessage?) {
                loge_i(TAG,"====dealWithCustomMessage==$handler")
                super.dealWithCustomMessage(context, message)
            }

            override fun dealWithNotificationMessage(context: Context?, message: UMessage?) {
                loge_i(TAG,"====dealWithNotificationMessage==$handler")
                super.dealWithNotificationMessage(context, message)
            }
        })
        // A local class, so it captures handler from this call of initUmengPushSdk.
        @m_2
        class SwitchTabNotificationHandler : UmengNotificationClickHandler() {
            override fun dealWithCustomAction(context: Context?, message: UMessage?) {
                loge_i(TAG, "====dealWithCustomAction==$handler")
                // The UMessage and a new Gson are passed to g_2.j, and the result goes to the
                // handler; when handler is null the elvis operator falls back to the SDK's default
                // custom action.
                handler?.dealWithCustomAction(context, g_2.j(Gson(), message)) ?: super.dealWithCustomAction(context, message)
            }

            override fun openActivity(context: Context?, message: UMessage?) {
                loge_i(TAG,"====openActivity==$handler")
                super.openActivity(context, message)
            }

            override fun dismissNotification(context: Context?, message: UMessage?) {
                loge_i(TAG,"====dismissNotification==$handler")
                super.dismissNotification(context, message)
            }

            override fun openUrl(context: Context?, message: UMessage?) {
                loge_i(TAG,"====openUrl==$handler")
                super.openUrl(context, message)
            }
        }
        //消息提示
        mPushAgent.notificationClickHandler = SwitchTabNotificationHandler()
        // Vendor channels register only in the app's main process, so any secondary processes that
        // run this init do not register them again.
        if (UMUtils.isMainProgress(context)) {
            //小米通道
            MiPushRegistar.register(context, PushConstant.MIPUSH_APP_ID, PushConstant.MIPUSH_API_KEY, false)
            //OPPO的通道注册
            OppoRegister.register(context, PushConstant.OPPO_API_KEY, PushConstant.OPPO_API_SECRET)
            //维威的通道注册
            VivoRegister.register(context)
            //华为的通道注册
            HuaWeiRegister.register(context)
            //荣耀的通道注册
            HonorRegister.register(context)
        }
    }

    /**
     * oppo,vivo,小米,华为传递消息回调
     */
    fun onOEMPush(message: String, context: Context) {
        // Does nothing when no handler is set; PushReceiverActivity calls this with the payload
        // text of a vendor-channel click.
        iPushMessageHandler?.dealWithCustomMessage(context, message)
    }
}
