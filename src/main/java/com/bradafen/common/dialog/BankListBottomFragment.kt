/*
 * Shows a bottom sheet listing banks fetched from a payment endpoint and reports the bank the user
 * picks to a caller-supplied callback. onCreateView inflates the layout and runs initView, which
 * starts the request and wires the list, close and confirm controls; the request fills the adapter
 * when it returns. The adapter's selectPosition and the fragment's selectBank hold the shared
 * selection state. A row tap sets both, repaints the list, calls the callback if one was set and
 * dismisses. onStart makes the sheet non-cancelable and fixes its height, so it closes through a
 * row tap, the close button or confirm.
 */
package com.bradafen.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.f_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.extension.click
import com.bradafen.base.utils.ToastUtil
import com.bradafen.common.R
import com.bradafen.common.http.Url
import com.bradafen.common.model.BankCardInfoModel
import com.bradafen.ui.bannerview.utils.BannerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import rxhttp.asFlow
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

@m_2
class BankListBottomFragment : BottomSheetDialogFragment() {

    @JvmField
    var _nbs_trace: a0? = null

    /**
     * This single adapter instance owns the list data and the highlighted row index, and both the
     * request result and the click handlers act on it.
     */
    private var shareAdapter = BankNameAdapter(R.layout.common_bank_sheet_dialog_item)

    /**
     * Starts as an empty model, is replaced only when a row is tapped, and is read by the confirm
     * button.
     */
    var selectBank: BankCardInfoModel = BankCardInfoModel()
    /**
     * Stays unset unless setBankNameSelectCallback is called, which is why the row-tap handler
     * checks isInitialized before using it.
     */
    private lateinit var bankNameSelectCallback: BankNameSelectCallback

    private fun getBankInfoList() {
        // The launch is tied to the fragment's lifecycleScope, so collection stops when the
        // fragment is destroyed.
        lifecycleScope.launch {
            // The response is parsed as a list of BankCardInfoModel and produced on the IO
            // dispatcher. Any error is swallowed by catch, leaving the list as it was.
            RxHttp.postJson(Url.BASE_URL + "/pay-api/pay/bank-info/query")
                .toResponse<List<BankCardInfoModel>>()
                .asFlow()
                .flowOn(Dispatchers.IO)
                .catch {
                    // 请求失败时不做处理
                }
                .collectLatest {
                    // A null or empty result keeps whatever rows are already shown rather than
                    // clearing them. A non-empty result replaces the data with a mutable copy.
                    if (!it.isNullOrEmpty()) {
                        shareAdapter.setNewData(it.toMutableList())
                    }
                }
        }
    }

    private fun initView(view: View) {
        // Starting the request before the RecyclerView is bound works because results go to the
        // adapter, which is attached just below. Collection also runs on the lifecycleScope's main
        // dispatcher, since flowOn moves only the upstream.
        getBankInfoList()
        /**
         * 银行列表
         */
        val bankNameRecyclerview = view.findViewById<RecyclerView>(R.id.bank_recyclerview)
        bankNameRecyclerview.layoutManager = LinearLayoutManager(context)
        bankNameRecyclerview.adapter = shareAdapter
        shareAdapter.setOnItemClickListener { adapter, _, position ->
            val bankInfo = adapter.getItem(position) as BankCardInfoModel
            selectBank = bankInfo
            // Storing the index drives the highlight in convert. notifyDataSetChanged rebinds
            // every row, so the previous highlight is cleared as well.
            shareAdapter.selectPosition = position
            shareAdapter.notifyDataSetChanged()
            if (::bankNameSelectCallback.isInitialized) {
                bankNameSelectCallback.selectBank(bankInfo)
            }
            // The sheet dismisses right after reporting, so a single tap both selects a bank and
            // closes the sheet.
            dismiss()
        }
        // 关闭按钮点击事件
        view.findViewById<View>(R.id.bank_name_list_close).click {
            dismiss()
        }
        // 确认按钮
        val confirmTv = view.findViewById<View>(R.id.bank_name_bottom_confirm_tv)
        confirmTv.click {
            // Until a row is tapped, selectPosition keeps the adapter's initial -1, and a toast
            // asks the user to choose a bank.
            if (shareAdapter.selectPosition == -1) {
                ToastUtil.show("请选择银行")
            } else {
                bankNameSelectCallback.selectBank(selectBank)
                dismiss()
            }
        }
    }

    fun setBankNameSelectCallback(bankNameSelectCallback: BankNameSelectCallback) {
        this.bankNameSelectCallback = bankNameSelectCallback
    }

    /**
     * setStyle runs here, before the dialog is created, so that the BottomSheetDialogBg theme
     * applies to it.
     */
    override fun onCreate(arg0: Bundle?) {
        z_2.F(BankListBottomFragment::class.java.name)
        super.onCreate(arg0)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
        f_2.a(BankListBottomFragment::class.java.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        f_2.b(
            BankListBottomFragment::class.java.name,
            "com.bradafen.common.dialog.BankListBottomFragment",
            container
        )
        val view = inflater.inflate(R.layout.common_bank_sheet_dialog, container, false)
        initView(view)
        f_2.c(
            BankListBottomFragment::class.java.name,
            "com.bradafen.common.dialog.BankListBottomFragment"
        )
        return view
    }

    override fun onStart() {
        f_2.k().g(
            BankListBottomFragment::class.java.name,
            "com.bradafen.common.dialog.BankListBottomFragment",
            this
        )
        super.onStart()
        // With cancelable off, back presses and taps outside the sheet no longer dismiss it.
        isCancelable = false
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // design_bottom_sheet is the Material container inside the dialog. Setting its height
            // to 450 dp through BannerUtils.dp2px gives the sheet a fixed height.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheet.layoutParams.height = BannerUtils.dp2px(450f)
            }
        }
        f_2.h(
            BankListBottomFragment::class.java.name,
            "com.bradafen.common.dialog.BankListBottomFragment"
        )
    }

    override fun onPause() {
        f_2.k().d(BankListBottomFragment::class.java.name, this)
        super.onPause()
    }

    override fun onResume() {
        f_2.e(
            BankListBottomFragment::class.java.name,
            "com.bradafen.common.dialog.BankListBottomFragment"
        )
        super.onResume()
        f_2.f(
            BankListBottomFragment::class.java.name,
            "com.bradafen.common.dialog.BankListBottomFragment"
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        f_2.l(isVisibleToUser, BankListBottomFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    inner class BankNameAdapter(layoutResId: Int) :
        BaseQuickAdapter<BankCardInfoModel, BaseViewHolder>(layoutResId) {

        /**
         * A value of -1 means no selection; otherwise it holds the adapter position of the chosen
         * row.
         */
        var selectPosition = -1

        @SuppressLint("ResourceAsColor")
        override fun convert(helper: BaseViewHolder, item: BankCardInfoModel) {
            val bankImg: ImageView = helper.getView(R.id.bank_name_dialog_item_img)
            val imgUrl = item.logo
            bankImg.load(imgUrl) {
                // The same bank icon is shown while the logo loads and when loading fails.
                placeholder(R.mipmap.icon_bank_zs)
                error(R.mipmap.icon_bank_zs)
            }
            helper.setText(R.id.bank_name_dialog_item_tv, item.bankname)
            // Only the row whose position equals selectPosition shows the state marker in the
            // light color. Every other row hides it and uses black, so recycled views never keep a
            // stale highlight.
            if (selectPosition == getItemPosition(item)) {
                helper.setVisible(R.id.bank_name_dialog_item_state, true)
                helper.setTextColor(
                    R.id.bank_name_dialog_item_tv,
                    resources.getColor(R.color.common_color_light)
                )
            } else {
                helper.setVisible(R.id.bank_name_dialog_item_state, false)
                helper.setTextColor(
                    R.id.bank_name_dialog_item_tv,
                    resources.getColor(R.color.common_text_black)
                )
            }
        }
    }

    /**
     * Implemented by the caller to receive the chosen bank, either from a row tap or from the
     * confirm button.
     */
    interface BankNameSelectCallback {
        fun selectBank(bankInfo: BankCardInfoModel)
    }
}
