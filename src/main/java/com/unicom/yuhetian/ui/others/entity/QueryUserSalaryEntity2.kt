/*
 * Pairs a required user id list with a nullable department id.
 */
package com.unicom.yuhetian.ui.others.entity

class QueryUserSalaryEntity2(
    val userIdList: List<String>,
    val deptId: String?
)
