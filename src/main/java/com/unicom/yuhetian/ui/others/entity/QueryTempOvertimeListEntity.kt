/*
 * Holds nullable department id, month and schedule type values.
 */
package com.unicom.yuhetian.ui.others.entity

class QueryTempOvertimeListEntity(
    val deptId: String?,
    val month: String?,
    val scheduleType: String?
)
