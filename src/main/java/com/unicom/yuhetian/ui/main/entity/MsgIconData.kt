/*
 * A data class with value equality, where content and stateCount stay mutable and the other fields
 * are fixed.
 */
package com.unicom.yuhetian.ui.main.entity

data class MsgIconData(
    val icon: Int,
    val title: String,
    var content: String,
    var stateCount: Int,
    val msgCode: String
)
