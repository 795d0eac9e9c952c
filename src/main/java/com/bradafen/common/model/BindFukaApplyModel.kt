package com.bradafen.common.model

// 绑定福卡申请（H5地址）
data class BindFukaApplyModel(var url: String? = null)
