package com.unicom.yuhetian.ui.login.model

import com.unicom.yuhetian.constants.Settings

fun UserViewModel.updateWorkTime(int: Int?): Int {
    // Null leaves workTime unchanged; the stored value is always returned.
    int?.let {
        Settings.Account.workTime = int
    }
    return Settings.Account.workTime
}
