/*
 * Hosts the zxing library's CaptureFragment in qrcode_container and closes itself with the first
 * analysis outcome.
 */
package com.unicom.yuhetian.ui.others.acts

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.unicom.yuhetian.R
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils

/**
 * 扫描二维码/条形码：识别结果以 result_type / result_string 返回给打开它的页面
 */
class QrcodeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode)
        val captureFragment = CaptureFragment()
        // Success and failure both go through finishWith, so the screen closes after a single
        // attempt either way.
        captureFragment.analyzeCallback = object : CodeUtils.AnalyzeCallback {
            override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
                finishWith(CodeUtils.RESULT_SUCCESS, result)
            }

            override fun onAnalyzeFailed() {
                finishWith(CodeUtils.RESULT_FAILED, "")
            }
        }
        // replace swaps whatever fragment the container holds for the capture view.
        supportFragmentManager.beginTransaction().replace(R.id.qrcode_container, captureFragment).commit()
    }

    private fun finishWith(type: Int, result: String) {
        // RESULT_OK is set even on failure, so the caller must read the type extra to tell success
        // from failure.
        setResult(RESULT_OK, Intent().putExtras(Bundle().apply {
            putInt(CodeUtils.RESULT_TYPE, type)
            putString(CodeUtils.RESULT_STRING, result)
        }))
        finish()
    }
}
