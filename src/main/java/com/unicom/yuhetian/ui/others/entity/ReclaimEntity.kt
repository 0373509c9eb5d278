/*
 * Holds date and time ranges, a department id, needClock, workHours, a user list and a remark, all
 * nullable; unlike OvertimeEntity it has no scheduleType.
 */
package com.unicom.yuhetian.ui.others.entity

class ReclaimEntity(
    val startDate: String?,
    val endDate: String?,
    val startTime: String?,
    val endTime: String?,
    val deptId: String?,
    val needClock: String?,
    val workHours: String?,
    val userList: List<ScheduleDealUserEntity>?,
    val remark: String?
)
