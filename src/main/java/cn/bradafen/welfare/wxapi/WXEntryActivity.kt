/*
 * Receives WeChat callbacks for this app. The WeChat SDK looks for an activity named
 * WXEntryActivity in the <package>.wxapi package. The inherited Umeng WXCallbackActivity does the
 * actual handling. Each lifecycle override wraps its super call with calls into networkbench
 * instrumentation classes.
 */
package cn.bradafen.welfare.wxapi

import android.os.Bundle
import android.view.KeyEvent

import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.weixin.view.WXCallbackActivity

@m_2
class WXEntryActivity : WXCallbackActivity() {
    @JvmField
    var _nbs_trace: a0? = null

    /**
     * Only forwards the response to WXCallbackActivity, which processes it.
     */
    override fun onResp(baseResp: BaseResp?) {
        super.onResp(baseResp)
    }

    public override fun onCreate(bundle: Bundle?) {
        z_2.E(WXEntryActivity::class.java.name)
        super.onCreate(bundle)
        c_2.c()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        c_2.d(WXEntryActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f(WXEntryActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c(WXEntryActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        b_2.l().d(WXEntryActivity::class.java.name)
        super.onStop()
    }
}
