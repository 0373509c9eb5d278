package com.unicom.yuhetian.utils.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.unicom.yuhetian.R

/**
 * 大图查看 (XPopup image viewer) 的图片加载: Glide 加载地址到视图
 */
class ImageLoader : XPopupImageLoader {
    override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView).load(uri).placeholder(R.mipmap.icon_pleace_holder).into(imageView)
    }
}
