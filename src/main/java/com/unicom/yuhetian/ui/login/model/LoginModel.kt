/*
 * Plain holder for the result code and message, plus the signed-in account's ids, token and role
 * id list.
 */
package com.unicom.yuhetian.ui.login.model

/**
 * user/login 的响应：账号的身份与令牌
 */
class LoginModel(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(
        val clientId: String,
        val userId: String,
        val accountId: String,
        val token: String,
        val roleIds: List<String>
    )
}
