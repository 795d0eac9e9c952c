/*
 * Shows a small loading box, with an optional line of text, as a DialogFragment. showDialog stores
 * the tip and shows the fragment at once with showNow. If the fragment is already added, it is
 * first removed, so one instance can be shown again. onViewCreated then applies the stored tip
 * through setTips. onCreateView removes the title, outside-touch cancelling, the background and
 * the padding. onStart sizes the window to 108 by 108 dp and turns off dimming. dismissDialog acts
 * only while the fragment is added.
 */
package com.bradafen.payment.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.f_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.payment.databinding.PaymentLoadingDialogBinding

@m_2
class PaymentLoadingDialog : DialogFragment() {
    @JvmField
    var _nbs_trace: a0? = null
    private lateinit var mLoadingDialogBinding: PaymentLoadingDialogBinding

    private var mTips: String? = null

    /**
     * Converts dp to pixels, rounding to the nearest pixel. At density 3.0, 108 dp gives 108*3+0.5
     * = 324.5, which truncates to 324. It must be called while the fragment is attached, because
     * scale!! throws if context is null.
     */
    private fun dip2px(dpValue: Float): Int {
        val scale = context?.resources?.displayMetrics?.density
        return (dpValue * scale!! + 0.5f).toInt()
    }

    /**
     * 设置加载提示信息
     */
    private fun setTips(tips: String?): PaymentLoadingDialog {
        // A null or empty tip hides the text view entirely, and any other tip shows it with that
        // text. This needs the binding, so it can only run after onCreateView has inflated it.
        mLoadingDialogBinding.loadingTv.visibility =
            if (tips.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!tips.isNullOrEmpty()) {
            mLoadingDialogBinding.loadingTv.text = tips
        }
        return this
    }

    fun dismissDialog() {
        // Calling this when the fragment is not added does nothing, so calling it twice is
        // harmless.
        if (isAdded) {
            dismiss()
            mTips = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        f_2.b(PaymentLoadingDialog::class.java.name, "com.bradafen.payment.view.PaymentLoadingDialog", container)

        mLoadingDialogBinding = PaymentLoadingDialogBinding.inflate(layoutInflater)
        // The dialog settings apply only when a Dialog exists, which is the case when the fragment
        // is shown as a dialog.
        dialog?.apply {
            // 去掉Dialog默认的Title
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // 触摸dialog之外的地方不可取消dialog
            setCanceledOnTouchOutside(false)

            //透明背景,去掉默认内边距
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                decorView.setPadding(0, 0, 0, 0)
            }
        }

        val rootView = mLoadingDialogBinding.root
        f_2.c(PaymentLoadingDialog::class.java.name, "com.bradafen.payment.view.PaymentLoadingDialog")
        return rootView
    }

    override fun onStart() {
        f_2.k().g(PaymentLoadingDialog::class.java.name, "com.bradafen.payment.view.PaymentLoadingDialog", this)
        super.onStart()
        // The window is a fixed square of 108 dp on each side, whatever the content size.
        dialog?.window?.setLayout(dip2px((108.toFloat())), dip2px((108.toFloat())))
        // A dimAmount of 0 leaves the screen behind the box undarkened.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            dimAmount = 0F
        }
        f_2.h(PaymentLoadingDialog::class.java.name, "com.bradafen.payment.view.PaymentLoadingDialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTips(mTips)
    }

    /**
     * The parameter mTips shadows the field, so this.mTips is needed to store it. The stored value
     * is read later in onViewCreated.
     */
    fun showDialog(fragmentManager: FragmentManager, mTips: String? = null) {
        this.mTips = mTips
        if (isAdded) {
            // commitNow finishes the removal before showNow runs. Without it, showing an instance
            // that is already added would make FragmentManager throw because the fragment is
            // already added.
            fragmentManager.beginTransaction().remove(this).commitNow()
        }
        showNow(fragmentManager, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.F(PaymentLoadingDialog::class.java.name)
        super.onCreate(savedInstanceState)
        f_2.a(PaymentLoadingDialog::class.java.name)
    }

    override fun onPause() {
        f_2.k().d(PaymentLoadingDialog::class.java.name, this)
        super.onPause()
    }

    override fun onResume() {
        f_2.e(PaymentLoadingDialog::class.java.name, "com.bradafen.payment.view.PaymentLoadingDialog")
        super.onResume()
        f_2.f(PaymentLoadingDialog::class.java.name, "com.bradafen.payment.view.PaymentLoadingDialog")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        f_2.l(isVisibleToUser, PaymentLoadingDialog::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
