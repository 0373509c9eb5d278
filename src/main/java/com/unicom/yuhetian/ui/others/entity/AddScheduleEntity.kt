/*
 * Pairs date and shift lists with one region id and user ids.
 */
package com.unicom.yuhetian.ui.others.entity

class AddScheduleEntity(
    val dateList: List<String>,
    val shiftList: List<String>,
    val regionId: String,
    val userList: List<String>
) {
}
