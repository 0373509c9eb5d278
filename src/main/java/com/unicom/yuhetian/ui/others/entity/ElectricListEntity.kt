/*
 * Holds department ids and a page number; page size defaults to 20.
 */
package com.unicom.yuhetian.ui.others.entity

class ElectricListEntity(
    val deptIdList: List<String>,
    val page: Int,
    val pageSize: Int = 20
) {
}
