/*
 * Response whose data is a MutableList of shift entries that hold only a name.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/scheduleMobile/getMonthShift：个人当月班次
 */
class UserPbShiftBody(val code: Int, val msg: String, val data: MutableList<DataBean>) {
    class DataBean(val name: String)
}
