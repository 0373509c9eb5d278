/*
 * Pairs a nullable month with a nullable log id.
 */
package com.unicom.yuhetian.ui.others.entity

class UserScheduleMonthDateCardEntity(val month:String?,val logId:String?)
