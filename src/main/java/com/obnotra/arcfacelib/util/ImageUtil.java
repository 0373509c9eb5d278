/*
 * Returns the face folder inside the external cache, or inside the internal cache when no external
 * one is available; the folder isn't created here.
 */
package com.obnotra.arcfacelib.util;

import android.content.Context;

import java.io.File;

/**
 * 人脸图片缓存目录
 */
public class ImageUtil {
    public static String getRootCachePath(Context context) {
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(cache, "face").getAbsolutePath();
    }
}
