/*
 * Marks calendar days that have a non-empty color list in the given map and hands the whole map to
 * MyCustomOrangeSpan for drawing.
 */
package com.unicom.yuhetian.utils.date

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * 日历上每天画多个颜色的点：日期 -> 颜色列表
 */
class MoreEventDecorator(private val dots: HashMap<CalendarDay, ArrayList<Int>>) : DayViewDecorator {

    /**
     * Days mapped to null or to an empty list are not decorated.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean = !dots[day].isNullOrEmpty()

    override fun decorate(view: DayViewFacade) {
        view.addSpan(MyCustomOrangeSpan(dots, 5))
    }
}
