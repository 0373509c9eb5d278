package com.unicom.yuhetian.ui.login.model

import androidx.lifecycle.LiveData
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings.Account
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.entity.UserInfoEntity
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.EquipmentBody
import com.unicom.yuhetian.ui.others.body.UserFaceBody
import com.unicom.yuhetian.ui.others.entity.DeptIdListEntity
import com.unicom.yuhetian.ui.others.entity.SynUserEntity
import com.unicom.yuhetian.ui.others.entity.SynUserListEntity
import okhttp3.ResponseBody

class UserViewModel : BaseViewModel(){

    private val mUserRepository = UserRepository()

    /**
     * 获取用户设备信息
     */
    fun getUserEquipmentInfo(userId: String): LiveData<EquipmentBody> = emit {
        // The userId argument goes only into the payload entity. The envelope always carries the
        // signed-in Account's own userId, clientId and token, so the two ids may differ.
        mUserRepository.getUserEquipmentInfo(
            mGson.change2Body(
                BaseBody(
                    Account.userId,
                    Account.clientId,
                    Account.token,
                    UserInfoEntity(userId)
                )
            )
        )
    }

    /**
     * 获取用户设备信息
     */
    fun getUserEquipmentInfo2(userId: String): LiveData<EquipmentBody> = emit {
        // The request body is identical to getUserEquipmentInfo; only the repository endpoint
        // differs.
        mUserRepository.getUserEquipmentInfo2(
            mGson.change2Body(
                BaseBody(
                    Account.userId,
                    Account.clientId,
                    Account.token,
                    UserInfoEntity(userId)
                )
            )
        )
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(userId: String): LiveData<UserInfoModel> = emit {
        mUserRepository.getUserInfo(
            mGson.change2Body(
                BaseBody(
                    Account.userId,
                    Account.clientId,
                    Account.token,
                    UserInfoEntity(userId)
                )
            )
        )
    }


    /**
     * 同步用户
     */
    fun synDeptUser(deptId: List<String>, startNum: Int = 0): LiveData<UserFaceBody> = emit {
        // The whole deptId list and startNum are sent together in one entity; startNum defaults to
        // 0.
        mUserRepository.synDeptUser(
            mGson.change2Body(
                BaseBody(
                    Account.userId,
                    Account.clientId,
                    Account.token,
                    DeptIdListEntity(deptId, startNum)
                )
            )
        )
    }


    /**
     * 上传同步用户结果
     */
    fun uploadDeptUser(list: List<SynUserEntity>): LiveData<ResponseBody> = emit {
        mUserRepository.uploadDeptUser(
            mGson.change2Body(
                BaseBody(
                    Account.userId,
                    Account.clientId,
                    Account.token,
                    SynUserListEntity(list)
                )
            )
        )
    }


    /**
     * 上传本地同步用户结果
     */
    fun uploadDeptUserLocal(map: HashMap<String, Boolean>) {
        // Unlike uploadDeptUser, this returns nothing, so callers cannot observe the upload
        // result.
        launch {
            var list = ArrayList<SynUserEntity>()
            // Each key becomes one entry, and both its status code and its message come from that
            // key's Boolean, so the two always agree. An empty map still sends a request, with an
            // empty list.
            map.keys.forEach {

                list.add(
                    SynUserEntity(
                        it,
                        map[it]?.yes { "S" }?.otherwise { "F" },
                        map[it]?.yes { "同步成功" }?.otherwise { "同步失败" }
                    )
                )
            }
            mUserRepository.uploadDeptUser(
                mGson.change2Body(
                    BaseBody(
                        Account.userId,
                        Account.clientId,
                        Account.token,
                        SynUserListEntity(list)
                    )
                )
            )
        }

    }


}
