package com.unicom.yuhetian.ui.others.body

/**
 * system/baidu/msgDetail：消息详情，data 交给 FragmentTzDetailBinding 显示
 */
class MsgDetailBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean
}
