/*
 * Response wrapper; every ListBean field has a default, so ListBean() yields an empty-string id
 * with the user, both equipment numbers and the time null.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/eqReplace/list：设备更换记录；ListBean() 用作表头行
 */
class SbGhBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val list: List<ListBean>) {
        class ListBean(
            val id: String = "",
            val userName: String? = null,
            val rawEquipNo: String? = null,
            val nowEquipNo: String? = null,
            val createTime: String? = null
        )
    }
}
