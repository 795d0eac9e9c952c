package com.bradafen.common.webview.vassonic

import android.content.Context
import android.content.Intent
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConnection

/** 离线包模式的会话连接 */
class OfflinePkgSessionConnection(
    private val context: Context,
    session: SonicSession,
    intent: Intent
) : SonicSessionConnection(session, intent)
