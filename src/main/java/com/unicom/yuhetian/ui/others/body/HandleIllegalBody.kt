package com.unicom.yuhetian.ui.others.body

/**
 * attendance/illegalMobile/pageHandleIllegalList：作业异常处理记录；DataListBean() 用作表头行
 */
class HandleIllegalBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val totalNumber: Int, val dataList: List<DataListBean>) {
        class DataListBean(
            val date: String? = null,
            val typeName: String? = null,
            val code: String? = null,
            val userName: String? = null,
            val remark: String? = null
        )
    }
}
