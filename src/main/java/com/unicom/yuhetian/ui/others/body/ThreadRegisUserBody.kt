/*
 * Response wrapper listing users by name and userId; faceFile is nullable, so an entry can arrive
 * without one.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/examine/getUserInfo：需注册人脸的人员
 */
class ThreadRegisUserBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val synUserList: List<SynUserListBean>) {
        class SynUserListBean(val userName: String, val userId: String, val faceFile: String?)
    }
}
