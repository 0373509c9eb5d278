/*
 * Holds a client id, time range, illegal types and page, where every field except pageSize accepts
 * null.
 */
package com.unicom.yuhetian.ui.others.entity

class HandleIllegalListEntity(
    val clientId: String?,
    val startTime: String?,
    val endTime: String?,
    val illegalTypes: List<String>?,
    val page: Int?,
    val pageSize: Int
)
