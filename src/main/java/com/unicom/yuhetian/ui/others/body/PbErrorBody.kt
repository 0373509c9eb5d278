/*
 * Response wrapper whose data is a nullable list of entries, each giving a user, a shift name and
 * a date that may be null.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/scheduleMobile/scheduleDeal 与 saveSchedule：冲突的已有排班
 */
class PbErrorBody(val code: Int, val msg: String, val data: List<DataBean>?) {
    class DataBean(val userName: String, val date: String?, val shiftName: String)
}
