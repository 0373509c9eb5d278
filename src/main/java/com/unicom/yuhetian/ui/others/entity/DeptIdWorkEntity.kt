/*
 * Holds nullable department and shift ids with a nullable date list.
 */
package com.unicom.yuhetian.ui.others.entity

class DeptIdWorkEntity(
    val deptId: String?,
    val shiftId: String?,
    val dateList: List<String>?
) {
}
