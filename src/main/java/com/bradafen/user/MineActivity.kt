/*
 * Shows the personal center screen from the activity_mine layout and has no logic of its own
 * beyond lifecycle hooks. Every override except onKeyDown passes this class's fully qualified name
 * to a z_2, c_2 or b_2 call before its super call. All of them but onStop also add a c_2 call
 * after super. onCreate ends with c_2.c only after the layout is set.
 */
package com.bradafen.user

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2

/**
 * 个人中心页面
 *
 */
@m_2
class MineActivity : AppCompatActivity() {

    @JvmField
    var _nbs_trace: a0? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E("com.bradafen.user.MineActivity")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine)
        c_2.c()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        c_2.d("com.bradafen.user.MineActivity")
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f("com.bradafen.user.MineActivity")
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c("com.bradafen.user.MineActivity")
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        b_2.l().d("com.bradafen.user.MineActivity")
        super.onStop()
    }
}
