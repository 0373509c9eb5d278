/*
 * Response wrapper in which data and its equipmentNo are both nullable, so each needs a null check
 * before use.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/equip/getEquipByUserId：用户绑定的设备
 */
class EquipBody(val code: Int, val msg: String, val data: DataBean?) {
    class DataBean(val equipmentNo: String?)
}
