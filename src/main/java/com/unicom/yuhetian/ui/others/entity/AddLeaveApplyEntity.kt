/*
 * Groups the two user ids, origin, proof image list and leave entries.
 */
package com.unicom.yuhetian.ui.others.entity

class AddLeaveApplyEntity(
    val userId: String,
    val leaveUserId: String,
    val origin: String,
    val proveImgList: List<String>,
    val leaveList: List<LeaveEntity>
) {
}
