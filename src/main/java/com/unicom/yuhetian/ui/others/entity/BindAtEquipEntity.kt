/*
 * Holds a user id, an IMEI and a nullable verify flag.
 */
package com.unicom.yuhetian.ui.others.entity

class BindAtEquipEntity(
    val userId: String?,
    val imei: String?,
    val isVerify: Boolean?
) {
}
