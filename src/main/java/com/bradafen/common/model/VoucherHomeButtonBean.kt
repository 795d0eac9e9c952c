package com.bradafen.common.model

/**
 * Plain class, not data: equality is by reference; voucherType defaults to 1.
 */
class VoucherHomeButtonBean(
 var voucherId:String,//"50",
 var voucherName:String,//"代金券",
 var goodsChannelId:String,//"智慧生活",
 var availableVoucherTotal:String?,//5, //可用代金券数量
 var voucherImgMain:String,//代金券主图地址
 var voucherType:Int=1,//代金券类型 1:电子卡，2:电子码
 var voucherTypeName:String//"美团代金券"
)
