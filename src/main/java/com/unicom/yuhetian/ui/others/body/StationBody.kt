/*
 * Response wrapper holding a MutableList of stations; stationId and scheduleNum are Int, and
 * stationState may be null.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/scheduleMobile/queryStationByShift：班次下的岗位
 */
class StationBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val stationList: MutableList<StationListBean>) {
        class StationListBean(
            val stationId: Int,
            val stationName: String,
            val stationState: String?,
            val scheduleNum: Int
        )
    }
}
