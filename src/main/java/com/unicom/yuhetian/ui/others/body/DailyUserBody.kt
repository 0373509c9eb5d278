/*
 * scheduleNum is delivered separately from userList, and nothing ties it to the list's size.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/scheduleMobile/queryDailySchedule：当日排班人员
 */
class DailyUserBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val userList: List<UserListBean>, val scheduleNum: Int) {
        class UserListBean(val userName: String, val userId: String)
    }
}
