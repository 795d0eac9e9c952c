/*
 * Base activity that implements IBaseView with LoadSir. After setLoadSir wraps a view, the four
 * state methods swap that view between its content and the empty, error and loading layouts. It
 * also owns one loading dialog, created on first need and dismissed in onDestroy, plus a toast
 * helper and a grayscale filter.
 */
package com.bradafen.base.base

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bradafen.base.dialog.LoadingDialog
import com.bradafen.base.loadsir.EmptyCallback
import com.bradafen.base.loadsir.ErrorCallback
import com.bradafen.base.loadsir.LoadingCallback
import com.bradafen.base.utils.ToastUtil
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

abstract class BaseActivity : AppCompatActivity(), IBaseView {

    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Null until setLoadSir runs, so before that every state method and hideLoading do nothing.
     */
    var mLoadService: LoadService<*>? = null

    protected open fun onReloadData() {
    }

    fun setLoadSir(view: View) {
        // Registers only once; a later call with another view keeps the first registration.
        if (mLoadService == null) {
            // LoadSir calls this listener on a reload tap in a state layout; subclasses override
            // onReloadData to fetch again.
            mLoadService = LoadSir.getDefault().register(view) {
                onReloadData()
            }
        }
    }

    override fun showContent() {
        mLoadService?.showSuccess()
    }

    override fun showEmpty() {
        mLoadService?.showCallback(EmptyCallback::class.java)
    }

    /**
     * The throwable is ignored, so every failure shows the same error layout.
     */
    override fun showError(e: Throwable?) {
        mLoadService?.showCallback(ErrorCallback::class.java)
    }

    override fun showLoading() {
        mLoadService?.showCallback(LoadingCallback::class.java)
    }

    fun hideLoading() {
        mLoadService?.showSuccess()
    }

    fun showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this)
        }
        // Skips showing while the activity is finishing, and skips a second show while the dialog
        // is already visible.
        if (!isFinishing && mLoadingDialog?.isShowing == false) {
            mLoadingDialog?.show()
        }
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    open fun showToast(text: String?) {
        if (text != null) {
            ToastUtil.show(text)
        }
    }

    /** 页面置灰：saturation 0 为全灰，1 为原色 */
    fun setLayerGrayType(view: View, saturation: Float) {
        // A saturation of 0.5 gives a half-faded page; the filter paints the whole view through a
        // hardware layer.
        val matrix = ColorMatrix().apply { setSaturation(saturation) }
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) }
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy, so the dialog is not left attached to a destroyed
        // activity.
        dismissLoadingDialog()
        super.onDestroy()
    }
}
