/*
 * Defaults to Y, page 1 and the largest Int as page size.
 */
package com.unicom.yuhetian.ui.others.entity

class DeptPageEntity(
    val isDataScope: String = "Y",
    val page: Int = 1,
    val pageSize: Int = Int.MAX_VALUE
) {
}
