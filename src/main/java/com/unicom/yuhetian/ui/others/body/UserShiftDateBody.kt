/*
 * Response whose data is a nullable list of shifts, each given as a name and an id.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/attendShift/selectShiftByUserIdAndDate：某人某日的班次
 */
class UserShiftDateBody(val code: Int, val msg: String, val data: List<DataBean>?) {
    class DataBean(val name: String, val id: String)
}
