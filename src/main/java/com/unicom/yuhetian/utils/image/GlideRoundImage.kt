/*
 * Glide bitmap transformation that rounds the corners of a loaded bitmap by a fixed pixel radius.
 */
package com.unicom.yuhetian.utils.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide 圆角变换，radius 为圆角像素
 */
class GlideRoundImage(private val radius: Int) : BitmapTransformation() {

    /**
     * Only the corners change; the requested output width and height are not applied here.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    /**
     * The cache key, equals and hashCode all include the radius, so Glide keeps results for
     * different radii apart. For example, radius 8 and radius 12 never share a cached bitmap.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("GlideRoundImage$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is GlideRoundImage && other.radius == radius

    override fun hashCode() = "GlideRoundImage$radius".hashCode()
}
