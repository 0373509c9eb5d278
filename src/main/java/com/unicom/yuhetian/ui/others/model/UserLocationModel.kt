/*
 * Holds a place name, an address and two optional coordinates, lon and lan, all nullable and
 * Serializable.
 */
package com.unicom.yuhetian.ui.others.model

import java.io.Serializable

data class UserLocationModel(
    val name: String?,
    val address: String?,
    val lon: Double?,
    val lan: Double?
):Serializable
