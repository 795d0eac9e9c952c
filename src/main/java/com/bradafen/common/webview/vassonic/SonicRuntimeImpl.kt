package com.bradafen.common.webview.vassonic

import android.content.Context
import com.tencent.sonic.sdk.SonicRuntime

/** The app's Sonic runtime: holds the context the engine is created with. */
class SonicRuntimeImpl(context: Context?) : SonicRuntime(context)
