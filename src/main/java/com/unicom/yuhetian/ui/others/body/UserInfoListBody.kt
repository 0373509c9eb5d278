/*
 * Paged response: totalNumber beside userList, where positionNames, deptNames and deptIds each
 * come as one string rather than a list.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * user/userList：按条件分页的人员
 */
class UserInfoListBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val totalNumber: Int, val userList: List<UserListBean>) {
        class UserListBean(
            val name: String,
            val userId: String,
            val positionNames: String,
            val deptNames: String,
            val deptIds: String,
            val collectState: String
        )
    }
}
