/*
 * Holds nullable shift, department and station ids plus a date.
 */
package com.unicom.yuhetian.ui.others.entity

class ShiftIdEntity3(val shiftId: String?,val deptId:String?,val stationId:String?,val date:String?)
