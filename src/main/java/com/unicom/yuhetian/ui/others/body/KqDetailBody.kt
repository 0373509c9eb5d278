/*
 * Response wrapper: the shift's averages arrive as strings, while each person's row in
 * attendLogDetailList carries counts as Int and an average duration as Double.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/attendLogMobile/getAttendLogDetail：班次考勤明细
 */
class KqDetailBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(
        val averageDuration: String,
        val averageOvertime: String,
        val averageAttNum: String,
        val attendLogDetailList: List<AttendLogDetailListBean>
    ) {
        class AttendLogDetailListBean(
            val userId: String,
            val userName: String,
            val attNum: Int,
            val errNum: Int,
            val averageUserDuration: Double
        )
    }
}
