/*
 * Holds the filters and sort settings for a product search; every field is nullable with a null
 * default except sortType, which defaults to 1.
 */
package com.bradafen.mall.model.request

/**
 * minPrice and maxPrice accept any Number subtype, integer or decimal; brand IDs are Long while
 * category IDs are strings.
 */
data class SearchRequest(
        var keyWord: String? = null,            //	关键字
        var merId: Long? = null,                 //	商家ID
        var sortType: Int = 1,                    //	排序类型
        var collation: Int? = null,              //	排序方式
        var minPrice: Number? = null,            //	最低价
        var maxPrice: Number? = null,            //	最高价
        var brandIdList: List<Long>? = null,    //	品牌ID
        var categoryIdList: List<String>? = null, //分类
        var extendedCategoryName: String? = null,
        var voucherTemplateId: String? = null,   //优惠券id
)
