package com.unicom.yuhetian.ui.others.body

/**
 * system/baidu/msgDetail：消息详情，data 交给 FragmentTzDetailBinding 显示
 */
class MsgDetailBody(val code: Int, val msg: String, val data: DataBean) {
    // fragment_tz_detail 显示的字段
    class DataBean(val title: String?, val description: String?, val name: String?, val createTime: String?)
}
