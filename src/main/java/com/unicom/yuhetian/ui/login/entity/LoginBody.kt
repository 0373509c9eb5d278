/*
 * Wraps any payload together with a fixed system name and a version string prefixed with "v".
 */
package com.unicom.yuhetian.ui.login.entity

import com.unicom.yuhetian.ext.getVersionName

/**
 * 请求体数据声明类
 */
class LoginBody (
    val data: Any
) {
    private val system: String = "android"
    private val systemVersion: String = "v" + getVersionName()
}
