/*
 * Response wrapper; every AtEqMaintainListBean field has a default, so AtEqMaintainListBean()
 * gives an empty-string id with equipmentNo, userName, remark and createTime null.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/eqMaintain/list：设备维修记录；AtEqMaintainListBean() 用作表头行
 */
class SbWxBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val atEqMaintainList: List<AtEqMaintainListBean>) {
        class AtEqMaintainListBean(
            val id: String = "",
            val equipmentNo: String? = null,
            val userName: String? = null,
            val remark: String? = null,
            val createTime: String? = null
        )
    }
}
