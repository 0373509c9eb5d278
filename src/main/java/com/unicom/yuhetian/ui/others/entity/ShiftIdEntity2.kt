/*
 * Holds a nullable shift id, month, department id and date together.
 */
package com.unicom.yuhetian.ui.others.entity

class ShiftIdEntity2(val shiftId: String?,val month:String?,val deptId:String?,val date:String?)
