package com.unicom.yuhetian.ui.face

/**
 * equipment/txapi/txComparison 的响应：data 为比对到的 userId
 */
class TxFaceBody(val code: Int, val msg: String, val data: String?)
