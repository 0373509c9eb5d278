// Stand-in for the QR code library's scan fragment and result contract (com.uuzuche.lib_zxing.activity). The camera is
// a device: what it sees is handed in as CaptureFragment.cameraFrame (nothing, on a machine without one). The fragment
// decodes that picture with zxing core when it shows and tells its AnalyzeCallback.
package com.uuzuche.lib_zxing.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

class CaptureFragment : Fragment() {

    var analyzeCallback: CodeUtils.AnalyzeCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.BLACK) }

    override fun onResume() {
        super.onResume()
        val frame = cameraFrame ?: return
        val result = CodeUtils.decode(frame)
        if (result != null) analyzeCallback?.onAnalyzeSuccess(frame, result) else analyzeCallback?.onAnalyzeFailed()
    }

    companion object {
        /** The picture in front of the camera. */
        @JvmStatic
        var cameraFrame: Bitmap? = null
    }
}

object CodeUtils {
    const val RESULT_TYPE = "result_type"
    const val RESULT_STRING = "result_string"
    const val RESULT_SUCCESS = 1
    const val RESULT_FAILED = 2

    interface AnalyzeCallback {
        fun onAnalyzeSuccess(mBitmap: Bitmap, result: String)
        fun onAnalyzeFailed()
    }

    /** The text of the QR or bar code in the picture, or null when none is found. */
    @JvmStatic
    fun decode(bitmap: Bitmap): String? {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
    }
}
