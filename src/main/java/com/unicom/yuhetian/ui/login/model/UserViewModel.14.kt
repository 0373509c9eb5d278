package com.unicom.yuhetian.ui.login.model

import android.app.Application
import androidx.lifecycle.LiveData
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.dept.Dept
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.entity.DeptPageEntity

class UserViewModel(
    application: Application,
    private val mUserRepository: UserRepository
) : BaseViewModel(application) {


    //机构列表
    fun getDeptListData(): LiveData<Boolean> = emit {
        val body = mGson.change2Body(
            BaseBody(
                cid = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                d = DeptPageEntity(Settings.Account.lastScope)
            )
        )


        val deptListLiveData = mUserRepository.getDeptList(body)
        if (deptListLiveData.code == 200 && deptListLiveData.msg == "success") {
            //获取成功后更新本地dept数据表
            mUserRepository.clearDeptData()
            for (dept in deptListLiveData.data.deptList) {
                // Flagged records are stored with parent "0", so they act as roots for the
                // parentId queries and end the walk in getItemDeptLists.
                if (dept.isFlag) {
                    mUserRepository.addDept(
                        Dept(
                            dept.id,
                            dept.id.toString(),
                            dept.name,
                            "0",
                            dept.abbreviation,
                            dept.isFlag,
                            dept.num
                        )
                    )
                } else {
                    mUserRepository.addDept(
                        Dept(
                            dept.id,
                            dept.id.toString(),
                            dept.name,
                            dept.parentId.toString(),
                            dept.abbreviation,
                            dept.isFlag,
                            dept.num
                        )
                    )
                }
            }
        }
        // Checks the local table rather than the response, so this is true on a failed request if
        // earlier rows remain.
        val localDeptListLiveData = mUserRepository.getDeptDataSize()
        //更新数据后返回本地数据是否非空
        localDeptListLiveData != 0
    }

    fun getItemDeptList(parentId: String): LiveData<List<Dept>> = emit {
        val localDeptListLiveData = mUserRepository.queryDeptByParentId(parentId)
        localDeptListLiveData
    }

    fun getLocalAllDeptList(): LiveData<List<Dept>> = emit {
        val localDeptListLiveData = mUserRepository.getDeptAllData()
        localDeptListLiveData
    }

    fun getItemDeptLists(parentId: String): LiveData<List<Dept>> = emit {
        //首先添加某项自身，之后依次在前面添加上级，直到遇到带flag的顶级机构
        val temp: MutableList<Dept> = mutableListOf()

        // The argument is looked up as the id of the starting record itself.
        var tepDept = mUserRepository.queryDeptById(parentId)
        temp.add(0, tepDept)
        // Walks up via each record's parentId until a flagged record, adding each in front. For C
        // under B under flagged A the result is [A, B, C].
        while (!tepDept.flag) {
            val parentId: String = tepDept.parentId
            tepDept = mUserRepository.queryDeptById(parentId)
            temp.add(0, tepDept)
        }
        temp
    }


}
