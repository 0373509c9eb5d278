/*
 * Holds department and shift ids, an optional date list and station user entries.
 */
package com.unicom.yuhetian.ui.others.entity

class CopyWorkEntity(
    val deptId: String?,
    val shiftId: String?,
    val dateList: List<String>?,
    val stationUserList: List<StationUserEntity>?
) {
}
