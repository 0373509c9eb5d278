/*
 * Pairs a required list of dates with a required list of user ids.
 */
package com.unicom.yuhetian.ui.others.entity

class QueryUserSalaryEntity(
    val dateList: List<String>,
    val userIdList: List<String>,
)
