/*
 * Response wrapper with nullable data: totalNumber beside one page of DataListBean entries, each
 * keyed by illegalId with creation time, name, shift name and type name.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/illegalMobile/pageIllegalList：作业异常
 */
class IllegalBody(val code: Int, val msg: String, val data: DataBean?) {
    class DataBean(val totalNumber: Int, val dataList: List<DataListBean>) {
        class DataListBean(
            val createTime: String,
            val name: String,
            val shiftName: String,
            val illegalTypeName: String,
            val illegalId: String
        )
    }
}
