/*
 * Custom view that draws a rounded track across its full size and, on top of it, a blue bar whose
 * length is the current count divided by the max count times the width. Each setter triggers a
 * redraw.
 */
package com.unicom.yuhetian.utils.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 班次出勤进度条：底条是应到人数，蓝色部分是实到人数
 */
class ProgressViewTest @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var mMaxCount = 0
    private var mCurrentCount = 0
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setMaxCount(count: Int) {
        mMaxCount = count
        invalidate()
    }

    fun setCurrentCount(count: Int) {
        mCurrentCount = count
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A corner radius of half the height makes both ends fully round.
        val radius = height / 2f
        mPaint.color = Color.parseColor("#FFF3F6F9")
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, mPaint)
        // When max is 0 or less, only the track is drawn, which also avoids a division by zero.
        if (mMaxCount > 0) {
            mPaint.color = Color.parseColor("#3473e0")
            // The current count is clamped to 0..max. For example, 3 of 8 on a 400px view gives
            // 400*3/8 = 150px, and 10 of 8 fills the whole width.
            val right = width * mCurrentCount.coerceIn(0, mMaxCount) / mMaxCount.toFloat()
            canvas.drawRoundRect(0f, 0f, right, height.toFloat(), radius, radius, mPaint)
        }
    }
}
