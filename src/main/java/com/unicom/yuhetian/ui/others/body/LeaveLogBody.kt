/*
 * Response wrapper: total beside leaveList, where type is an Int and isAudit, userName, state and
 * both times are nullable strings.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * doorcontrol/wxLeave/queryLeaveLog：请假记录
 */
class LeaveLogBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val total: Int, val leaveList: List<LeaveListBean>) {
        class LeaveListBean(
            val id: String,
            val isAudit: String?,
            val userName: String?,
            val type: Int,
            val state: String?,
            val startTime: String?,
            val endTime: String?
        )
    }
}
