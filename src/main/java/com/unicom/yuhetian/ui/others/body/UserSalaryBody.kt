/*
 * Response wrapper with the same user, id and salary-list shape as TempSalaryBody, written as
 * Kotlin classes whose MutableList fields let users and salary entries be changed in place.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/scheduleMobile/queryUserSalaryList：人员岗位工资（排班用）
 */
class UserSalaryBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val userList: MutableList<UserListBean>) {
        class UserListBean(val userName: String, val userId: String, val salaryList: MutableList<SalaryListBean>) {
            /** type：M 主岗；required：Y 必选 */
            class SalaryListBean(
                val stationName: String,
                val stationId: String,
                val type: String,
                val salary: String,
                val required: String
            )
        }
    }
}
