/*
 * Activity that receives notification clicks arriving through vendor push channels, built on
 * Umeng's UmengNotifyClickActivity. onCreate and onNewIntent pass each launching intent to an
 * UmengNotifyClick. Its onMessage turns the raw payload into text and hands that text to
 * PushInitialization.onOEMPush on the UI thread, then the activity closes.
 */
package com.bradafen.ability.umeng.push

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.q_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.umeng.message.UmengNotifyClick
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import com.bradafen.ability.R
import org.json.JSONObject

@m_2
open class PushReceiverActivity : UmengNotifyClickActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(this@PushReceiverActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push)
        // The click helper is created with the instance, so it already exists when the first
        // intent is handed over here.
        mNotificationClick.onCreate(this, intent)
        c_2.c()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Covers the case where the activity is already running and is relaunched with a new
        // intent.
        mNotificationClick.onNewIntent(intent)
    }

    private val mNotificationClick: UmengNotifyClick = object : UmengNotifyClick() {
        override fun onMessage(msg: UMessage) {
            //友盟推送参数中的raw
            val json = msg.raw
            // A JSONObject payload goes through q_2.c; any other payload is converted with
            // toString.
            val message = if (json is JSONObject) q_2.c(json) else json.toString()
            // Empty text is not forwarded.
            if (!TextUtils.isEmpty(message)) {
                runOnUiThread {
                    PushInitialization.onOEMPush(message, applicationContext)
                    // The activity finishes only after the payload has been passed on.
                    finish()
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        c_2.d(this@PushReceiverActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f(this@PushReceiverActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c(this@PushReceiverActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        b_2.l().d(this@PushReceiverActivity::class.java.name)
        super.onStop()
    }

    @JvmField
    var _nbs_trace: a0? = null
}
