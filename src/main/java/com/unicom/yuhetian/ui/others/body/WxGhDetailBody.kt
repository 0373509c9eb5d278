/*
 * Response wrapper holding userName, rawEquipNo, nowEquipNo and remark for one record.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/eqReplace/detail：设备更换详情
 */
class WxGhDetailBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val userName: String, val rawEquipNo: String, val nowEquipNo: String, val remark: String)
}
