/*
 * Adapts a plain date set to MyCustomOrangeSpan by mapping every date to the same color list, so
 * the span's per-day lookup finds those colors for each day.
 */
package com.unicom.yuhetian.utils.date

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * 给一组日期画同样颜色的点
 */
class EventDecorator(colors: ArrayList<Int>, private val dates: Collection<CalendarDay>) : DayViewDecorator {

    /**
     * Every key holds the same colors list instance, so changing that list later changes the dots
     * of every day.
     */
    private val dots = HashMap<CalendarDay, ArrayList<Int>>().apply { dates.forEach { put(it, colors) } }

    override fun shouldDecorate(day: CalendarDay): Boolean = dates.contains(day)

    override fun decorate(view: DayViewFacade) {
        view.addSpan(MyCustomOrangeSpan(dots, 5))
    }
}
