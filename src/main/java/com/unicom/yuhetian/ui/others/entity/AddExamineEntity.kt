/*
 * Carries a department, name, shift, end time, receiver, type, remark and user ids together.
 */
package com.unicom.yuhetian.ui.others.entity

class AddExamineEntity(
    val deptId: String?,
    val name: String,
    val shiftId: String?,
    val endTime: String?,
    val receiveUserId: String?,
    val type: String,
    val remark: String?,
    val userList: List<String>
) {
}
