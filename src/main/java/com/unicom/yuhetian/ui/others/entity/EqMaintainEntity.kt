/*
 * Holds a nullable equipment number, remark and reason as one value.
 */
package com.unicom.yuhetian.ui.others.entity

class EqMaintainEntity(
    val equipNo: String?,
    val remark: String?,
    val reason: String?
) {
}
