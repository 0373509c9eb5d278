/*
 * Paged response: totalNumber beside dataList, where id is the only nullable field and num is an
 * Int.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/pageDispatchLog：项目支援（派遣）记录
 */
class XmzyItemBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val totalNumber: Int, val dataList: List<DataListBean>) {
        class DataListBean(
            val id: String?,
            val date: String,
            val zyDate: String,
            val zyDeptName: String,
            val jsDeptName: String,
            val num: Int
        )
    }
}
