/*
 * Data class of three mutable nullable strings: station id, station name and salary.
 */
package com.unicom.yuhetian.ui.others.model

data class SalaryModel(var stationId:String?,var stationName:String?,var salary:String?)
