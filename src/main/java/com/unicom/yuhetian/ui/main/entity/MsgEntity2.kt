/*
 * A paged query by message types whose state defaults to "N" when omitted.
 */
package com.unicom.yuhetian.ui.main.entity

class MsgEntity2(
    val page: Int,
    val pageSize: Int,
    val msgTypeList: List<String>,
    val state: String = "N"
)
