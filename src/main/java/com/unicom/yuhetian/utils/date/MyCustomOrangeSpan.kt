/*
 * Draws coloured dots beneath a calendar day's number. For the line being drawn, it finds each map
 * entry whose day of month equals the text and draws one circle per colour in that entry's list
 * just below the line's bottom edge. The paint colour is saved first and restored at the end.
 */
package com.unicom.yuhetian.utils.date

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

import com.prolificinteractive.materialcalendarview.CalendarDay

class MyCustomOrangeSpan(
    private val mDots: HashMap<CalendarDay, ArrayList<Int>>,
    private val radius: Int
) : LineBackgroundSpan {

    /**
     * Day texts already drawn. The text passed in is not a String, so it never matches these and
     * the dots are drawn on every call, as each redraw of a day needs.
     */
    private val lastDay by lazy { HashSet<String>() }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        val oldColor = paint.color
        if (!lastDay.contains(text)) {
            for (calendarDay in mDots.keys) {
                val value = mDots[calendarDay]
                // Only the day of month is compared as text, so "5" matches every key whose day is
                // 5, whatever its month or year.
                if (calendarDay.day.toString() == text.toString()) {
                    run {
                        if (value == null || value.isEmpty()) {
                            // This leaves only the run block, so the loop still checks the
                            // remaining keys.
                            return@run
                        } else if (value.size == 1) {
                            paint.color = value.first()
                            // The centre sits radius pixels below bottom, so the circle's top
                            // touches the bottom edge.
                            canvas.drawCircle(
                                ((left + right) / 2).toFloat(),
                                (radius + bottom).toFloat(),
                                radius.toFloat(), paint
                            )
                        } else {
                            var i = 0
                            for (color in value) {
                                paint.color = color
                                // Each extra dot shifts 15 px left, starting radius right of
                                // centre: with left 0, right 100 and radius 5, x is 55, 40, 25.
                                canvas.drawCircle(
                                    ((left + right) / 2 - i * 15 + radius).toFloat(),
                                    (bottom + radius).toFloat(),
                                    radius.toFloat(),
                                    paint
                                )
                                i++
                            }
                        }
                    }
                }
            }
            lastDay.add(text.toString())
        }
        // Restoring the colour keeps the day text from being drawn in the last dot's colour.
        paint.color = oldColor
    }

}
