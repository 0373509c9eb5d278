/*
 * Paged response of handling records; clicking a row posts that row's photos to the DUMP_IMG event
 * channel.
 */
package com.unicom.yuhetian.ui.others.body

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus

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
            val remark: String? = null,
            val imgList: List<String>? = null
        ) {
            /**
             * 一行的"查看"：把本条处理的照片发给处理记录页的图片查看
             */
            fun onItemClick(view: View) {
                // The photos are copied into a new ArrayList, which is empty when imgList is null,
                // so subscribers get a list even for a row built with DataListBean(), whose fields
                // are all null.
                LiveEventBus.get().with("DUMP_IMG").post(ArrayList(imgList.orEmpty()))
            }
        }
    }
}
