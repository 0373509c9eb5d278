/*
 * Response wrapper with nullable data; latitude and longitude arrive as strings and have to be
 * parsed before they can serve as map coordinates.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * user/userEquipmentById：设备位置与状态
 */
class EquipmentBody(val code: Int, val msg: String, val data: DataBean?) {
    class DataBean(
        val latitude: String,
        val longitude: String,
        val deptName: String,
        val electric: Int,
        val mac: String,
        val onlineState: String
    )
}
