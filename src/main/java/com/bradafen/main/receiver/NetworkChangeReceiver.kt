/*
 * On each broadcast it receives, this looks up the active network through ConnectivityManager and
 * shows a toast when there is none or it is not connected.
 */
package com.bradafen.main.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.bradafen.base.utils.ToastUtil

/** 网络变化监听：网络断开时提示 */
class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Comparing with != true covers both a null activeNetworkInfo and a network that is not
        // connected.
        @Suppress("DEPRECATION")
        if (manager.activeNetworkInfo?.isConnected != true) {
            ToastUtil.show("网络连接不可用，请检查网络设置")
        }
    }
}
