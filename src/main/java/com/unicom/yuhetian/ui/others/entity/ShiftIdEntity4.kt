/*
 * Holds a nullable shift id, department id and month, without a date.
 */
package com.unicom.yuhetian.ui.others.entity

class ShiftIdEntity4(val shiftId: String?,val deptId:String?,val month:String?)
