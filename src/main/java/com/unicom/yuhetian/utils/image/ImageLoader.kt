/*
 * Lets the XPopup image viewer load each image by handing the given source straight to Glide; the
 * position argument is not used.
 */
package com.unicom.yuhetian.utils.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.XPopupImageLoader

/**
 * 大图查看器（XPopup asImageViewer）的图片加载：通过 Glide 加载地址或 data:image 图片
 */
class ImageLoader : XPopupImageLoader {
    override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView).load(uri).into(imageView)
    }
}
