/*
 * Response wrapper for one record; dates, times, workHours and needClock all arrive as non-null
 * strings.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/tempScheduleMobile/queryReclaimDetail：开荒详情
 */
class ReclaimDetailBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(
        val startDate: String,
        val endDate: String,
        val startTime: String,
        val endTime: String,
        val workHours: String,
        val needClock: String,
        val remark: String,
        val userName: String
    )
}
