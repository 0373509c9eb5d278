/*
 * Response wrapper nesting date, then station, then assigned users; dataList is a MutableList, so
 * callers can add or remove dates in place.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/scheduleMobile/queryScheduleByMonthShift：班次按月排班
 */
class MonthShiftBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val dataList: MutableList<DataListBean>) {
        class DataListBean(val date: String, val stationList: List<StationListBean>) {
            class StationListBean(val stationId: String, val userList: List<UserListBean>) {
                class UserListBean(val userId: String, val userName: String)
            }
        }
    }
}
