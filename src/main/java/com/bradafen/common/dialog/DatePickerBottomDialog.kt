/*
 * Shows a date picker at the bottom of the screen and passes the picked date, as a formatted
 * string, to a DatePickerCallBack when the user confirms. initView builds the views and listeners,
 * and each picker change reformats the picker's time into selectDate. Confirm passes that string
 * on only when it is non-empty, and otherwise shows a toast.
 */
package com.bradafen.common.dialog

import android.content.Context
import android.os.Bundle
import com.bradafen.base.utils.ToastUtil
import com.bradafen.common.databinding.CommonDatePickerDialogBinding
import com.bradafen.common.utils.StringUtils
import com.bradafen.ui.dialog.CustomDialog

/**
 * 日期选择框
 */
open class DatePickerBottomDialog(context: Context) : CustomDialog(context) {

    companion object {

        /**
         * Arrays for setDisplayType, which hands them to the picker unchanged.
         */
        val YEAR_MONTH_DAY = intArrayOf(0, 1, 2)

        val YEAR_MONTH = intArrayOf(0, 1)


        /**
         * Values for setFormatDate; the change listener maps them to the patterns yyyyMM and
         * yyyyMMdd.
         */
        val FORMAT_YYYYMM = "yyyymm"

        val FORMAT_YYYYMMDD = "yyyymmdd"
    }

    private lateinit var mBinding: CommonDatePickerDialogBinding

    /**
     * Must be set before the user confirms a non-empty date, or reading this lateinit field
     * throws.
     */
    private lateinit var datePickerCallBack: DatePickerCallBack

    /**
     * Stays empty until the picker reports a change, so confirming before any change shows a toast
     * instead of calling back.
     */
    private var selectDate: String = ""

    private lateinit var formatDate: String

    /**
     * Must run before setDisplayType, which reaches the picker through mBinding.
     */
    fun initView() {
        mBinding = CommonDatePickerDialogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.datePickerCancel.text = "取消"
        mBinding.datePickerConfirm.text = "确定"
        mBinding.datePicker.setGlobal(0)
        mBinding.datePicker.setOnDateTimeChangedListener {
            // Formatted by formatDate; yyyyMM, a four-digit year then a two-digit month, when none is set.
            val pattern = if (!::formatDate.isInitialized) "yyyyMM" else when (formatDate) {
                // For example, "yyyymmdd" becomes "yyyyMMdd"; any other string is used as the
                // pattern as given.
                FORMAT_YYYYMMDD -> "yyyyMMdd"
                FORMAT_YYYYMM -> "yyyyMM"
                else -> formatDate
            }
            selectDate = StringUtils.conversionTime(mBinding.datePicker.millisecond, pattern)
        }

        mBinding.datePickerCancel.setOnClickListener {
            dismiss()
        }
        mBinding.datePickerConfirm.setOnClickListener {
            if (selectDate.length > 0) {
                datePickerCallBack.getDate(selectDate)
                dismiss();
            } else {
                ToastUtil.show("请选择日期")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreateToBottom(savedInstanceState)
        setCanceledOnTouchOutside(true)

    }

    fun setDatePickerCallBack(datePickerCallBack: DatePickerCallBack) {
        this.datePickerCallBack = datePickerCallBack
    }

    fun setDisplayType(displayType:IntArray) {
        mBinding.datePicker.setDisplayType(displayType)
    }

    fun setFormatDate(formatDate: String) {
        this.formatDate = formatDate
    }

    interface DatePickerCallBack {
        fun getDate(data: String)
    }


}
