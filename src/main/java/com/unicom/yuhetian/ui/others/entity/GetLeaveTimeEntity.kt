package com.unicom.yuhetian.ui.others.entity

/**
 * Holds a user id with start and end times, none of which may be null.
 */
class GetLeaveTimeEntity(val userId: String,
                         val startTime: String,
                         val endTime: String)
