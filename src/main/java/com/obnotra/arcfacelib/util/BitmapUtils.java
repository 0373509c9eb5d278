/*
 * Converts between Bitmap, Base64 JPEG text and the packed BGR24 byte layout the face engine
 * takes: three bytes per pixel in row order, blue first.
 */
package com.obnotra.arcfacelib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转换: Base64 与 BGR24
 */
public class BitmapUtils {

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes as a quality-100 JPEG; NO_WRAP keeps the Base64 text on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            // Malformed Base64 gives null, the same as empty input; bytes that don't decode as an
            // image give null from decodeByteArray.
            return null;
        }
    }

    /** 引擎要求 BGR24 图像宽度为 4 的倍数, 高度为 2 的倍数: 裁掉多余的像素 */
    public static Bitmap alignBitmapForBgr24(Bitmap bitmap) {
        // The masks round down: a 641x481 bitmap becomes 640x480. A bitmap that is already aligned
        // is returned as the same object.
        int width = bitmap.getWidth() & ~3;
        int height = bitmap.getHeight() & ~1;
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, width, height);
    }

    public static byte[] bitmapToBgr(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] bgr = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            // Each cast keeps the low byte, so the ARGB int yields B, G and R in that order, and
            // alpha is dropped.
            bgr[i * 3] = (byte) pixels[i];
            bgr[i * 3 + 1] = (byte) (pixels[i] >> 8);
            bgr[i * 3 + 2] = (byte) (pixels[i] >> 16);
        }
        return bgr;
    }

    public static Bitmap bgrToBitmap(byte[] bgr, int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Rebuilds opaque ARGB pixels; bgr must hold at least width*height*3 bytes.
            pixels[i] = 0xFF000000 | (bgr[i * 3 + 2] & 0xFF) << 16 | (bgr[i * 3 + 1] & 0xFF) << 8 | (bgr[i * 3] & 0xFF);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
