/*
 * Response wrapper nesting one day's data: totals as strings, then each shift with its on and off
 * times, then that shift's punch entries with time, result type and logId.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/attendLogMobile/userLogDate：个人某日的打卡
 */
class KqItemDetailItemBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(
        val duration: String,
        val overtimeHours: String,
        val shiftDateList: List<ShiftDateListBean>
    ) {
        class ShiftDateListBean(
            val shiftName: String,
            val onTime: String,
            val offTime: String,
            val logDateList: List<LogDateListBean>
        ) {
            class LogDateListBean(val cardTime: String, val resultType: String, val logId: String)
        }
    }
}
