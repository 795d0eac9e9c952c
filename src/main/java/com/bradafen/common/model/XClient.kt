/*
 * Maps a channel code to its channel id, and defines the client fields carried in the X-Client
 * request header.
 */
package com.bradafen.common.model

//客户端类型与ChannelId的映射
fun getChannelId(channeCode: String?): String {
    // Scans entries in declaration order and returns the first match's Id.
    ChannelCode.values().forEach {
        if (it.code == channeCode)
            return it.Id
    }
    // Codes matching no entry fall back to "14".
    return "14"//默认渠道id
}

/**
 * 请求头X-Client携带的客户端信息
 */
data class XClient(
    val channelId: String,
    val imeid: String,
    val deviceType: Int,
    val apiVersion: String,
    val channelCode: String,
    val appId: Int,
    val deviceName: String,
    val screen: String,
    val sessionId: String,
    val applicationId: Int,
    val appKey: Int,
    val xClientChannelCode: Int,
    val osVersion: String,
    val clientVer: String
)
