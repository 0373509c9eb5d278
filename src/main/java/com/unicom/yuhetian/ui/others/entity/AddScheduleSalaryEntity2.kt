/*
 * Holds one salary value with its optional station name, id and type.
 */
package com.unicom.yuhetian.ui.others.entity

class AddScheduleSalaryEntity2(
    val stationName: String?,
    val salary: String,
    val stationId: String?,
    val type: String?
) {
}
