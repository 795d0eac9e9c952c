/*
 * Shows a two-button confirm dialog with optional tip, content and description text. Build
 * collects the texts, content size, gravity, outside-touch setting and click callbacks. Its
 * createDialog copies them onto a new dialog, skipping empty strings and the -1f size marker.
 * Nothing reaches the views until onCreate inflates the binding and initView writes the fields
 * once, so every field must be set before the dialog is first shown. Each button runs its
 * callback, if one is set, and then dismisses the dialog.
 */
package com.bradafen.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.bradafen.common.databinding.CommonDialogConfirmCancelBinding
import com.bradafen.ui.dialog.CustomDialog

open class ConfirmOrCancelDialog(context: Context) : CustomDialog(context) {

    /**
     * Inflated in onCreate; reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: CommonDialogConfirmCancelBinding

    /**
     * Tip, content and description views are made visible only when their text is non-null; null
     * leaves the visibility the layout gives them.
     */
    var mTip: String? = null

    var mDesc: String? = null

    var mContent: String? = null

    /**
     * -1f means no size, and initView then keeps the layout's text size; any other value, such as
     * 14f, becomes the content's text size in sp.
     */
    var mContentSize = -1f

    /**
     * Button labels; null keeps the label from the layout.
     */
    var mLeft: String? = null

    var mRight: String? = null

    var mCanceledOnTouchOutside = true

    /**
     * Called with the clicked view just before the dialog dismisses itself; when null, the click
     * only dismisses.
     */
    var mLeftOnClickListener: ((view: View?) -> Unit)? = null
    private var mRightOnClickListener: ((view: View?) -> Unit)? = null

    var mContentGravity = Gravity.CENTER

    interface OnClickListener {
        fun onClick(dialog: ConfirmOrCancelDialog?)
    }

    /** Both buttons in one listener, each told the dialog. */
    interface OnClickBottomListener {
        fun onRightClick(dialog: android.app.Dialog)
        fun onLeftClick(dialog: android.app.Dialog)
    }

    /**
     * Holds the same fields as the dialog, and each setter returns the builder so the calls can be
     * chained.
     */
    class Build(private val mContext: Context) {

        var mTip: String? = null

        var mDesc: String? = null

        var mContent: String? = null

        var mContentSize = -1f

        var mLeft: String? = null

        var mRight: String? = null

        var mCanceledOnTouchOutside = true

        var mLeftOnClickListener: ((view: View?) -> Unit)? = null
        private var mRightOnClickListener: ((view: View?) -> Unit)? = null

        var mContentGravity = Gravity.CENTER

        fun setTip(tip: String) = apply { mTip = tip }

        fun setDesc(desc: String) = apply { mDesc = desc }

        fun setContent(content: String) = apply { mContent = content }

        fun setContentSize(mContentSize: Float) = apply { this.mContentSize = mContentSize }

        fun setLeft(left: String) = apply { mLeft = left }

        fun setRight(right: String) = apply { mRight = right }

        fun setCanceledOnTouchOutside(mCanceledOnTouchOutside: Boolean) =
            apply { this.mCanceledOnTouchOutside = mCanceledOnTouchOutside }

        fun setLeftOnClickListener(onClickListener: (view: View?) -> Unit) =
            apply { mLeftOnClickListener = onClickListener }

        fun setRightOnClickListener(onClickListener: (view: View?) -> Unit) =
            apply { mRightOnClickListener = onClickListener }

        /**
         * Set by the latest createDialog call, so the OnClickBottomListener callbacks hand that
         * dialog to the listener.
         */
        private var mDialog: ConfirmOrCancelDialog? = null

        /**
         * This overload fills both the left and the right callback from one OnClickBottomListener.
         * It replaces lambdas set earlier, and a lambda set later replaces its half.
         */
        fun setRightOnClickListener(listener: OnClickBottomListener) = apply {
            // mDialog is read only at click time, and createDialog has set it by then.
            mRightOnClickListener = { listener.onRightClick(mDialog!!) }
            mLeftOnClickListener = { listener.onLeftClick(mDialog!!) }
        }

        fun setContentGravity(mContentGravity: Int) = apply { this.mContentGravity = mContentGravity }

        fun createDialog(): ConfirmOrCancelDialog {
            val confirmOrCancelDialog = ConfirmOrCancelDialog(mContext)
            mDialog = confirmOrCancelDialog
            if (!mTip.isNullOrEmpty()) {
                confirmOrCancelDialog.mTip = mTip
            }
            if (!mContent.isNullOrEmpty()) {
                confirmOrCancelDialog.mContent = mContent
            }
            if (!mDesc.isNullOrEmpty()) {
                confirmOrCancelDialog.mDesc = mDesc
            }
            if (!mLeft.isNullOrEmpty()) {
                confirmOrCancelDialog.mLeft = mLeft
            }
            // A size is copied only when it differs from the -1f marker, so otherwise the dialog
            // keeps its own -1f.
            if (mContentSize!= -1f) {
                confirmOrCancelDialog.mContentSize = mContentSize
            }
            if (!mRight.isNullOrEmpty()) {
                confirmOrCancelDialog.mRight = mRight
            }
            confirmOrCancelDialog.mContentGravity = mContentGravity
            confirmOrCancelDialog.mCanceledOnTouchOutside = mCanceledOnTouchOutside
            // The wrappers read the builder's listener fields at click time, so a listener set on
            // the builder after createDialog still reaches this dialog.
            confirmOrCancelDialog.setLeftOnClickListener {
                mLeftOnClickListener?.let { it1 -> it1(it) }
            }
            confirmOrCancelDialog.setRightOnClickListener {
                mRightOnClickListener?.let { it1 -> it1(it) }
            }
            return confirmOrCancelDialog
        }
    }

    private fun initView() {
        mTip?.let {
            mBinding.tvTip.text = mTip
            mBinding.tvTip.visibility = View.VISIBLE
        }

        mContent?.let {
            mBinding.tvContent.text = mContent
            mBinding.tvContent.visibility = View.VISIBLE

        }

        if (mContentSize!= -1f) {
           mBinding.tvContent.textSize = mContentSize
        }

        mDesc?.let {
            mBinding.tvDesc.text = mDesc
            mBinding.tvDesc.visibility = View.VISIBLE
        }

        mBinding.tvContent.gravity = mContentGravity

        mLeft?.let {
            mBinding.tvLeft.text = mLeft
        }

        mRight?.let {
            mBinding.tvRight.text = mRight
        }

        // Applied only here, so changing mCanceledOnTouchOutside after the dialog has been created
        // has no effect.
        setCanceledOnTouchOutside(mCanceledOnTouchOutside)

        // The callback runs before dismiss, and the click dismisses whether or not a callback is
        // set.
        mBinding.tvLeft.setOnClickListener {
            mLeftOnClickListener?.let { it1 -> it1(it) }
            dismiss()
        }

        mBinding.tvRight.setOnClickListener {
            mRightOnClickListener?.let { it1 -> it1(it) }
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding and content view come before super.onCreate and initView, because initView
        // writes straight into the binding's views.
        mBinding = CommonDialogConfirmCancelBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        super.onCreate(savedInstanceState)
        initView()
    }

    fun setLeftOnClickListener(onClickListener: (view: View?) -> Unit) {
        this.mLeftOnClickListener = onClickListener
    }

    fun setRightOnClickListener(onClickListener: (view: View?) -> Unit) {
        this.mRightOnClickListener = onClickListener
    }

}
