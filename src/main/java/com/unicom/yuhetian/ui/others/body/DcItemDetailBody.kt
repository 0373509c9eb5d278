/*
 * Task detail: times, remark, shift, receiver, progress counts and states, plus lists of regions
 * and per-person log entries.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/examine/logDetail：督查任务详情（原文也缓存在 ExamineDetail.detailJson）
 */
class DcItemDetailBody(val code: Int, val msg: String, val data: DataBean?) {
    /**
     * data itself is nullable, so callers check it first. Inside it, only a log entry's takeUrl
     * and userLocation may be null.
     */
    class DataBean(
        val startTime: String,
        val endTime: String,
        val remark: String,
        val shiftName: String,
        val receiveUserName: String,
        val receiveUserId: String,
        val finishNum: Int,
        val overall: Int,
        val finishState: String,
        val taskState: String,
        val regionDetailList: List<RegionDetailListBean>,
        val atExamineLogDetailList: List<AtExamineLogDetailListBean>
    ) {
        /** coordinates 形如 "lng,lat;lng,lat" */
        class RegionDetailListBean(val coordinates: String, val regionId: String, val regionName: String)

        /** state：S 已验证，D，F 验证失败，N 未验证 */
        class AtExamineLogDetailListBean(
            val id: String,
            val userId: String,
            val userName: String,
            val state: String,
            val createTime: String,
            val takeUrl: String?,
            val userLocation: String?
        )
    }
}
