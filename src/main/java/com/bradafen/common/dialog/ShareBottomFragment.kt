/*
 * Shows a bottom sheet with a three-column grid of share targets and passes the caller's parameter
 * map to the chosen action. The host calls setParams before showing the sheet. onSaveInstanceState
 * copies that map into the Bundle and onCreate reads it back, so the map outlives recreation.
 * onCreateView inflates the layout and initView wires the grid: the first two cells call
 * ShareHelper with SHARE_MEDIA.WEIXIN or WEIXIN_CIRCLE, and the third copies the map's "url"
 * value. Each grid choice dismisses the sheet before it acts.
 */
package com.bradafen.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.bradafen.common.R
import com.bradafen.common.utils.AppUtils
import share.ShareHelper

/**
 * com.bradafen.common.dialog.ShareBottomFragment
 * Describe: 分享bottomSheet
 */
class ShareBottomFragment : BottomSheetDialogFragment() {

    /**
     * The copy action reads only the "url" key, while ShareHelper receives the whole map. A null
     * map means no params were set, and copying then does nothing.
     */
    private var params: MutableMap<String, String>? = null

    /**
     * 列表数据
     */
    private fun getShareList(): MutableList<ShareBean> {
        // Order matters: the click handler in initView maps positions 0, 1 and 2 to these entries,
        // so reordering or inserting here changes which action each cell runs.
        return mutableListOf<ShareBean>().apply {
            add(ShareBean("微信好友", R.mipmap.icon_share_wechat))
            add(ShareBean("朋友圈", R.mipmap.icon_share_wechat_cirle))
            add(ShareBean("复制链接", R.mipmap.icon_share_copy_link))
        }
    }

    private fun initView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.sheet_recyclerview)
        // A span count of 3 puts all three entries on one row.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        val adapter = ShareAdapter(R.layout.common_bottom_sheet_dialog_item, getShareList())
        // Every callback is empty, so share results, errors and cancels are ignored here.
        val shareListener = object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA?) {}

            override fun onResult(platform: SHARE_MEDIA?) {}

            override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {}

            override fun onCancel(platform: SHARE_MEDIA?) {}
        }
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            when (position) {
                0 -> {
                    // dismissAllowingStateLoss avoids an IllegalStateException if the host's state
                    // has already been saved when the click arrives.
                    dismissAllowingStateLoss()
                    ShareHelper.share(SHARE_MEDIA.WEIXIN, params, context, shareListener)
                }
                1 -> {
                    dismissAllowingStateLoss()
                    ShareHelper.share(SHARE_MEDIA.WEIXIN_CIRCLE, params, context, shareListener)
                }
                2 -> {
                    dismissAllowingStateLoss()
                    val url = params?.get("url")
                    // A missing "url" key or a null map skips the copy without any message.
                    url?.run { AppUtils.toCopyContent(this) }
                }
                else -> {
                    dismissAllowingStateLoss()
                    val url = params?.get("url")
                    url?.run { AppUtils.toCopyContent(this) }
                }
            }
        }
        recyclerView.adapter = adapter
        val cancel: View = view.findViewById(R.id.sheet_bottom_cancel_tv)
        // Cancel uses plain dismiss, not the state-loss variant used by the grid items.
        cancel.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
        // Only a recreated fragment has saved state, so a fresh one keeps whatever setParams
        // stored before onCreate ran.
        if (savedInstanceState != null) {
            // The safe cast falls back to the current value when the entry is absent or not a map,
            // instead of throwing ClassCastException. Because of type erasure it checks only the
            // map type, not the key and value types.
            @Suppress("UNCHECKED_CAST")
            params = savedInstanceState.getSerializable("params") as? MutableMap<String, String> ?: params
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map is copied into a HashMap because putSerializable needs a Serializable, and the
        // MutableMap type does not guarantee one. A null map writes nothing.
        params?.let { outState.putSerializable("params", HashMap(it)) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.common_bottom_sheet_dialog, container, false)
        initView(view)
        return view
    }

    /**
     * Call before the sheet is shown. The map is saved to the Bundle, so it survives the fragment
     * being recreated.
     */
    fun setParams(params: MutableMap<String, String>?) {
        this.params = params
    }

    /**
     * adapter
     */
    @Suppress("UNCHECKED_CAST")
    inner class ShareAdapter(layoutId: Int, list: List<ShareBean>?) :
        BaseQuickAdapter<ShareBean?, BaseViewHolder>(layoutId, list as MutableList<ShareBean?>?) {

        /**
         * Binds each ShareBean's name and icon into the text and image views of the item layout.
         */
        override fun convert(holder: BaseViewHolder, item: ShareBean?) {
            holder.setText(R.id.sheet_dialog_item_tv, item!!.name)
            holder.setImageResource(R.id.sheet_dialog_item_img, item.imgId)
        }
    }

    /**
     * com.bradafen.common.dialog.ShareBottomFragment.ShareBean
     * Describe: 分享列表类
     */
    inner class ShareBean(var name: String, var imgId: Int)

}
