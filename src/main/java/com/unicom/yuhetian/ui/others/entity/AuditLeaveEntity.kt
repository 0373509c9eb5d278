/*
 * Holds a log id together with its state and audit flow values.
 */
package com.unicom.yuhetian.ui.others.entity

class AuditLeaveEntity(
    val logId: String,
    val state: String,
    val auidtFlow: String,
) {
}
