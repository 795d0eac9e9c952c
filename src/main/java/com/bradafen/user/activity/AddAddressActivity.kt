/*
 * Edits an AddressBean passed through the intent, or a new one when none is passed, and sends it
 * to the view model on save. onCreate fills the form from the passed bean; save reads every field
 * back into a new bean, checks the required ones in order, then observes saveAddress. Whether a
 * bean was passed decides the title and which event name the result is posted under. The view
 * model's loading state drives the loading dialog throughout.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.model.AddressBean
import com.bradafen.ui.title.TitleBar
import com.bradafen.user.R
import com.bradafen.user.viewmodel.AddressViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 新增/编辑收货地址. Saving posts "address_add_event" for a new address and "address_refresh_event"
 * for an edited one, with the address the server returned.
 */
@Route(path = "/user/addAddress")
class AddAddressActivity : BaseActivity() {

    private val mViewModel by viewModel<AddressViewModel>()
    /**
     * Null means add mode; set once in onCreate from the intent and only read afterwards.
     */
    private var mAddressBean: AddressBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_add_address)
        mAddressBean = intent.getParcelableExtra(KEY_ADDRESS)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(titleBar).init()
        titleBar.setTitle(if (mAddressBean == null) "新增收货地址" else "编辑收货地址")
        titleBar.setOnTitleBarListener { finish() }
        mAddressBean?.let {
            field(R.id.et_contacts).setText(it.contacts)
            field(R.id.et_contact_mobile).setText(it.contactMobile)
            field(R.id.et_first_name).setText(it.firstName)
            field(R.id.et_second_name).setText(it.secondName)
            field(R.id.et_third_name).setText(it.thirdName)
            field(R.id.et_fourth_name).setText(it.fourthName)
            field(R.id.et_detail).setText(it.detail)
            field(R.id.et_label).setText(it.label)
            // ifDefault is stored as 1 or 0; any other value shows unchecked.
            findViewById<CheckBox>(R.id.cb_default).isChecked = it.ifDefault == 1
        }
        mViewModel.loadingLiveData.observe(this) { if (it) showLoadingDialog() else dismissLoadingDialog() }
        findViewById<TextView>(R.id.tv_save).click { save() }
    }

    private fun field(id: Int) = findViewById<EditText>(id)

    /**
     * Trimmed, so a field of only spaces counts as empty in the checks in save.
     */
    private fun text(id: Int) = field(id).text.toString().trim()

    private fun save() {
        // In edit mode the form values are written onto mAddressBean.copy(), so fields without an
        // input keep whatever copy() carried; in add mode they keep AddressBean's defaults.
        val bean = (mAddressBean?.copy() ?: AddressBean()).apply {
            contacts = text(R.id.et_contacts)
            contactMobile = text(R.id.et_contact_mobile)
            firstName = text(R.id.et_first_name)
            secondName = text(R.id.et_second_name)
            thirdName = text(R.id.et_third_name)
            fourthName = text(R.id.et_fourth_name)
            detail = text(R.id.et_detail)
            label = text(R.id.et_label)
            ifDefault = if (findViewById<CheckBox>(R.id.cb_default).isChecked) 1 else 0
        }
        when {
            // Only the first failing check shows a toast; the fourth region level and the label
            // are optional.
            bean.contacts.isNullOrEmpty() -> showToast("请输入收货人")
            bean.contactMobile.isNullOrEmpty() -> showToast("请输入手机号")
            bean.firstName.isNullOrEmpty() || bean.secondName.isNullOrEmpty() || bean.thirdName.isNullOrEmpty() -> showToast("请输入所在地区")
            bean.detail.isNullOrEmpty() -> showToast("请输入详细地址")
            else -> mViewModel.saveAddress(bean).observe(this) {
                // A null server result falls back to the bean built from the form, so the event
                // always carries an address.
                val saved = it ?: bean
                // The event name depends only on whether a bean came in through the intent, not on
                // the server result.
                EventBus.with<AddressBean>(if (mAddressBean == null) "address_add_event" else "address_refresh_event").postStickyData(saved)
                showToast("保存成功")
                finish()
            }
        }
    }

    companion object {
        private const val KEY_ADDRESS = "addressBean"

        fun startAddAddressActivity(context: Context, addressBean: AddressBean? = null) {
            // The cast picks the Parcelable overload of putExtra for a nullable bean; a null extra
            // opens the screen in add mode.
            context.startActivity(Intent(context, AddAddressActivity::class.java).putExtra(KEY_ADDRESS, addressBean as android.os.Parcelable?))
        }
    }
}
