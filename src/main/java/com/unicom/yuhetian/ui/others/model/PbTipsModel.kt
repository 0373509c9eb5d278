/*
 * Plain holder of station id, date, users and userIds strings plus a Boolean state.
 */
package com.unicom.yuhetian.ui.others.model

class PbTipsModel(val stationId: String, val date: String, val users: String, val userIds: String,val state: Boolean)
