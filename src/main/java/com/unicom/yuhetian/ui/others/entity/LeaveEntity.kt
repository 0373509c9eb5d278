/*
 * Holds required start, end and duration times plus a nullable type.
 */
package com.unicom.yuhetian.ui.others.entity

class LeaveEntity(
    val startTime: String, val endTime: String,
    val durationTime: String, val type: String?
)
