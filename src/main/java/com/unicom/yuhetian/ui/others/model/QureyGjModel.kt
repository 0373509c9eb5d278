/*
 * Serializable data class of five nullable strings naming a shift, date and user.
 */
package com.unicom.yuhetian.ui.others.model

import java.io.Serializable

data class QureyGjModel(val shiftId:String?,val date:String?,val userId:String?,val userName:String?,val banci:String?):Serializable
