/*
 * Shows a centered popup with the image at path and two buttons, and reports which button was
 * tapped through the listener. Glide loads the image only after onCreate has inflated the layout.
 * Memory and disk caching are turned off, so each showing reads the file at path again instead of
 * reusing a cached copy.
 */
package com.unicom.yuhetian.ui.face

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.di.GlideApp

class CustomImagePopup(
    context: Context,
    val path: String,
    val listener: OnCustomImagePopupListener
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_custom_image_popup
    }

    override fun onCreate() {
        super.onCreate()
        val centerPopImage = findViewById<ImageView>(R.id.center_pop_image)
        GlideApp.with(context)
            .load(path)
            .skipMemoryCache(true)//禁止Glide内存缓存
            .diskCacheStrategy(DiskCacheStrategy.NONE)//禁止Glide硬盘缓存
            .placeholder(R.mipmap.icon_pleace_holder)
            .into(centerPopImage)

        // The retry button reports cancel as true and the confirm button below reports false. Both
        // pass the path back unchanged, so the listener knows which image was shown.
        findViewById<View>(R.id.center_pop_retry).setOnClickListener {
            listener.onImageRetryOrCancel(path, true)
        }
        findViewById<View>(R.id.center_pop_sure).setOnClickListener {
            listener.onImageRetryOrCancel(path, false)
        }
    }

    override fun getPopupWidth(): Int {
        return 0
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }

    override fun getMaxHeight(): Int {
        return super.getMaxHeight()
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }

    interface OnCustomImagePopupListener {

        fun onImageRetryOrCancel(path: String, cancel: Boolean)
    }
}
