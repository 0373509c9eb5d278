package com.unicom.yuhetian.utils.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import kotlin.math.max
import kotlin.math.min

/**
 * 选图：相册(100)、图库(101)、拍照(102)。perform() 打开系统界面，结果在 onActivityResult 里交给 handleResult
 */
class ChooseImageTask private constructor() {

    companion object {
        private val mInstance by lazy { ChooseImageTask() }
        fun getInstance() = mInstance
    }

    fun createBuilder(activity: Activity) = Builder(activity)

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?, builder: Builder?) {
        // 别的页面的返回结果不处理
        if (builder == null || requestCode != builder.mType) return
        val listener = builder.mListener ?: return
        if (resultCode != Activity.RESULT_OK) {
            listener.onError("未选择图片")
            return
        }
        val bitmap = try {
            if (requestCode == 102) data?.extras?.get("data") as? Bitmap
            else data?.data?.let { uri ->
                builder.mActivity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            null
        }
        if (bitmap == null) listener.onError("图片读取失败") else listener.onSuccess(builder.change(bitmap))
    }

    class Builder(internal val mActivity: Activity) {
        internal var mType = 100
        internal var mListener: OnSelectListener? = null
        private var mCrop = false
        private var mCompress = false

        fun setIsCrop(crop: Boolean) = apply { mCrop = crop }

        fun setIsCompress(compress: Boolean) = apply { mCompress = compress }

        fun setOnSelectListener(listener: OnSelectListener) = apply { mListener = listener }

        fun setType(type: Int) = apply { mType = type }

        fun perform() = apply {
            val intent = when (mType) {
                101 -> Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                102 -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                else -> Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            }
            mActivity.startActivityForResult(intent, mType)
        }

        /** 裁剪取中间的正方形；压缩把长边缩到 1024 以内 */
        internal fun change(bitmap: Bitmap): Bitmap {
            var result = bitmap
            if (mCrop) {
                val side = min(result.width, result.height)
                result = Bitmap.createBitmap(result, (result.width - side) / 2, (result.height - side) / 2, side, side)
            }
            val longSide = max(result.width, result.height)
            if (mCompress && longSide > 1024) {
                result = Bitmap.createScaledBitmap(result, result.width * 1024 / longSide, result.height * 1024 / longSide, true)
            }
            return result
        }
    }

    interface OnSelectListener {
        fun onSuccess(bitmap: Bitmap?)
        fun onError(message: String?)
    }
}
