/*
 * Response wrapper shared by two endpoints: scheduleList gives scheduled days as tranDay strings,
 * and dataList gives shifts with attend times, region name and shiftId.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/scheduleMobile/queryMonthSchedule 与 queryUserScheduleDetail：排班日期与班次
 */
class PbDetailBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val scheduleList: List<ScheduleListBean>, val dataList: List<DataListBean>) {
        class ScheduleListBean(val tranDay: String)
        class DataListBean(
            val shiftName: String,
            val attendStartTime: String,
            val attendEndTime: String,
            val regionName: String,
            val shiftId: String
        )
    }
}
