/*
 * Batch response: startNum comes with each batch, and each synUserList entry matches
 * ThreadRegisUserBody's, including the nullable faceFile.
 */
package com.unicom.yuhetian.ui.others.body

/**
 * attendance/examine/synDeptUser：分批同步部门人员人脸，flag 为 true 时还有下一批
 */
class UserFaceBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val startNum: Int, val flag: Boolean, val synUserList: List<SynUserListBean>) {
        class SynUserListBean(val userName: String, val userId: String, val faceFile: String?)
    }
}
