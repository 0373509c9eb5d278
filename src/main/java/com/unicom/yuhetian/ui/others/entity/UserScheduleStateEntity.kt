/*
 * Holds a nullable state, date, department id and shift id together.
 */
package com.unicom.yuhetian.ui.others.entity

class UserScheduleStateEntity(val state:String?,val date:String?,val deptId:String?,val shiftId:String?)
