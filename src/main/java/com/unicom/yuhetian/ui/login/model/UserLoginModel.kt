package com.unicom.yuhetian.ui.login.model

import androidx.databinding.ObservableField

import com.unicom.yuhetian.constants.Settings

/**
 * Mvvm 登录页面的options
 */
data class UserLoginModel(
    val username: ObservableField<String> = ObservableField(Settings.Account.userName),
    val password: ObservableField<String> = ObservableField(Settings.Account.password)
)
