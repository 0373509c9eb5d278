/*
 * Holds client, user and illegal ids with minutes, a reason and photos; only illegalId, minutes
 * and reason may be null.
 */
package com.unicom.yuhetian.ui.others.entity

class HandleIllegalEntity(
    val clientId: String,
    val illegalId: String?,
    val userId: String,
    val minutes: String?,
    val reason: String?,
    val photos: List<String>
)
