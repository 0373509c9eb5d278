/*
 * Response wrapper for the record lists; every DataListBean field except logId is nullable, and
 * logId defaults to an empty string.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/tempScheduleMobile/queryTempScheduleLog 与 queryReclaimLog：临时加班/开荒记录；
 * 表头行为 DataListBean() 并设 scheduleType；其余各行：人员、日期 yyyyMMdd、工时、费用（layout_lsjb_item）
 */
class LsjbItemBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val dataList: List<DataListBean>) {
        /**
         * scheduleType is the only var, because it is assigned after the object is constructed.
         */
        class DataListBean(
            var scheduleType: String? = null, val logId: String = "", val userName: String? = null,
            val startTime: String? = null, val workHours: String? = null, val salary: String? = null
        )
    }
}
