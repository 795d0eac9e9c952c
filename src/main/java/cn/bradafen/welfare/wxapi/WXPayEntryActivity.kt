/*
 * Receives WeChat Pay results. WXAPIFactory creates an API object for the app id. handleIntent,
 * called from both onCreate and onNewIntent, dispatches the incoming intent to onReq or onResp on
 * this activity. onResp shows a toast with the outcome and posts a sticky event on success. The
 * page then closes shortly after.
 */
package cn.bradafen.welfare.wxapi

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.weixin.view.WXCallbackActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.utils.MainHandler
import com.bradafen.base.utils.ToastUtil

@m_2
class WXPayEntryActivity : WXCallbackActivity() {
    @JvmField
    var _nbs_trace: a0? = null
    /**
     * This must match the app id registered with WeChat, since the API created from it handles the
     * payment intent.
     */
    private val mAppId: String = "YOUR_WECHAT_APP_ID"
    private lateinit var mWxApi : IWXAPI
    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(WXPayEntryActivity::class.java.name)
        super.onCreate(savedInstanceState)
        mWxApi = WXAPIFactory.createWXAPI(this, mAppId)
        // mWxApi is assigned just above; onNewIntent depends on that, because reading the lateinit
        // field before it is set would throw.
        mWxApi.handleIntent(intent, this)
        c_2.c()
    }

    override fun onNewIntent(intent: Intent?){
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent)
        mWxApi.handleIntent(intent, this)
    }

    //微信发送的请求将回调到onReq方法
    override fun onReq(baseReq: BaseReq?) {
        // Requests sent by WeChat are not processed here; the page simply closes.
        finish()
    }

    //发送到微信请求的响应结果
    override fun onResp(baseResp: BaseResp?) {
        // Only type 5 (WeChat Pay) responses produce a toast. A null response or any other type
        // goes straight to the delayed finish. errCode -1 shows failed and -2 shows cancelled. Any
        // code other than 0, -1 or -2 is also shown as failed.
        if (baseResp != null) {
            // 5为微信支付类型
            if (baseResp.type == 5) {
                // 0为支付成功
                // -1失败 -2取消
                when (baseResp.errCode) {
                    0 ->{
                        //支付成功
                        ToastUtil.show("支付成功")
                        // The event is sticky, so a subscriber that registers on "wx_pay_success"
                        // after this post still receives it; the payload is empty.
                        EventBus.with<String>("wx_pay_success").postStickyData("")
                    }
                    -1 -> ToastUtil.show("支付失败")
                    -2 -> ToastUtil.show("支付取消")
                    else -> ToastUtil.show("支付失败")
                }
            }
        }

        //延迟关闭页面
        MainHandler.postDelay(100){
            // This runs for every response, including null and non-payment ones, closing the page
            // 100 ms after onResp.
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        c_2.d(WXPayEntryActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f(WXPayEntryActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c(WXPayEntryActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        b_2.l().d(WXPayEntryActivity::class.java.name)
        super.onStop()
    }

}
