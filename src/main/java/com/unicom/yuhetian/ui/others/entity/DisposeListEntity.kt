/*
 * Holds an optional type and time range with page and page size.
 */
package com.unicom.yuhetian.ui.others.entity

class DisposeListEntity(
    val type: String?,
    val startTime: String?,
    val endTime: String?,
    val page: Int,
    val pageSize: Int
) {
}
