package com.unicom.yuhetian.ui.others.body

/**
 * attendance/leave/getLeateTime：请假时长（小时）
 */
class LeaveTimeBody(val code: Int, val msg: String, val data: String)
