/*
 * Holds a user id, log type, month and page, where pageSize defaults to 20 when omitted.
 */
package com.unicom.yuhetian.ui.others.entity

class LeaveLogEntity(val userId: String,
                     val logType: String,
                     val monthTime: String,
                     val page: Int,
                     val pageSize: Int = 20)
