/*
 * Pairs a station id with a user list; either may be null.
 */
package com.unicom.yuhetian.ui.others.entity

class StationUserEntity(val stationId:String?,val userList:MutableList<String>?)
