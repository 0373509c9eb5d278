/*
 * Response wrapper whose data pairs totalNum with one AtEquipUserListBean per user.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/equip/electricList：设备电量
 */
class ElectricBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val totalNum: Int, val atEquipUserList: List<AtEquipUserListBean>) {
        /**
         * Without those arguments, equipmentNo is null and electric is 0.
         */
        class AtEquipUserListBean(
            val userName: String,
            val userId: String,
            val equipmentNo: String? = null,
            val electric: Int = 0
        )
    }
}
