package com.bradafen.ability.umeng.push

/**
 * These are the keys for the push and share setup. PushInitialization reads the Umeng key and
 * secret and the Mi and OPPO pairs from here. Huawei, vivo and Honor register without arguments.
 */
object PushConstant {
    /**
     * 友盟appKey
     */
    const val UMENG_API_KEY = "YOUR_UMENG_APP_KEY"
    /**
     * 友盟app秘钥
     */
    const val UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET"


    /**
     * 微信rAppId
     */
    const val WX_SHARE_APP_KEY = "YOUR_WECHAT_APP_ID"
    /**
     * 微信app秘钥
     */
    const val WX_SHARE_APP_SECRET = "YOUR_WECHAT_APP_SECRET"

    /**
     * 微信小程序id
     */
    const val WX_APPLET_ID = "YOUR_WECHAT_APPLET_ID"



    /**安卓 华为 appId**/
    const val HUAEWI_APP_ID = "YOUR_HUAWEI_APP_ID"
    /**安卓 小米 ApiKey**/
    const val MIPUSH_API_KEY = "YOUR_MIPUSH_APP_KEY"
    /**安卓 小米 appId**/
    const val MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID"

    /**安卓 vivo API_KEY **/
    const val VIVO_APP_KEY = "YOUR_VIVO_APP_KEY"
    /**安卓 vivo appId **/
    const val VIVO_APP_ID = "YOUR_VIVO_APP_ID"

    /**安卓 oppo APP_SECRT **/
    const val OPPO_API_SECRET = "YOUR_OPPO_APP_SECRET"
    /**安卓 oppo ApiKey **/
    const val OPPO_API_KEY = "YOUR_OPPO_APP_KEY"


}
