/*
 * Holds a required department id plus a nullable time range and user type.
 */
package com.unicom.yuhetian.ui.others.entity

class QueryPbUserEntity(
    val deptId: String,
    val startTime: String?,
    val endTime: String?,
    val userType: String?,
)
