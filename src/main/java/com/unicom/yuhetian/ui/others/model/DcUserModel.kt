/*
 * Serializable data class pairing a shiftId with lists of user ids and names.
 */
package com.unicom.yuhetian.ui.others.model

import java.io.Serializable

data class DcUserModel(val shiftId:String, val userIds: List<String>, val userNames: List<String>):Serializable
