/*
 * A header strip that inflates its layout into this LinearLayout and offers two entry rows, each
 * leading to a separate app. Tapping a row builds and shows a confirmation dialog. Confirming
 * launches the matching package when it is installed; otherwise the code goes to the download path
 * with that app's download URL. The binding is created in init before the listeners are attached,
 * so the click handlers can always reach their views.
 */
package com.bradafen.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.blankj.utilcode.util.AppUtils as UtilAppUtils
import com.bradafen.base.extension.click
import com.bradafen.common.R
import com.bradafen.common.databinding.CommonHomeHeaderLayoutBinding
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.http.Url
import com.bradafen.common.utils.AppUtils

class HomeHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init before any listener uses it, so it is never read uninitialised.
     */
    private var mBinding: CommonHomeHeaderLayoutBinding


    init {
        val mRootView = LayoutInflater.from(context)
            .inflate(R.layout.common_home_header_layout, this)
        // inflate with this as parent attaches the layout and returns this view, so bind finds the
        // child ids under it.
        mBinding = CommonHomeHeaderLayoutBinding.bind(mRootView)
        initView()
        initListener()
    }

    private fun initListener() {
        /*
        点击跳转福卡
         */
        click(mBinding.llJumpFuka){
            // A new dialog is built and shown on each tap. Only the right (confirm) button gets an
            // action here, and the content text is left-aligned at 12f.
            ConfirmOrCancelDialog.Build(context)
                .setTip("是否跳转“福卡”？")
                .setDesc("“福卡”专区仅支持使用“福卡”进行消费")
                .setContent("您即将跳转至第三方页面。在第三方页面中提交信息将由第三方按照其隐私政策及服务协议执行并负责，服务及责任均由第三方提供或承担，如有疑问请致电400-000-0000")
                .setContentGravity(Gravity.START)
                .setRight("确定跳转")
                .setContentSize(12f)
                .setRightOnClickListener {
                    // The install check runs at confirm time, so installing the app between taps
                    // changes which branch runs.
                    if (UtilAppUtils.isAppInstalled(fukaPackage)) {
                        UtilAppUtils.launchApp(fukaPackage)
                    } else {
                        AppUtils.getPlayStoreIntent(fukaPackage, Url.fukaDownloadUrl)
                    }
                }
                .createDialog()
                .show()
        }

        // Same flow as the row above, but with the second package and its own download URL; the
        // description breaks onto two lines.
        click(mBinding.llJumpDigitalFuka){
            ConfirmOrCancelDialog.Build(context)
                .setTip("是否跳转“数字福卡”？")
                .setDesc("“数字福卡”专区\n仅支持使用“数字福卡”进行消费")
                .setContent("您即将跳转至第三方页面。在第三方页面中提交信息将由第三方按照其隐私政策及服务协议执行并负责，服务及责任均由第三方提供或承担，如有疑问请致电400-000-0000")
                .setContentGravity(Gravity.START)
                .setRight("确定跳转")
                .setContentSize(12f)
                .setRightOnClickListener {
                    if (UtilAppUtils.isAppInstalled(digitalPackage)) {
                        UtilAppUtils.launchApp(digitalPackage)
                    } else {
                        AppUtils.getPlayStoreIntent(digitalPackage, Url.digitalDownloadUrl)
                    }
                }
                .createDialog()
                .show()
        }
    }


    private fun initView() {

    }

    companion object {

        /**
         * Each package name serves both the install check and the launch call, and is also passed
         * with its download URL.
         */
        const val fukaPackage = "com.android.yufuec"
        const val digitalPackage = "cn.bradafen.mall"
    }

}
