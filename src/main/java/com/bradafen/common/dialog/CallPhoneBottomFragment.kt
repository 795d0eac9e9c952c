/*
 * Shows a bottom sheet offering to dial a phone number, with an optional title line above it.
 * Callers use the companion callPhone, which stores the title and number through the setters
 * before show(). onCreateView then copies them into the views, and onSaveInstanceState/onCreate
 * carry them across recreation. Tapping the call button first requests CALL_PHONE through
 * RxPermissions. It dials only when the permission is granted; otherwise it shows an alert whose
 * button leads to the settings screen.
 */
package com.bradafen.common.dialog

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.f_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.tbruyelle.rxpermissions3.RxPermissions
import com.bradafen.common.R
import com.bradafen.common.utils.AppUtils
import com.bradafen.ui.bannerview.utils.BannerUtils

@m_2
class CallPhoneBottomFragment : BottomSheetDialogFragment() {

    @JvmField
    var _nbs_trace: a0? = null
    private var cancelTv:ImageView ?=null
    private var callPhoneBtn:TextView ?=null
    private var titleView:TextView?=null
    private var phoneTv:TextView?=null
    /**
     * An empty mTitle makes onCreateView hide the title view instead of showing a blank line.
     */
    var mTitle:String = ""
    var mPhone:String = ""
    private var rxPermissions: RxPermissions?=null
    private lateinit var rootView:View

    companion object {
        //客服电话
        private const val SERVICE_TEL = "01000000000"

         /**
          * Builds a new sheet and fills in the title and number before show(), so both are set
          * when onCreateView runs; the number falls back to SERVICE_TEL when omitted.
          */
         fun callPhone(fragment: FragmentManager, title:String, phone:String = SERVICE_TEL)
        {
            var callPhoneBottomFragment:CallPhoneBottomFragment=CallPhoneBottomFragment()
            callPhoneBottomFragment.setTitle(title)
            callPhoneBottomFragment.setPhoneNumber(phone)
            callPhoneBottomFragment.show(fragment,"callPhoneBottomFragment")
        }
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to press call
     * there.
     */
    fun callPhone(phone:String)
    {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        startActivity(intent)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.F(CallPhoneBottomFragment::class.java.name)
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, for the bottom sheet style to
        // apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
        // On recreation the saved values replace the field defaults; a missing key keeps the
        // current value.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("mTitle", mTitle)
            mPhone = savedInstanceState.getString("mPhone", mPhone)
        }
        f_2.a(CallPhoneBottomFragment::class.java.name)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View? {
        f_2.b(CallPhoneBottomFragment::class.java.name,"com.bradafen.common.dialog.CallPhoneBottomFragment",container)
        // This is created per view creation and is tied to this fragment, so permission results
        // come back to it.
        rxPermissions = RxPermissions(this);
        rootView =  inflater.inflate(R.layout.common_callphone_sheet_dialog, container, false)
        titleView = rootView.findViewById(R.id.call_phone_title)
        phoneTv = rootView.findViewById(R.id.call_phone_tv)
        cancelTv = rootView.findViewById(R.id.call_phone_cancel_tv)
        callPhoneBtn = rootView.findViewById(R.id.call_phone_btn)
        // Example: callPhone(fm, "", "123") leaves the title GONE and shows "123" as the number.
        if(mTitle.isEmpty())
        {
            titleView?.visibility = View.GONE
        }else
        {
            titleView?.text = mTitle
            titleView?.visibility = View.VISIBLE
        }
        // The number is shown as given, without formatting or checks; an empty mPhone shows an
        // empty line.
        phoneTv?.text = mPhone
        cancelTv?.setOnClickListener {
            dismiss()
        }
        callPhoneBtn?.setOnClickListener {
            // requestEach emits one result for each requested permission, here only CALL_PHONE. On
            // a grant the sheet dials mPhone and then closes itself.
            rxPermissions?.requestEach(Manifest.permission.CALL_PHONE)?.subscribe { permission ->
                if (permission.granted) {
                    callPhone(mPhone)
                    dismiss()
                } else if (permission.shouldShowRequestPermissionRationale) {
                    AlertDialog.Builder(requireContext())
                        .setMessage("您的打电话功能尚未开启，会影响您的正常使用，请开启打电话功能")
                        .setPositiveButton("去设置") { dialog, which -> AppUtils.startSetting(requireContext()) }.show()
                } else {
                    AlertDialog.Builder(requireContext())
                        .setMessage("您的打电话功能尚未开启，会影响您的正常使用，请开启打电话功能")
                        .setPositiveButton("去设置") { dialog, which -> AppUtils.startSetting(requireContext()) }.show()
                }
            }
        }
        f_2.c(CallPhoneBottomFragment::class.java.name,"com.bradafen.common.dialog.CallPhoneBottomFragment")
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreate.
        outState.putString("mTitle", mTitle)
        outState.putString("mPhone", mPhone)
    }

    override fun onStart() {
        f_2.k().g(CallPhoneBottomFragment::class.java.name,"com.bradafen.common.dialog.CallPhoneBottomFragment",this)
        super.onStart()
        val dialog: Dialog? = dialog
        if (null != dialog) {
            // This is the Material bottom sheet container. It only exists after super.onStart()
            // has shown the dialog, which is why the lookup comes afterwards.
            val bottomSheet: View? = dialog.findViewById(com.bradafen.common.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // This fixes the sheet at 267 − 18 = 249 dp, converted to pixels by
                // BannerUtils.dp2px.
                bottomSheet.layoutParams.height = BannerUtils.dp2px(267.0f-18.0f)
            }
        }
        f_2.h(CallPhoneBottomFragment::class.java.name,"com.bradafen.common.dialog.CallPhoneBottomFragment")
    }

    /**
     * 设置title的值
     */
    fun setTitle(title: String) {
        // This only stores the value; calling it after the view exists does not update the title
        // already on screen.
        mTitle = title
    }

    fun setPhoneNumber(phone: String) {
        // Like setTitle, this must be called before the view is created for the number to appear.
        mPhone = phone
    }

    override fun onPause() {
        f_2.k().d(CallPhoneBottomFragment::class.java.name,this)
        super.onPause()
    }

    override fun onResume() {
        f_2.e(CallPhoneBottomFragment::class.java.name,"com.bradafen.common.dialog.CallPhoneBottomFragment")
        super.onResume()
        f_2.f(CallPhoneBottomFragment::class.java.name,"com.bradafen.common.dialog.CallPhoneBottomFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        f_2.l(isVisibleToUser,CallPhoneBottomFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
