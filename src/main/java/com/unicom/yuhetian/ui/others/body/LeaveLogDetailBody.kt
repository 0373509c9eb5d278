/*
 * Response wrapper for one leave request in which every field is non-null, including casePathList
 * of path strings and examineList of review entries.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * doorcontrol/wxLeave/queryLeaveLogById：请假详情
 */
class LeaveLogDetailBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(
        val logId: String,
        val flow: String,
        val isAudit: String,
        val casePathList: List<String>,
        val examineList: List<ExamineListBean>,
        val createTime: String,
        val deptName: String,
        val durationTime: String,
        val startTime: String,
        val endTime: String,
        val leaveNo: String,
        val origin: String,
        val state: String,
        val userName: String,
        val type: Int
    ) {
        /**
         * One review entry; state and remark are nullable, while userName is not.
         */
        class ExamineListBean(val state: String?, val userName: String, val remark: String?)
    }
}
