/*
 * Response wrapper nesting a day's head counts, then each shift with its own count and attend
 * times, then each user on that shift, then that user's stations with region names; every count
 * arrives as a string.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/scheduleMobile/queryScheduleList：某日各班次排班
 */
class PbItemBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(
        val totalAttendPeople: String,
        val scheduledPeople: String,
        val dataList: List<DataListBean>
    ) {
        class DataListBean(
            val shiftName: String,
            val scheduledPeople: String,
            val attendStartTime: String,
            val attendEndTime: String,
            val userList: List<UserListBean>
        ) {
            class UserListBean(val userName: String, val userId: String, val stationList: List<StationListBean>) {
                class StationListBean(val stationName: String, val regionName: String)
            }
        }
    }
}
