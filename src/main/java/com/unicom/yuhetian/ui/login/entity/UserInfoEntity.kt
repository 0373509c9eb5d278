/*
 * Holds a single immutable user id string for user info requests.
 */
package com.unicom.yuhetian.ui.login.entity

class UserInfoEntity(
    val userId: String
)
