package com.unicom.yuhetian.ui.login.model

import androidx.lifecycle.LiveData
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.EquipBody
import com.unicom.yuhetian.ui.others.body.SbGhBody
import com.unicom.yuhetian.ui.others.body.SbWxBody
import com.unicom.yuhetian.ui.others.entity.EqMaintainEntity
import com.unicom.yuhetian.ui.others.entity.EqReplaceEntity
import com.unicom.yuhetian.ui.others.entity.EquipNumEntity
import com.unicom.yuhetian.ui.others.entity.PageEntity
import com.unicom.yuhetian.ui.others.entity.UserIdEntity
import okhttp3.ResponseBody

/**
 * Every request wraps its entity in a BaseBody that carries the Settings.Account credentials read
 * when the block runs, not when the method is called.
 */
class UserViewModel : BaseViewModel() {
    private val mUserRepository: UserRepository = UserRepository()

    fun eqReplaceList(): LiveData<List<SbGhBody.DataBean.ListBean>> =
        emit<List<SbGhBody.DataBean.ListBean>> {
            // List requests send a fresh PageEntity with its default values.
            val dataBase = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                pageEntity = PageEntity()
            )
            val bodyJson = mGson.change2Body(dataBase)
            val body = mUserRepository.eqReplaceList(bodyJson)
            // The list is returned only when code is 200, msg is exactly "success" and the list is
            // non-empty. Any other reply yields an empty list, so observers cannot tell a failed
            // call from one with no records.
            if (body.code == 200 && body.msg == "success" && body.data.list.isNotEmpty()) {
                body.data.list
            } else {
                emptyList()
            }
        }

    fun eqReplace(
        userId: String?,
        rawEquipNo: String?,
        nowEquipNo: String?,
        remark: String?
    ): LiveData<ResponseBody> =
        emit<ResponseBody> {
            val entity = EqReplaceEntity(userId, rawEquipNo, nowEquipNo, remark)
            val dataBase = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                pageEntity = entity
            )
            val bodyJson = mGson.change2Body(dataBase)
            // The raw ResponseBody goes to observers unparsed. An OkHttp body can be read only
            // once, so only one consumer should read it.
            mUserRepository.eqReplace(bodyJson)
        }

    /**
     * Unlike the other arguments, remark is non-null, so callers must pass at least an empty
     * string.
     */
    fun eqMaintain(equipNum: String?, remark: String,reason:String?): LiveData<ResponseBody> =
        emit<ResponseBody> {
            val entity = EqMaintainEntity(equipNum, remark, reason)
            val dataBase = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                pageEntity = entity
            )
            val bodyJson = mGson.change2Body(dataBase)
            mUserRepository.eqMaintain(bodyJson)
        }

    fun checkEquipNo(equipNum: String): LiveData<ResponseBody> =
        emit<ResponseBody> {
            val entity = EquipNumEntity(equipNum)
            val dataBase = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                pageEntity = entity
            )
            val bodyJson = mGson.change2Body(dataBase)
            mUserRepository.checkEquipNo(bodyJson)
        }

    fun getEquipByUserId(userId: String): LiveData<EquipBody> =
    emit<EquipBody> {
        val entity = UserIdEntity(userId)
        val dataBase = BaseBody(
            userId = Settings.Account.userId,
            clientId = Settings.Account.clientId,
            token = Settings.Account.token,
            pageEntity = entity
        )
        val bodyJson = mGson.change2Body(dataBase)
        mUserRepository.getEquipByUserId(bodyJson)
    }

    fun eqMaintainList(): LiveData<List<SbWxBody.DataBean.AtEqMaintainListBean>> = emit<List<SbWxBody.DataBean.AtEqMaintainListBean>> {
        val dataBase = BaseBody(
            userId = Settings.Account.userId,
            clientId = Settings.Account.clientId,
            token = Settings.Account.token,
            pageEntity = PageEntity()
        )
        val bodyJson = mGson.change2Body(dataBase)
        val body = mUserRepository.eqMaintainList(bodyJson)
        // Same rule as eqReplaceList: any code other than 200, any msg other than "success", or an
        // empty list gives observers an empty list.
        if (body.code == 200 && body.msg == "success" && body.data.atEqMaintainList.isNotEmpty()) {
            body.data.atEqMaintainList
        } else {
            emptyList()
        }
    }

}
