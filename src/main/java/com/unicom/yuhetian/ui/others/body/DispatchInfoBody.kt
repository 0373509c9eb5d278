/*
 * Response wrapper for one dispatch: data carries the dispatched people as a list of names, plus
 * nullable department names, time range and remark.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/getDispatchInfo：支援（派遣）详情
 */
class DispatchInfoBody(val code: Int, val msg: String, val data: DataBean) {
    /** costBearing：I 调入方，O 调出方 */
    class DataBean(
        val costBearing: String?,
        val dispatchUser: List<DispatchUserBean>,
        val zyDeptName: String?,
        val jsDeptName: String?,
        val startTime: String?,
        val endTime: String?,
        val remark: String?
    ) {
        class DispatchUserBean(val name: String)
    }
}
