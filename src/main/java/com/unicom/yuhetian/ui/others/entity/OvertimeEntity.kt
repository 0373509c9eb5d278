/*
 * Holds a time range, department id, needClock and workHours strings, a schedule type, a user list
 * and a remark, where every field accepts null.
 */
package com.unicom.yuhetian.ui.others.entity

class OvertimeEntity(
    val startTime: String?,
    val endTime: String?,
    val deptId: String?,
    val needClock: String?,
    val workHours: String?,
    val scheduleType: String?,
    val userList: List<ScheduleDealUserEntity>?,
    val remark: String?
)
