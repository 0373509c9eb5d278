/*
 * Pairs date and shift lists with a department and its schedule user entries.
 */
package com.unicom.yuhetian.ui.others.entity

class AddScheduleDealEntity(
    val dateList: List<String>,
    val shiftList: List<String>,
    val deptId: String,
    val userList: List<ScheduleDealUserEntity>
) {
}
