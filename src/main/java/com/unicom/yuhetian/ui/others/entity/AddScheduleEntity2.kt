/*
 * Holds one nullable date, shift ids, salary entries and a nullable user id.
 */
package com.unicom.yuhetian.ui.others.entity

class AddScheduleEntity2(
    val date: String?,
    val shiftList: List<String>,
    val salaryList: List<AddScheduleSalaryEntity2>,
    val userId: String?
) {
}
