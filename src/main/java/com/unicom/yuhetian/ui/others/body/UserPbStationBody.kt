/*
 * Response wrapper nesting each day, its work shifts and their station names; stationList is
 * nullable, so a shift can carry no stations.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/scheduleMobile/getUserWorklog：个人每日班次与岗位
 */
class UserPbStationBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val dateWorkList: List<DateWorkListBean>) {
        class DateWorkListBean(val dateDay: String, val workShiftList: List<WorkShiftListBean>) {
            class WorkShiftListBean(val stationList: List<StationListBean>?) {
                class StationListBean(val name: String)
            }
        }
    }
}
