/*
 * Response whose data is a plain list; shiftId is an Int, and stationName is the only nullable
 * field.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/examine/getWorkUserList：在岗人员，shiftId 为 -1 表示无班次
 */
class WorkUserListBody(val code: Int, val msg: String, val data: List<DataBean>) {
    class DataBean(
        val userId: String,
        val userName: String,
        val shiftId: Int,
        val shiftName: String,
        val stationName: String?
    )
}
