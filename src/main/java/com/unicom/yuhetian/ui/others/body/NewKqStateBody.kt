/*
 * Response wrapper whose entries each carry a non-null logId, with a nullable user name and card
 * time.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/attendLogMobile/getAttendLogByState：按状态的考勤明细
 */
class NewKqStateBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val logDetailList: List<LogDetailListBean>) {
        class LogDetailListBean(val logId: String, val userName: String?, val cardTime: String?)
    }
}
