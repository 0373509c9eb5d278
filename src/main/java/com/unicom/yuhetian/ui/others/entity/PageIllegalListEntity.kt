/*
 * Holds a client id, state and department id lists and a page; the time range and keyWords default
 * to null and pageSize defaults to 20.
 */
package com.unicom.yuhetian.ui.others.entity

class PageIllegalListEntity(
    val clientId: String,
    val stateList: List<String>,
    val deptIdList: List<String>,
    val page: Int,
    val startTime: String? = null,
    val endTime: String? = null,
    val keyWords: String? = null,
    val pageSize:Int = 20
)
