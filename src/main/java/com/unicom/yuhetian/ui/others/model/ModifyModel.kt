/*
 * Serializable data class whose five fields are all nullable strings.
 */
package com.unicom.yuhetian.ui.others.model

import java.io.Serializable

data class ModifyModel(
    val date:String?,
    val shiftId:String?,
    val shiftName:String?,
    val resultType:String?,
    val logDetailId:String?
):Serializable
