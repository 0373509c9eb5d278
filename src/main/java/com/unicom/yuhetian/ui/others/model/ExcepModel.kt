/*
 * Serializable data class carrying a title, user name, state and log id.
 */
package com.unicom.yuhetian.ui.others.model

import java.io.Serializable

data class ExcepModel(val title: String, val userName: String, val state: String, val logId:String):Serializable
