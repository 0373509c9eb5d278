package com.unicom.yuhetian.ui.login.model

import androidx.lifecycle.LiveData
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.dept.Dept
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.UserInfoListBody
import com.unicom.yuhetian.ui.others.body.UserListBody
import com.unicom.yuhetian.ui.others.entity.DeptEntity
import com.unicom.yuhetian.ui.others.entity.DeptPageEntity
import com.unicom.yuhetian.ui.others.entity.IdEntity
import com.unicom.yuhetian.ui.others.entity.UserDeptEntity

class UserViewModel : BaseViewModel() {
    private val mUserRepository = UserRepository()

    /**
     * 通过条件获取用户列表
     */
    fun getUserListByCondition(
        page: Int,
        deptId: String?,
        keyWork: String?,
        state: List<String>?
    ): LiveData<List<UserInfoListBody.DataBean.UserListBean>> =
        emit {
            // With a deptId the filter carries a one-element department list; without one it
            // passes null rather than an empty list.
            val userInfoList = if (deptId != null) {
                UserDeptEntity(
                    page, Int.MAX_VALUE,
                    clientId = Settings.Account.clientId, arrayListOf(DeptEntity(deptId)),
                    keyWork = keyWork, state
                )
            } else {
                UserDeptEntity(
                    page, Int.MAX_VALUE,
                    clientId = Settings.Account.clientId, null, keyWork = keyWork, state = state
                )
            }
            val baseBody =
                BaseBody(
                    Settings.Account.userId, Settings.Account.clientId,
                    Settings.Account.token, userInfoList
                )
            // The page number goes both inside the request body and to the repository.
            mUserRepository.getUserListByCondition(mGson.change2Body(baseBody), page)
        }

    /**
     * 根据部门id获取用户列表
     */
    fun getUserListByDept(id: String?): LiveData<UserListBody> = emit {
        val userInfoList = IdEntity(id)
        val baseBody =
            BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, userInfoList
            )
        mUserRepository.getUserListByDeptId(mGson.change2Body(baseBody))
    }

    /**
     * 获取部门列表2
     * @param scope 请求的部门列表范围
     * @param parentId 父部门的id，为空时按"0"查询
     */
    fun getDeptList2(scope: String, parentId: String?): LiveData<List<Dept>> = emit {
        //范围与上次请求不同时重新请求服务器
        if (scope != Settings.Account.lastScope) {
            //请求服务器，将数据存储到本地
            val deptBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token,
                DeptPageEntity(scope)
            )
            val result = mUserRepository.getDeptList(mGson.change2Body(deptBody))
            // Both the code and the message must match; otherwise nothing is cleared and the
            // earlier cached departments are still returned below.
            if (result.code == 200 && result.msg == "success") {
                //先清除之前的数据
                mUserRepository.clearDeptData()

                result.data.deptList.forEach { dept ->
                    //flag为true的部门以"0"作为父id存储
                    if (dept.isFlag) {
                        // Flagged departments are stored under parent "0" whatever their own
                        // parent id is, so they show up at the root level.
                        mUserRepository.addDept(
                            Dept(
                                dept.id,
                                dept.id.toString(),
                                dept.name,
                                "0",
                                dept.abbreviation, dept.isFlag, dept.num
                            )
                        )
                    } else {
                        mUserRepository.addDept(
                            Dept(
                                dept.id,
                                dept.id.toString(),
                                dept.name,
                                dept.parentId.toString(),
                                dept.abbreviation, dept.isFlag, dept.num
                            )
                        )
                    }
                }
                // The scope is recorded only after a successful refresh, so a failed request is
                // retried on the next call while the old rows stay in place.
                Settings.Account.lastScope = scope
            }
        }
        // This runs whether or not the server was called; a null parentId reads the root level,
        // stored under "0".
        mUserRepository.queryDeptByParentId(parentId ?: "0")
    }
}
