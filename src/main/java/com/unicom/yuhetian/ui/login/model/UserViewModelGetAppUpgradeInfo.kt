package com.unicom.yuhetian.ui.login.model

import com.tencent.bugly.beta.Beta

fun UserViewModel.getAppUpgradeInfo(): Boolean {
    // True only when Bugly's Beta reports upgrade info; null gives false.
    if (Beta.getAppUpgradeInfo() != null) {
        return true
    }
    return false
}
