/*
 * Caches the voucher template id, name and type in memory and mirrors them to SpUtils storage. The
 * init block loads all three from storage when the object is first used. Each getter reloads its
 * field from storage only when the field is null, so after clearVoucherTemplateId the next read
 * falls back to whatever is still stored. The save methods update memory and storage together,
 * while the set methods change memory only, so set values are gone after a process restart.
 */
package com.bradafen.common.helper

import com.bradafen.base.utils.SpUtils

object VoucherHelper {

    private const val VOUCHER_TEMPLATE_ID = "voucher_template_id"
    private const val VOUCHER_TEMPLATE_NAME = "voucher_template_name"
    private const val VOUCHER_TEMPLATE_TYPE = "voucher_template_type"

    private var voucherTemplateId: String? = null
    private var voucherTemplateName: String? = null
    private var voucherTemplateType: Int? = null

    init {
        voucherTemplateId = SpUtils.getString(VOUCHER_TEMPLATE_ID, "")
        voucherTemplateType = SpUtils.getInt(VOUCHER_TEMPLATE_TYPE, 1)
        voucherTemplateName = SpUtils.getString(VOUCHER_TEMPLATE_NAME, "")
    }

    /**
     * Only the id and name keys are removed from storage. After a clear, getVoucherTemplateType
     * reloads the last saved type, or 1 if none was saved.
     */
    fun clearVoucherTemplateId(){
        voucherTemplateId = null
        voucherTemplateType = null
        voucherTemplateName = null
        SpUtils.remove(VOUCHER_TEMPLATE_ID)
        SpUtils.remove(VOUCHER_TEMPLATE_NAME)
    }

    fun getVoucherTemplateId(): String? {
        if (voucherTemplateId == null) {
            voucherTemplateId = SpUtils.getString(VOUCHER_TEMPLATE_ID, "") ?: ""
        }
        return voucherTemplateId
    }

    fun getVoucherTemplateName(): String? {
        if (voucherTemplateName == null) {
            voucherTemplateName = SpUtils.getString(VOUCHER_TEMPLATE_NAME, "") ?: ""
        }
        return voucherTemplateName
    }

    fun getVoucherTemplateType(): Int? {
        if (voucherTemplateType == null) {
            voucherTemplateType = SpUtils.getInt(VOUCHER_TEMPLATE_TYPE, 1) ?: 1
        }
        return voucherTemplateType
    }


    fun saveVoucherTemplateId(voucherTemplateId: String?){
        this.voucherTemplateId = voucherTemplateId
        // A null id is written as an empty string while memory keeps null, so the next getter call
        // reloads the empty string.
        SpUtils.put(VOUCHER_TEMPLATE_ID, voucherTemplateId ?: "")
    }

    fun saveVoucherTemplateName(voucherTemplateName: String?){
        this.voucherTemplateName = voucherTemplateName
        SpUtils.put(VOUCHER_TEMPLATE_NAME, voucherTemplateName ?: "")
    }

    fun saveVoucherTemplateType(voucherTemplateType: Int?){
        this.voucherTemplateType = voucherTemplateType
        // A null type is written as 1, the same default the getters and init use.
        SpUtils.put(VOUCHER_TEMPLATE_TYPE, voucherTemplateType ?: 1)
    }

    fun setVoucherTemplateId(voucherTemplateId: String?) {
        this.voucherTemplateId = voucherTemplateId
    }

    fun setVoucherTemplateName(voucherTemplateName: String?) {
        this.voucherTemplateName = voucherTemplateName
    }

    fun setVoucherTemplateType(voucherTemplateType: Int?) {
        this.voucherTemplateType = voucherTemplateType
    }
}
