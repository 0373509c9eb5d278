/*
 * Holds a nullable month, user id and department id, without a date.
 */
package com.unicom.yuhetian.ui.others.entity

class UserScheduleMonthEntity(val month:String?,val userId:String?,val deptId:String?)
