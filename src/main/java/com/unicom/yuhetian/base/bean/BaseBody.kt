/*
 * Carries a request's user id, client id, token and payload, plus a fixed platform tag and a
 * version name prefixed with "v". toString prints all six fields, separated by tabs.
 */
package com.unicom.yuhetian.base.bean

import com.unicom.yuhetian.ext.getVersionName

class BaseBody(
        val userId: String,
        val clientId: String,
        val token: String,
        val data: Any
) {
    private val system = "android"
    private val systemVersion = "v${getVersionName()}"
    override fun toString(): String {
        return "system = $system\t" +
                "systemVersion = $systemVersion\t" +
                "userId = $userId\t" +
                "clientId = $clientId\t" +
                "token = $token\t" +
                "data = $data"
    }
}
