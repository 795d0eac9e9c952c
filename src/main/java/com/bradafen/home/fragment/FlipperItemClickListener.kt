package com.bradafen.home.fragment

import com.bradafen.common.router.RouterActivityStart
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.home.adapter.FlipperAdapter

/** A tapped hot word opens the search screen with that word. */
class FlipperItemClickListener : FlipperAdapter.OnItemClickListener {
    override fun onItemClickListener(item: String) {
        RouterActivityStart.startSearchActivity(item)
        AnalyseUtil.searchClickEvent("首页")
    }
}
