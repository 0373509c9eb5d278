/*
 * A paged query with a required type list, where start and end times default to null.
 */
package com.unicom.yuhetian.ui.main.entity

class MsgEntity(
    val page: Int,
    val pageSize: Int,
    val msgTypeList: List<String>,
    val startTime: String? = null,
    val endTime: String? = null
)
