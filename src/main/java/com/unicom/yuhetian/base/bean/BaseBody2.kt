/*
 * Carries a user id and client id with an uppercase platform tag and the device's OS release, all
 * printed by toString with tabs between them.
 */
package com.unicom.yuhetian.base.bean

import android.os.Build

class BaseBody2(
        val userId: String,
        val clientId: String
) {
    private val system = "ANDROID"
    private val systemVersion = Build.VERSION.RELEASE ?: "5.1"
    override fun toString(): String {
        return "system = $system\t" +
                "systemVersion = $systemVersion\t" +
                "userId = $userId\t" +
                "clientId = $clientId"
    }
}
