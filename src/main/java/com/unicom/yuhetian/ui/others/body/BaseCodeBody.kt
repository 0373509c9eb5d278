package com.unicom.yuhetian.ui.others.body

/**
 * 只带结果码与提示的响应
 */
class BaseCodeBody(val code: Int, val msg: String)
