/*
 * One entry per shift, each with on and off times and six integer counts.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/attendLogMobile/queryAttendLog：按班次统计的考勤记录
 */
class AttendLogBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val dataList: List<DataListBean>) {
        /**
         * The counts are separate ints, and nothing here checks that they add up to shoudAttNum.
         */
        class DataListBean(
            val shiftId: String,
            val shiftName: String,
            val onTime: String,
            val offTime: String,
            val shoudAttNum: Int,
            val attNum: Int,
            val leaveNum: Int,
            val lateNum: Int,
            val absentNum: Int,
            val normalNum: Int
        )
    }
}
