package com.unicom.yuhetian.ui.others.body

/**
 * attendance/eqMaintain/list：设备维修记录；AtEqMaintainListBean() 用作表头行
 */
class SbWxBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val atEqMaintainList: List<AtEqMaintainListBean>) {
        class AtEqMaintainListBean(val id: String = "")
    }
}
