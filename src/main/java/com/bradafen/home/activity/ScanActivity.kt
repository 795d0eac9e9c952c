/*
 * Runs a camera QR scanner that turns each decoded text into an action fetched from the view
 * model, then dispatches that action and closes the screen. The camera only starts once the scan
 * view reports its surface is ready; surfaceCreated triggers the permission check, and the camera
 * starts directly or after the user grants access through a dialog. Decoded text arrives in
 * onScanQRCodeSuccess. Empty text, or an error from the view model, resumes scanning after a 2000
 * ms pause. isFlashlightOpen is shared by the flash button and the success handler and mirrors the
 * hardware flash state.
 */
package com.bradafen.home.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.tbruyelle.rxpermissions3.RxPermissions
import com.bradafen.ability.scan.core.QRCodeView
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.utils.MainHandler
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.utils.AppUtils
import com.bradafen.home.R
import com.bradafen.home.databinding.HomeActivityScanBinding
import com.bradafen.home.viewmodel.HomeViewModel
import com.bradafen.ui.title.OnTitleBarListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *
 *扫一扫
 */
@Route(path = "/home/scan")
@m_2
class ScanActivity : BaseActivity(), QRCodeView.Delegate {

    @JvmField
    var _nbs_trace: a0? = null

    //当前闪光灯是否打开 默认false
    private var isFlashlightOpen = false

    /**
     * Assigned in onCreate before the delegate and listeners are set, so every callback that reads
     * it runs after initialisation.
     */
    lateinit var mBinding: HomeActivityScanBinding

    /**
     * Resolved lazily by Koin on first access, which happens in onCreate when the error and
     * loading observers are attached.
     */
    private val mViewModel: HomeViewModel by viewModel()

    /**
     * 获取约定码跳转
     */
    private fun getScanTargetAction(code: String?) {
        // orEmpty turns a null code into an empty string so the view model always receives a
        // non-null value.
        mViewModel.getScanTargetAction(code.orEmpty())
            .observe(this) {
                CommonComponentClickHelper.homeComponentClick(it, "扫码")
                // The first emitted result closes the scanner, so one successful lookup ends the
                // scanning session.
                finish()
            }
    }

    private fun initListener() {
        // Only the left button acts, closing the screen; title and right clicks are ignored.
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })
        // The button reads the field rather than the view to decide the direction, and swaps the
        // icon in step so the icon always matches the field.
        mBinding.ivFlashlight.setOnClickListener {
            if (isFlashlightOpen) {
                mBinding.zxingView.closeFlashlight()
                isFlashlightOpen = false
                //关闭手电筒显示

                mBinding.ivFlashlight.setBackgroundResource(R.mipmap.home_icon_close_flashlight)
            } else {
                mBinding.zxingView.openFlashlight()
                isFlashlightOpen = true
                //开启手电筒显示
                mBinding.ivFlashlight.setBackgroundResource(R.mipmap.home_icon_open_flashlight)
            }
        }
    }


    /**
     * The Disposable returned by subscribe below is not kept, which this suppression silences.
     */
    @SuppressLint("CheckResult")
    private fun initPermission() {

        val havePermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        if (havePermission) {
            // The start is queued on the view's message queue instead of running directly inside
            // the surface callback.
            mBinding.zxingView.post {
                mBinding.zxingView.startCamera()
                mBinding.zxingView.startScanAndShowBox()
            }
        } else {
            // Without permission, a confirm dialog explains the need first: the right button
            // requests access and the left button leaves the screen.
            ConfirmOrCancelDialog.Build(this).setTip("使用扫一扫功能需要获取相机权限")
                .setRightOnClickListener {
                    RxPermissions(this@ScanActivity)
                        .request(Manifest.permission.CAMERA)
                        .subscribe {
                            // The flag is true only when the camera permission was granted. On
                            // denial, the screen stays open without a camera and offers a shortcut
                            // to system settings.
                            if (it) {
                                mBinding.zxingView.post {
                                    mBinding.zxingView.startCamera()
                                    mBinding.zxingView.startScanAndShowBox()
                                }
                            } else {
                                AlertDialog.Builder(this)
                                    .setMessage("您的照相机权限尚未开启，会影响您的正常使用，请开启相机功能")
                                    .setPositiveButton("去设置") { _, _ ->
                                        AppUtils.startSetting(this)
                                    }.show()
                            }
                        }
                }.setLeftOnClickListener {
                    finish()
                }.createDialog().show()
        }
    }

    /**
     * 震动
     */
    private fun vibrate() {
        val vibrator =
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The vibration lasts 200 milliseconds and fires on every decode, even an empty one.
        vibrator.vibrate(200)
    }

    /**
     * A fixed hint suffix is appended at most once while the scene is dark and removed once it
     * brightens.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        //过暗提示打开闪光灯
        val tipText: String = mBinding.zxingView.getScanBoxView().tipText
        val ambientBrightnessTip = "\n环境过暗，请打开闪光灯"
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mBinding.zxingView.getScanBoxView().tipText = tipText + ambientBrightnessTip
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the suffix restores the original text. For example, "Scan" + suffix
                // becomes "Scan" again, and any text after the suffix is dropped too.
                val tip = tipText.substring(0, tipText.indexOf(ambientBrightnessTip))
                mBinding.zxingView.getScanBoxView().tipText = tip
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(ScanActivity::class.java.name)
        super.onCreate(savedInstanceState)
        mBinding = HomeActivityScanBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true)
            .titleBar(mBinding.titleBar).init()

        mBinding.zxingView.setDelegate(this)
        initListener()
        // A failed action lookup pauses 2000 ms and then restarts decoding in the same view.
        mViewModel.errorLiveData.observe(this) {
            //扫描失败 停留2秒 继续扫描
            MainHandler.postDelay(2000) { mBinding.zxingView.startScan() }
        }
        mViewModel.loadingLiveData.observe(this) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }
        c_2.c()
    }

    override fun onDestroy() {
        // The scan view is torn down before the superclass finishes destroying the activity.
        mBinding.zxingView.destroy()
        super.onDestroy()
    }

    override fun onScanQRCodeOpenCameraError() {
        // Only a toast is shown; nothing retries opening the camera.
        showToast("打开相机失败")
    }

    override fun onScanQRCodeSuccess(data: String?, eventType: String?) {
        vibrate()
        //执行接口跳转 2s后继续扫描
        if (data == null || TextUtils.isEmpty(data)) {
            // No usable text means no lookup: scanning resumes after 2000 ms, matching the error
            // path.
            MainHandler.postDelay(2000) { mBinding.zxingView.startScan() }
        } else {
            // Each non-empty result registers a new observer on this activity for the action
            // LiveData.
            getScanTargetAction(data)
        }
        //下代码可迅速关闭手电筒
        val open = mBinding.zxingView.isFlashlightOpen()
        // The flash is switched off after every decode. The field and icon are reset even when the
        // flash was already off, which keeps all three consistent.
        if (open) {
            mBinding.zxingView.closeFlashlight()
        }
        isFlashlightOpen = false
        mBinding.ivFlashlight.setBackgroundResource(R.mipmap.home_icon_close_flashlight)
    }

    override fun onStop() {
        b_2.l().d(ScanActivity::class.java.name)
        // The camera is released whenever the activity stops being visible.
        mBinding.zxingView.stopCamera()
        super.onStop()
    }

    override fun surfaceCreated() {
        // Permission handling starts here rather than in onCreate, so the camera is only started
        // once the surface exists.
        initPermission()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        c_2.d(ScanActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f(ScanActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c(ScanActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    companion object {
        /**
         * This builds a plain explicit intent with no extras; the screen can also be reached
         * through the "/home/scan" route.
         */
        fun start(context: Context) {
            val intent = Intent(context, ScanActivity::class.java)
            context.startActivity(intent)
        }
    }

}
