// Stand-in for WaveSideBar (com.xp.wavesidebar): a vertical A-Z letter index that reports the letter touched.
package com.xp.wavesidebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Draws 27 labels, A to Z then #, in equal-height slots; a down or move touch maps its y to a
 * slot, clamped to range, and calls the listener only when the slot changes.
 */
class WaveSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnTouchLetterChangeListener {
        fun onLetterChange(letter: String)
    }

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private var listener: OnTouchLetterChangeListener? = null
    private var current = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    fun setOnTouchLetterChangeListener(listener: OnTouchLetterChangeListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val itemHeight = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, itemHeight * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                if (index != current) {
                    current = index
                    listener?.onLetterChange(letters[index])
                }
            }
            else -> current = -1
        }
        return true
    }
}
