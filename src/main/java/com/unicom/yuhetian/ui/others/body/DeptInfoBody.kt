/*
 * Response wrapper whose data holds only adminVos, each admin given as a userId and a display
 * name.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * user/dept/getDeptInfoById：部门管理员
 */
class DeptInfoBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val adminVos: List<AdminVosBean>) {
        class AdminVosBean(val userId: String, val name: String)
    }
}
