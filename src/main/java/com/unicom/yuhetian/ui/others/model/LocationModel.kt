/*
 * Serializable data class with nullable strings for coordinates, location and punch location.
 */
package com.unicom.yuhetian.ui.others.model

import java.io.Serializable

data class LocationModel(
    val coordinates: String?,
    val location: String?,
    val punchLocation: String?
):Serializable
