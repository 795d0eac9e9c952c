package com.bradafen.home.model

// 首页定时浏览任务: no field of it is read by the app
class BrowseData
