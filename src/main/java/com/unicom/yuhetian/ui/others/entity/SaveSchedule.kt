/*
 * Holds nullable date, shift, station and user ids with a required department id and operateType.
 */
package com.unicom.yuhetian.ui.others.entity

class SaveSchedule(val date: String?, val shiftId: String?,
                   val stationId: String?, val userId: String?,
                   val deptId: String,
                   val operateType: String)
