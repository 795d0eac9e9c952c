/*
 * Builds endpoint URLs by joining Url.BASE_URL with per-service prefixes for app updates, popups,
 * privacy protocol, front config and vouchers. Each value is computed once, when Api is first
 * accessed, from whatever Url.BASE_URL holds at that moment.
 */
package com.bradafen.main.api

import com.bradafen.common.http.Url

object Api {
    private val UC_API = Url.BASE_URL + "/uc-api"

    private val GOODS_API = Url.BASE_URL + "/goods-api"

    // 获取app版本信息
    val GET_APP_UPDATE_INFO = UC_API + "/uc/app-version/detail"

    //    广告
    //查询广告列表信息
    val GET_APP_POPUP_LIST = GOODS_API + "/goods/popup/list"

    // 查询广告信息
    val GET_APP_POP_AD = GOODS_API + "/goods/popup/current"
    //个人隐私政策
    val GET_APP_PROTOCOL_PRIVATE = UC_API + "/protocol/private"

    //更新版本
    val UPDATE_PROTOCOL_PRIVATE_VERSION = UC_API + "/uc/member/updateProtocolVersion"

    /**
     * Uses the goods prefix, unlike the protocol and update URLs above it.
     */
    val GET_FRONT_CONFIG = GOODS_API + "/homepage/get-front-config"
    // 分页查询卷相关接口
    private val VOUCHER_API = Url.BASE_URL + "/voucher-api"
    // 分页查询卷组接口
    val GET_VOUCHER_GROUP_LIST = VOUCHER_API + "/page-group"
    // 分页查询卷列表接口
    val VOUCHER_PAGE_lIST = VOUCHER_API + "/page-list-voucher"

    // 绑定电子券
    val BIND_VOUCHER = VOUCHER_API + "/bind-card"

    // 查询已经分配的券列表
    val USER_VOUCHER_PAGE_MINE = VOUCHER_API + "/page-mine"
}
