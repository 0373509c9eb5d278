/*
 * Response wrapper listing shifts; every field, including id, on and off times, attendType and
 * state, is a non-null string.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/scheduleMobile/queryShiftList：班次列表
 */
class ShiftListBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val shiftList: List<ShiftListBean>) {
        class ShiftListBean(
            val id: String,
            val name: String,
            val shiftType: String,
            val onTime: String,
            val offTime: String,
            val attendType: String,
            val state: String
        )
    }
}
