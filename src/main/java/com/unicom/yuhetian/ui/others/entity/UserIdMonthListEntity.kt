/*
 * Holds a user id and month plus a nullable list of dates.
 */
package com.unicom.yuhetian.ui.others.entity

class UserIdMonthListEntity(val userId:String?,val month:String?,val dateList:MutableList<String>?)
