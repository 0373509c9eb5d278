/*
 * Pairs a client id with a read-only list of role ids.
 */
package com.unicom.yuhetian.ui.login.entity

class FunctionInfoEntity(
    val clientId: String,
    val roleId: List<String>
)
