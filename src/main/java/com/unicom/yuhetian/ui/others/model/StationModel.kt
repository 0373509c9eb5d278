/*
 * Holds a station's index, name, id and nullable state, plus a mutable check flag and a count that
 * defaults to zero.
 */
package com.unicom.yuhetian.ui.others.model

class StationModel(val index: Int, val stationName: String, val stationId: String, val stationState: String?, var isCheck: Boolean,var num: Int=0)
