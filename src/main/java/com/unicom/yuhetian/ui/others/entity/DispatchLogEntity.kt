/*
 * Holds a client id, two department id lists and paging numbers.
 */
package com.unicom.yuhetian.ui.others.entity

class DispatchLogEntity(
    val clientId: String,
    val zyDeptIds: List<String>,
    val jsDeptIds: List<String>,
    val page: Int,
    val pageSize: Int
) {
}
