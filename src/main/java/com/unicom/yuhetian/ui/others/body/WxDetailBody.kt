/*
 * Response wrapper holding one record's equipment number, reason and remark.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/eqMaintain/detail：设备维修详情
 */
class WxDetailBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val equipmentNo: String, val reason: String, val remark: String)
}
