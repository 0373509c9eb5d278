/*
 * Reports the active network connection as a small integer code for callers to branch on.
 */
package com.unicom.yuhetian.utils

import android.content.Context
import android.net.ConnectivityManager

object NetUtil {
    /**
     * 网络状态：0 WiFi，1 无网络，2 移动网络
     */
    @Suppress("DEPRECATION")
    fun getNetWorkStart(context: Context): Int {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return when {
            // A missing or not yet connected network counts as no network. It is checked first, so
            // the type test never reads a null info.
            info == null || !info.isConnected -> 1
            info.type == ConnectivityManager.TYPE_WIFI -> 0
            else -> 2
        }
    }
}
