/*
 * Response wrapper listing a shift's users by name, department name and userId.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/examine/getShiftUser：班次人员
 */
class ShiftUserBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val shiftUserList: List<ShiftUserListBean>) {
        class ShiftUserListBean(val userName: String, val deptName: String, val userId: String)
    }
}
