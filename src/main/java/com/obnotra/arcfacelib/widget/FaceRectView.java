/*
 * Overlay that draws the latest face boxes, given in preview-frame coordinates, scaled to the
 * view's size and flipped horizontally when mirrored. setFaceRects replaces the stored state and
 * invalidates the view, and onDraw reads that state.
 */
package com.obnotra.arcfacelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 覆盖在预览上, 画出检测到的人脸框
 */
public class FaceRectView extends View {
    private final List<Rect> mFaceRects = new ArrayList<>();
    private final Paint mPaint = new Paint();
    /**
     * Starts at 1 so scaling never divides by zero if the view draws before the first frame
     * arrives.
     */
    private int mFrameWidth = 1;
    private int mFrameHeight = 1;
    private boolean mMirror;
    private String mName;

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setTextSize(40);
    }

    /** 人脸框以预览帧的坐标给出, 镜像用于前置摄像头; name 非空时画在框上方 */
    public void setFaceRects(List<Rect> rects, int frameWidth, int frameHeight, boolean mirror, String name) {
        mFaceRects.clear();
        mFaceRects.addAll(rects);
        mFrameWidth = frameWidth;
        mFrameHeight = frameHeight;
        mMirror = mirror;
        mName = name;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 640-wide frame in a 1280-wide view gives sx 2, so a box from 100 to 200 is drawn from
        // 200 to 400.
        float sx = (float) getWidth() / mFrameWidth;
        float sy = (float) getHeight() / mFrameHeight;
        for (Rect rect : mFaceRects) {
            // Mirroring reflects both edges and swaps them: with frame width 640, left 100 and
            // right 200 become 440 and 540.
            float left = mMirror ? mFrameWidth - rect.right : rect.left;
            float right = mMirror ? mFrameWidth - rect.left : rect.right;
            canvas.drawRect(left * sx, rect.top * sy, right * sx, rect.bottom * sy, mPaint);
            if (mName != null) {
                // The name is drawn 8 pixels above the top of the box.
                canvas.drawText(mName, left * sx, rect.top * sy - 8, mPaint);
            }
        }
    }
}
