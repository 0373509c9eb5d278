/*
 * Response wrapper with nullable data, in which each shift carries a name, on and off times, and
 * the names of its stations.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/scheduleLog/queryUserShift：人员当日班次与岗位
 */
class UserShiftDetailBody(val code: Int, val msg: String, val data: DataBean?) {
    class DataBean(val shiftList: List<ShiftListBean>) {
        class ShiftListBean(
            val name: String,
            val onTime: String,
            val offTime: String,
            val stationList: List<StationListBean>
        ) {
            class StationListBean(val name: String)
        }
    }
}
