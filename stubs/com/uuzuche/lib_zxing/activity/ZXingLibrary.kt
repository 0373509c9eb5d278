// Stand-in for the QR code library's ZXingLibrary (com.uuzuche.lib_zxing.activity): keeps the display metrics
// a scan screen sizes its frame by.
package com.uuzuche.lib_zxing.activity

import android.content.Context
import android.util.DisplayMetrics

object ZXingLibrary {
    var displayMetrics: DisplayMetrics? = null
        private set

    @JvmStatic
    fun initDisplayOpinion(context: Context) {
        displayMetrics = context.resources.displayMetrics
    }
}
