/*
 * Response wrapper listing departments, where id and parentId are Int and num is a string.
 */
package com.unicom.yuhetian.ui.others.body

import com.google.gson.annotations.SerializedName

/**
 * user/dept/pageSelectDept：部门列表
 */
class SelectDeptBody(val code: Int, val msg: String, val data: DataBean) {
    class DataBean(val deptList: List<DeptListBean>) {
        class DeptListBean(
            val id: Int,
            val parentId: Int,
            val name: String,
            val abbreviation: String,
            @SerializedName("flag") val isFlag: Boolean,
            val num: String
        )
    }
}
