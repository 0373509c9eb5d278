/*
 * Response wrapper for one record: time range, workHours and needClock as strings, plus
 * stationInfoList pairing each station name with its salary.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/tempScheduleMobile/queryTempScheduleDetail：临时加班详情
 */
class TempOvertimeDetailBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(
        val startTime: String,
        val endTime: String,
        val workHours: String,
        val needClock: String,
        val remark: String,
        val userName: String,
        val stationInfoList: List<StationInfoListBean>
    ) {
        class StationInfoListBean(val stationName: String, val salary: String)
    }
}
