/*
 * Pairs a required client id with a nullable illegal id.
 */
package com.unicom.yuhetian.ui.others.entity

class IllegalEntity(
    val clientId: String,
    val illegalId: String?
)
