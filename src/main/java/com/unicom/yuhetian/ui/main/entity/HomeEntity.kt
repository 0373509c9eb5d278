/*
 * Holds a button's name, Int picture value, type and state, all read-only.
 */
package com.unicom.yuhetian.ui.main.entity

class HomeEntity(
    val btnName:String,
    val btnPic:Int,
    val btnType:String,
    val btnState:String,
)
