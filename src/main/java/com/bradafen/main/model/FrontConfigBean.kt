/*
 * Parsed reply of the front-config request: a contact record plus an integer home-page setting.
 */
package com.bradafen.main.model

class FrontConfigBean(
        var contact: Contact,//客服信息
        var homeGray:Int//首页是否置灰
)
