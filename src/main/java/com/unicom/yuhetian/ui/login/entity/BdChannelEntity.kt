/*
 * Holds a channel id, a phone type and a type as immutable strings.
 */
package com.unicom.yuhetian.ui.login.entity

class BdChannelEntity(
    val channelId: String,
    val phoneType: String,
    val type: String
)
