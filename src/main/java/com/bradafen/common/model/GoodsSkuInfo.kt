package com.bradafen.common.model

// 商品SKU信息
data class GoodsSkuInfo(var id:Long,
                        var imgsList:List<Imgs>?,
                        var salePrice:Number,
                        var spuId:Int,
                        var title:String,
                        var stock:Int,
                        var skuCode:String)
