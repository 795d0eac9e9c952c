/*
 * Runs subclass setup once the fragment's view exists, and drives a LoadSir state layer (loading,
 * empty, error, content) plus a loading dialog. Subclasses must call setLoadSir with the view to
 * wrap first; until then mLoadService is null and every show call is a no-op.
 */
package com.bradafen.base.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.bradafen.base.dialog.LoadingDialog
import com.bradafen.base.loadsir.EmptyCallback
import com.bradafen.base.loadsir.ErrorCallback
import com.bradafen.base.loadsir.LoadingCallback
import com.bradafen.base.utils.ToastUtil

abstract class BaseFragment : Fragment(), IBaseView, IAnalysePage {

    /**
     * Only ever set to true, by showContent, so after the first success showError stops swapping
     * in the error layout.
     */
    private var isShowContent = false
    private var mLoadingDialog: LoadingDialog? = null
    var mLoadService: LoadService<*>? = null

    abstract fun initView()

    protected open fun onReloadData() {
    }

    fun dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after the view exists, so subclasses can safely reach their views here.
        initView()
    }

    fun setLoadSir(view: View) {
        if (mLoadService == null) {
            // Registers only once; the retry callback runs onReloadData, which subclasses override
            // to fetch again.
            mLoadService = LoadSir.getDefault().register(view) {
                onReloadData()
            }
        }
    }

    override fun showContent() {
        isShowContent = true
        mLoadService?.showSuccess()
    }

    override fun showEmpty() {
        mLoadService?.showCallback(EmptyCallback::class.java)
    }

    override fun showError(e: Throwable?) {
        // A failed refresh after content has appeared leaves that content in place instead of the
        // error page.
        if (!isShowContent) {
            mLoadService?.showCallback(ErrorCallback::class.java)
        }
    }

    override fun showLoading() {
        mLoadService?.showCallback(LoadingCallback::class.java)
    }

    fun showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(requireActivity()).apply {
                show()
            }
        } else {
            // Reuses the one dialog instance, dismissing before showing it again.
            mLoadingDialog?.dismiss()
            mLoadingDialog?.show()
        }
    }

    open fun showToast(text: String?) {
        if (text != null) {
            ToastUtil.show(text)
        }
    }
}
