package com.unicom.yuhetian.ui.login.model

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.obnotra.arcfacelib.model.FaceRegisterInfo
import com.google.gson.Gson
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.base.viewmodel.UpdateState
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.user.User
import com.unicom.yuhetian.data.storage.Preference
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.items.DeptItemDb

class UserViewModel constructor(
        private val mUserRepository: UserRepository,
        ) : BaseViewModel() {

    private val mGson by lazy {
        Gson()
    }

    fun getLoginUserInfo(): LiveData<User> = emit {
        mUserRepository.getLoginUsers()
    }

    fun getSaveDeptItem(): LiveData<DeptItemDb> = emit {
        mUserRepository.getSaveDeptItem()
    }

    fun putSaveDeptItem(deptId: String, deptName: String, parentId: String) {
        launch {
            mUserRepository.putSaveDeptItem(deptId, deptName, parentId)
        }
    }


    fun saveLocalUser(user: User){
        launch {
            mUserRepository.saveLocalUser(user)
        }
    }
    fun deleteLocalUser(){
        launch{
            // Preferences are cleared first in the same coroutine, so if the user delete then
            // fails, the stored preferences are already gone.
            Preference.clear()
            mUserRepository.deleteLocalAllUser()
        }
    }

    /**
     * A null value is passed through to the repository unchanged.
     */
    fun updateWorkTime(int: Int?): LiveData<Int> = emit {
        mUserRepository.updateWorkTime(int)
    }


    fun clearLocalFaceData(mCtx: Context): LiveData<Boolean> = emit {
        mUserRepository.clearLocalFaceData(mCtx)
    }

    /**
     * 查询本地已经保存的人脸数量
     * */
    fun getLocalFaceCount(mCtx: Context): LiveData<Int> = emit {
        mUserRepository.getLocalFaceCount(mCtx)
    }

    /**
     * 升级检测
     * */
    fun getAppUpgradeInfo(): LiveData<Boolean> = emit {
        mUserRepository.getAppUpgradeInfo()
    }


    fun clearExamineData(): LiveData<Boolean> = emit {
        mUserRepository.deleteAllExamineDetail()
        mUserRepository.clearExamineData()
        // True only if no examine data remains after both deletions, so the caller learns whether
        // the clear took effect.
        mUserRepository.getExamineData().isEmpty()
    }

    //静默登录
    override fun resetLogin(lifecycleOwner: LifecycleOwner) {
        // Silent re-login with the stored credentials. Only code 200 updates the cached ids and
        // token and posts UpdateState; any other code leaves the settings untouched and posts no
        // state.
        getUser(Settings.Account.userName, Settings.Account.password,Settings.Account.clientId).observe(lifecycleOwner, Observer {
            if (it.code == 200) {
                Settings.Account.clientId = it.data.clientId.toString()
                Settings.Account.userId = it.data.userId.toString()
                Settings.Account.accountId = it.data.accountId.toString()
                Settings.Account.token = it.data.token
                mStateLiveData.value = UpdateState
            }
        })
    }


    fun getLocalFacePic(context: Context, userId: String?, userName: String?): LiveData<List<FaceRegisterInfo>> = emit {
        mUserRepository.getLocalFacePic(context, userId, userName)
    }
}
