/*
 * Pairs a nullable month with a nullable department id.
 */
package com.unicom.yuhetian.ui.others.entity

class UserScheduleEntity(val month:String?,val deptId:String?)
