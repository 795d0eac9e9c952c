package cn.bradafen.welfare

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README, "Start"): the stand-in server and the app from its launcher activity; prints the texts
 * on the screen and writes a screenshot. -Dstart.accept=true agrees to the privacy dialog and goes on (guide → main),
 * -Dstart.login=<mobile> logs in by SMS code (a new mobile is registered), -Dstart.logout=true then logs out in the settings screen, -Dstart.action=<targetAction json> then taps a component with that action, -Dstart.route=/group/path[?key=value] opens that route (with those extras) after the start, -Dstart.link=<uri> starts the app by that link instead of the launcher, -Dstart.screenshot=file.png names the picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        val base = AppTestHelper.useServer()
        println("stand-in server: $base")
        val link = System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.replace("\${BASE}", base)
        // with a login the link comes after it, as a link tapped in a browser while the app runs with the user logged in
        val linkAfterLogin = link != null && !System.getProperty("start.login").isNullOrBlank()
        var activity = AppTestHelper.launch(link?.takeUnless { linkAfterLogin }?.let { AppTestHelper.linkIntent(it) } ?: AppTestHelper.launcherIntent())
        if (System.getProperty("start.accept") == "true") {
            AppTestHelper.showingDialog()?.findViewById<View>(com.bradafen.main.R.id.tv_agree)?.performClick()
            activity = follow(activity)
            activity.findViewById<View>(com.bradafen.main.R.id.banner_guide)?.let {
                (it as FrameLayout).getChildAt(0).let { pager -> (pager as androidx.viewpager2.widget.ViewPager2).setCurrentItem(3, false) }
                AppTestHelper.idle()
                activity.findViewById<View>(com.bradafen.main.R.id.btn_join).performClick()
                activity = follow(activity)
            }
        }
        System.getProperty("start.login")?.takeIf { it.isNotBlank() }?.let { mobile ->
            AppTestHelper.smsLogin(activity, mobile)
            println("logged in: $mobile (SMS code ${server.MemberApi.lastSms(AppTestHelper.server, mobile)} from the stand-in server)")
        }
        if (System.getProperty("start.logout") == "true") AppTestHelper.logout(activity).also { println("logged out") }
        System.getProperty("start.action")?.takeIf { it.isNotBlank() }?.let { json ->
            // a component tap with that targetAction (as a home or mine module's element is tapped), after the login
            val action = com.google.gson.Gson().fromJson(json, com.bradafen.common.model.TargetAction::class.java)
            com.bradafen.common.helper.CommonComponentClickHelper.homeComponentClick(action, "启动命令")
            val started = AppTestHelper.startedBy(activity)
            println("action: $json -> " + (started?.component?.className ?: "no page"))
            if (started != null) activity = follow(activity, started)
        }
        if (linkAfterLogin) activity = follow(activity, AppTestHelper.linkIntent(link!!))
        System.getProperty("start.route")?.takeIf { it.isNotBlank() }?.let { route ->
            // a route with a query (/pay/payAll?orderNo=…) carries its values as the route's extras
            val postcard = if ('?' in route) ARouter.getInstance().build(android.net.Uri.parse(route)) else ARouter.getInstance().build(route)
            val target = postcard.navigation(activity)
            val started = AppTestHelper.startedBy(activity)
            println("route: $route -> " + (target?.javaClass?.name ?: started?.component?.className ?: "no page"))
            activity = when {
                target is Fragment -> Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
                    it.supportFragmentManager.beginTransaction().add(android.R.id.content, target).commitNow()
                }
                started != null -> follow(activity, started)
                else -> activity
            }
        }
        repeat(10) { Thread.sleep(100); AppTestHelper.idle(100) } // images load on background threads
        report(activity, File(System.getProperty("start.screenshot", "target/start.png")))
    }

    /** Opens [started] (if given) and the activities that each screen starts after its delayed jumps, until none is. */
    private fun follow(from: Activity, started: Intent? = null): Activity {
        var current = from
        var pending = started
        while (true) {
            AppTestHelper.idle()
            val next = pending ?: AppTestHelper.startedBy(current) ?: return current
            pending = null
            current = try {
                AppTestHelper.start(next)
            } catch (e: Throwable) {
                println("could not open ${next.component?.className}: $e")
                return current
            }
        }
    }

    private fun report(activity: Activity, png: File) {
        val decor = activity.window.decorView
        val dialog = AppTestHelper.showingDialog()
        println("screen: " + activity.javaClass.name + if (dialog != null) " + " + dialog.javaClass.name else "")
        (AppTestHelper.texts(decor) + (dialog?.let { AppTestHelper.texts(it.window!!.decorView) } ?: emptyList())).forEach { println("text: $it") }
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog?.window?.decorView?.let {
            canvas.drawColor(Color.argb(120, 0, 0, 0))
            canvas.save()
            canvas.translate((bitmap.width - it.width) / 2f, (bitmap.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        png.absoluteFile.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + png.absolutePath)
    }
}
