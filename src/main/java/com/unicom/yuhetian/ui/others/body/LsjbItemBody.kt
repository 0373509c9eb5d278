package com.unicom.yuhetian.ui.others.body

/**
 * attendance/tempScheduleMobile/queryTempScheduleLog 与 queryReclaimLog：临时加班/开荒记录；
 * 表头行为 DataListBean() 并设 scheduleType
 */
class LsjbItemBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val dataList: List<DataListBean>) {
        class DataListBean(var scheduleType: String? = null, val logId: String = "")
    }
}
