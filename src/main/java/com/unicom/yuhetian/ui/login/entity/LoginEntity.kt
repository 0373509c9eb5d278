/*
 * Carries user name, password, client id and login type as immutable strings.
 */
package com.unicom.yuhetian.ui.login.entity

class LoginEntity(
    val userName: String,
    val password: String,
    val clientId: String,
    val loginType: String,
)
