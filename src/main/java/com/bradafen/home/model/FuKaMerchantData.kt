package com.bradafen.home.model

import com.bradafen.common.model.Element
import com.bradafen.common.model.PageBean

// 平台商户分页, 每项的 shopInfo 为商户信息
data class FuKaMerchantData(var shopPageResult: PageBean<Element>)
