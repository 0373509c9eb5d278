/*
 * Drives image selection through the startActivityForResult round trip. A Builder holds the
 * options and listener, and perform() launches the chooser with the type as the request code. The
 * host activity must forward onActivityResult to handleResult with that same Builder. handleResult
 * then decodes the returned image, optionally downscales and re-encodes it, and reports either a
 * bitmap or an error message to the listener. The single lazily created instance keeps no
 * per-request state; all of that lives in the Builder.
 */
package com.unicom.yuhetian.utils.image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import java.io.ByteArrayOutputStream

/**
 * 选择图片：100 相册、101 图库、102 拍照。perform() 打开对应页面（requestCode 即类型），
 * 结果经 onActivityResult 交给 handleResult，再以 Bitmap 回调 OnSelectListener。
 */
class ChooseImageTask private constructor() {

    companion object {
        private val task by lazy { ChooseImageTask() }

        @JvmStatic
        fun getInstance(): ChooseImageTask = task

        /** 压缩后长边的最大像素 */
        private const val MAX_SIDE = 1280
    }

    interface OnSelectListener {
        fun onSuccess(bitmap: Bitmap?)
        fun onError(message: String?)
    }

    fun createBuilder(activity: Activity): Builder = Builder(activity)

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?, builder: Builder?) {
        // Results whose request code differs from the Builder's type are ignored. A Builder
        // without a listener drops the result silently.
        if (builder == null || requestCode != builder.type) return
        val listener = builder.listener ?: return
        if (resultCode != Activity.RESULT_OK) {
            listener.onError("已取消")
            return
        }
        // Camera capture returns its image as a Bitmap in the "data" extra, while both picker
        // types return a content URI that is streamed and decoded.
        val bitmap = if (builder.type == 102) {
            data?.extras?.get("data") as? Bitmap
        } else {
            data?.data?.let { uri ->
                builder.activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
        }
        if (bitmap == null) {
            listener.onError("图片读取失败")
            return
        }
        listener.onSuccess(if (builder.compress) compress(bitmap) else bitmap)
    }

    /** 长边缩到 MAX_SIDE 以内，再以 JPEG 80 重新编码 */
    private fun compress(bitmap: Bitmap): Bitmap {
        // The scale comes from the longer side. For example, 4000x3000 gives 1280/4000 = 0.32 and
        // becomes 1280x960, while an image already within 1280 gets a scale of at least 1 and
        // keeps its size.
        val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
        val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
        // Re-encoding as JPEG at quality 80 and decoding again returns a bitmap that carries the
        // JPEG loss and has no transparency.
        val bytes = ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    class Builder(internal val activity: Activity) {
        /** 是否裁剪（调用方都不裁剪） */
        private var crop = false
        internal var compress = false
        /**
         * Defaults to 100, the gallery picker. The value also serves as the request code that
         * handleResult matches against.
         */
        internal var type = 100
        internal var listener: OnSelectListener? = null

        fun setIsCrop(isCrop: Boolean) = apply { crop = isCrop }
        fun setIsCompress(isCompress: Boolean) = apply { compress = isCompress }
        fun setOnSelectListener(listener: OnSelectListener) = apply { this.listener = listener }
        fun setType(type: Int) = apply { this.type = type }

        fun perform(): Builder = apply {
            // Any type other than 101 and 102 falls through to the gallery picker.
            val intent = when (type) {
                102 -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                101 -> Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                else -> Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            }
            activity.startActivityForResult(intent, type)
        }
    }
}
