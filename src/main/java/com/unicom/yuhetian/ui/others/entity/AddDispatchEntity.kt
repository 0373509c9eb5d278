/*
 * Carries a dispatch's time window, users, departments, cost bearing and remark as one value.
 */
package com.unicom.yuhetian.ui.others.entity

class AddDispatchEntity(
    val startTime: String,
    val endTime: String,
    val userId: String,
    val clientId: String,
    val userIds: List<String>,
    val jsDeptIds: List<String>,
    val costBearing: String,
    val remark: String
) {
}
