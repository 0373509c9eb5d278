/*
 * Holds a nullable station id, type, station name and salary, and overrides toString to give a
 * readable form.
 */
package com.unicom.yuhetian.ui.others.entity

class ScheduleDealSalaryEntity(
    val stationId: String?,
    val type: String?,
    val stationName: String?,
    val salary: String?
) {
    /**
     * Lists every property, because a plain, non-data class would otherwise print only its class
     * name and hash code.
     */
    override fun toString(): String {
        return "ScheduleDealSalaryEntity(stationId=$stationId, type=$type, stationName=$stationName, salary=$salary)"
    }
}
