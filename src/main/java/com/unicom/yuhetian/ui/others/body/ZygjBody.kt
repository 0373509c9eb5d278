/*
 * Response wrapper holding two point lists, each point stored as a list of coordinate strings.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/queryOperTrack：作业轨迹，点为 [lng, lat]
 */
class ZygjBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val dataList: List<List<String>>, val coordinates: List<List<String>>)
}
