package com.unicom.yuhetian.ui.login.model

import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ui.others.items.DeptItemDb

fun UserViewModel.getSaveDeptItem(): DeptItemDb {
    // Built from the department fields last written by putSaveDeptItem.
    return DeptItemDb(
        Settings.Account.deptId,
        Settings.Account.deptName,
        Settings.Account.deptParent
    )
}
