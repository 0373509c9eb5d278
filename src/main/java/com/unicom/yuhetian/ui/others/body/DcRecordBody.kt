/*
 * Response wrapper: code and msg with data, whose totalNum sits beside the page's disposeList of
 * records.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/examine/logDisposeList：督查处理记录
 */
class DcRecordBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val totalNum: Int, val disposeList: List<DisposeListBean>) {
        /**
         * One record: only createTime, disposeLocationName, coordinates, disposeLocation and
         * punchLocation are nullable, so callers need null checks on just those.
         */
        class DisposeListBean(
            val type: String,
            val createTime: String?,
            val userName: String,
            val disposeUserName: String,
            val disposeLocationName: String?,
            val cause: String,
            val coordinates: String?,
            val disposeLocation: String?,
            val punchLocation: String?,
            val imgList: List<String>
        )
    }
}
