/*
 * Response wrapper for one user's month: hour totals as Double, day counts of each kind as Int,
 * and logMonthList with one date and resultType per entry.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/attendLogMobile/userLogMonth：个人月度考勤
 */
class LogMonthBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(
        val workHours: Double,
        val overtimeHours: Double,
        val absentNum: Int,
        val doleaveNum: Int,
        val lateNum: Int,
        val leaveNum: Int,
        val restNum: Int,
        val deptName: String,
        val userName: String,
        val logMonthList: List<LogMonthListBean>
    ) {
        class LogMonthListBean(val date: String, val resultType: String)
    }
}
