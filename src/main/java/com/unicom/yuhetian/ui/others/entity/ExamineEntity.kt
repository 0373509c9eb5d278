/*
 * Holds a time range, department ids, page and pageSize, with an optional type list; issueUserId
 * and receiveUserId default to null when omitted.
 */
package com.unicom.yuhetian.ui.others.entity

class ExamineEntity(
    val startTime: String?, val endTime: String?,
    val deptIdList: List<String>,
    val page: Int,
    val pageSize: Int,
    val typeList: List<String>?,
    val issueUserId: String? = null,
    val receiveUserId: String? = null
)
