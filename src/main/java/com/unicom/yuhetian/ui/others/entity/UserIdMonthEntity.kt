/*
 * Pairs a nullable user id with a nullable month string.
 */
package com.unicom.yuhetian.ui.others.entity

class UserIdMonthEntity(val userId:String?,val month:String?)
