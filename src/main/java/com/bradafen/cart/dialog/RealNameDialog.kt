/*
 * Reads a name and an ID number and sends them only when both are non-blank. The dialog stays open
 * until the observed result arrives, then closes and wraps that value in a RealNameResBean. Cancel
 * closes it without calling back. Its context must be a ComponentActivity, or the cast fails at
 * construction.
 */
package com.bradafen.cart.dialog

import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.bradafen.base.utils.ToastUtil
import com.bradafen.cart.R
import com.bradafen.cart.viewmodel.ConfirmOrderViewModel
import com.bradafen.common.model.RealNameResBean
import com.bradafen.ui.dialog.CustomDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 跨境商品实名认证：姓名与身份证号提交到 orderRealNameAuth，得到的认证 id 交给回调
 */
class RealNameDialog(context: Context, private val callback: RealNameCallback) : CustomDialog(context) {

    // The dialog's own context wraps the activity in its theme; the activity runs the request.
    private val activity = context as ComponentActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.cart_dialog_real_name)
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val realName = findViewById<EditText>(R.id.et_real_name).text.toString().trim()
            val idCard = findViewById<EditText>(R.id.et_id_card).text.toString().trim()
            // Both fields are trimmed first, so whitespace-only input is rejected and no request
            // is sent.
            if (realName.isEmpty() || idCard.isEmpty()) {
                ToastUtil.show("请输入姓名和身份证号")
                return@setOnClickListener
            }
            // getViewModel on the activity returns the activity-scoped view model, the same one
            // the activity itself gets, and the activity is the owner of the observer.
            activity.getViewModel<ConfirmOrderViewModel>().orderRealNameAuth(realName, idCard).observe(activity) {
                dismiss()
                callback.onResult(RealNameResBean(it))
            }
        }
    }
}
