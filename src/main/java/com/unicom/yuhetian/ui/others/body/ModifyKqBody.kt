/*
 * Response wrapper for one punch-card detail; every field is a string, including updateNum and
 * shiftId, and userId is the only nullable one.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/attendLogMobile/getCardLogDetail：打卡详情（修改考勤）
 */
class ModifyKqBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(
        val userName: String,
        val deptName: String,
        val tranDay: String,
        val shiftName: String,
        val onTime: String,
        val offTime: String,
        val stationName: String,
        val state: String,
        val updateNum: String,
        val shiftId: String,
        val userId: String?
    )
}
