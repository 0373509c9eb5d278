/*
 * Holds a log detail id, result type, date, photo and reason, all nullable.
 */
package com.unicom.yuhetian.ui.others.entity

class AttendResultEntity(
    val logDetailId: String?,
    val resultType: String?,
    val date: String?,
    val photo: String?,
    val reason: String?
) {
}
