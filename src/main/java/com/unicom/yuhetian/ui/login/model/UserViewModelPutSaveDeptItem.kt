package com.unicom.yuhetian.ui.login.model

import com.unicom.yuhetian.constants.Settings

fun UserViewModel.putSaveDeptItem(deptId: String, deptName: String, parentId: String) {
    // All three fields are overwritten together; getSaveDeptItem reads them back.
    Settings.Account.deptId = deptId
    Settings.Account.deptName = deptName
    Settings.Account.deptParent = parentId
}
