/*
 * Holds a month, user id, date and department id, all nullable.
 */
package com.unicom.yuhetian.ui.others.entity

class UserScheduleMonthDateEntity(val month:String?,val userId:String?,val date:String?,val deptId:String?)
