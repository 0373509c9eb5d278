/*
 * Shows a centered image popup like CustomImagePopup, but the path may be null, the listener has
 * its own interface, and the two buttons are relabelled in code. Glide loads the path with memory
 * and disk caching off once onCreate has inflated the layout. Each button hands the same path back
 * with a flag.
 */
package com.unicom.yuhetian.ui.face

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.di.GlideApp

class CustomImagePopup2(
    context: Context,
    val path: String?,
    val listener: OnCustomImage2PopupListener
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_custom_image_popup2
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

        // These labels are set after inflation, so they replace any text the layout gives these
        // buttons.
        val centerPopRetry = findViewById<TextView>(R.id.center_pop_retry)
        centerPopRetry.text = "重新校验"
        // The re-verify button reports cancel as true, and the handle button below reports false.
        centerPopRetry.setOnClickListener {
            listener.onImageRetryOrCancel2(path, true)
        }

        val centerPopSure = findViewById<TextView>(R.id.center_pop_sure)
        centerPopSure.text = "去处理"
        centerPopSure.setOnClickListener {
            listener.onImageRetryOrCancel2(path, false)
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

    interface OnCustomImage2PopupListener {

        /**
         * The path arrives exactly as given to the popup, so it may be null here.
         */
        fun onImageRetryOrCancel2(path: String?, cancel: Boolean)
    }
}
