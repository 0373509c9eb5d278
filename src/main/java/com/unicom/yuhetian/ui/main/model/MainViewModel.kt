/*
 * Main-screen view model that builds request bodies from the credentials in Settings.Account,
 * sends them through MainRepository and hands results back as LiveData produced by emit. The
 * function list is fetched remotely and its raw JSON cached in Settings.Account.function, which
 * getLocalAppMobileFunction later parses again. Notices move between the push-log response and the
 * local store. resetLogin repeats the login with stored credentials, overwrites the saved session
 * values and then posts UpdateState.
 */
package com.unicom.yuhetian.ui.main.model

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.base.viewmodel.UpdateState
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.noticce.Notice
import com.unicom.yuhetian.data.db.user.User
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.entity.FunctionBody
import com.unicom.yuhetian.ui.login.entity.FunctionInfoEntity
import com.unicom.yuhetian.ui.login.entity.LoginBody
import com.unicom.yuhetian.ui.login.entity.LoginEntity
import com.unicom.yuhetian.ui.login.model.LoginModel
import com.unicom.yuhetian.ui.main.entity.MsgEntity2
import com.unicom.yuhetian.ui.main.entity.MsgTypeBody
import com.unicom.yuhetian.ui.main.repository.MainRepository
import com.unicom.yuhetian.utils.Md5Util

class MainViewModel(private val mMainRepository: MainRepository) : BaseViewModel() {
    val mUserInfoModel = MutableLiveData<User>()

    private val mGson: Gson by lazy {
        GsonBuilder().disableHtmlEscaping().create()
    }
    var type: String = ""

    fun getLocalAppMobileFunction(): LiveData<FunctionBody?> {
        return emit {
            // A null or empty cache gives null. Otherwise the JSON saved by
            // getAppMobileFunctionInfo is parsed back into FunctionBody.
            Settings.Account.function?.run {
                if (!TextUtils.isEmpty(this)) mGson.fromJson(
                    this,
                    FunctionBody::class.java
                ) else null
            }
        }
    }

    fun getAppMobileFunctionInfo(): LiveData<FunctionBody> {
        return emit {
            //封装body体
            val listOfRoleId = ArrayList<String>()
            Settings.Account.roleId?.run {
                if (!TextUtils.isEmpty(this)) {
                    // roleId is held as bracketed text. "[3,7]" becomes "3,7" and then the IDs "3"
                    // and "7", while "[5]" becomes the single ID "5". Spaces are kept, so "[3, 7]"
                    // yields " 7".
                    val str = replace("[", "").replace("]", "")
                    if (str.contains(",")) {
                        str.split(",").run {
                            forEach {
                                listOfRoleId.add(it)
                            }
                        }
                    } else {
                        listOfRoleId.add(str)
                    }
                }
            }

            val msgEntity = FunctionInfoEntity(Settings.Account.clientId, listOfRoleId)
            val body = BaseBody(
                Settings.Account.userId,
                Settings.Account.clientId,
                Settings.Account.token,
                msgEntity
            )
            val requestBody = mGson.change2Body(body)
            // The raw response text is stored before parsing, so the local cache always holds the
            // same JSON that was last parsed here.
            mMainRepository.getAppMobileFunctionInfo(requestBody).string().run {
                Settings.Account.function = this
                mGson.fromJson(this, FunctionBody::class.java)
            }

        }
    }

    fun getUserInfo(): LiveData<User> {
        launch {
            // Only the first stored user is used. The size is logged for every call.
            val localUsers = mMainRepository.getLocalUsers().also {
                Log.e("YHT", "LocalUsers size = ${it.size}")
            }
            // An empty table sets null, so observers receive an explicit absence rather than a
            // stale user.
            if (localUsers.isEmpty()) {
                mUserInfoModel.value = null
            } else {
                mUserInfoModel.value = localUsers[0]
            }
        }
        // The shared mUserInfoModel is returned at once, and its value arrives after the launched
        // block runs. Repeated calls therefore feed the same LiveData.
        return mUserInfoModel
    }

    /***************************  资讯数据库操作   */
    fun getNotices(): LiveData<List<Notice>> = emit {
        mMainRepository.getLocalNotices()
    }

    fun getClickNotice(createTime: String): LiveData<Notice> = emit { mMainRepository.getLocalNotice(createTime) }


    /**
     * Each push-log entry becomes a Notice. Numeric userId and clientId are turned into strings,
     * and a null issueUserId stays null.
     */
    fun saveNotice(notices: List<MsgTypeBody.DataBean.BaiduPushLogListBean>): LiveData<Boolean> = emit {
        notices.forEach {
            val notice = Notice(
                id = it.id,
                uuid = it.uuid,
                userId = it.userId.toString(),
                channelId = it.channelId,
                phoneType = it.phoneType,
                title = it.title,
                description = it.description,
                customContent = it.customContent,
                msgType = it.msgType,
                state = it.state,
                disposeState = it.disposeState,
                createTime = it.createTime,
                clientId = it.clientId.toString(),
                issueUserId = it.issueUserId?.toString(),
                // The push log carries no sub-type; issueUserId above keeps the issuer.
                msgSubType = null
            )
            mMainRepository.saveNotice(notice)
        }
        // The check compares the whole local table with the input size, not just the rows written
        // here. For example, passing 2 entries yields true only if the table then holds exactly 2
        // notices.
        mMainRepository.getLocalNotices().size == notices.size
    }

    fun deleteAllNotice(): LiveData<Boolean> = emit {
        mMainRepository.deleteAllNotice()
        // Success means the local table reads back empty after the delete.
        mMainRepository.getLocalNotices().isEmpty()
    }

    fun getListByMsgType(): LiveData<MsgTypeBody> = emit {
        val msgEntity = MsgEntity2(1, Int.MAX_VALUE, emptyList())
        val body = BaseBody(
            Settings.Account.userId,
            Settings.Account.clientId,
            Settings.Account.token,
            msgEntity
        )
        val requestBody = mGson.change2Body(body)
        mMainRepository.getNotices(requestBody)
    }

    /**
     * The password is received in plain form and hashed with Md5Util before it is sent. resetLogin
     * supplies the stored password.
     */
    fun getUser(name: String, psw: String, clientId: String): LiveData<LoginModel> = emit {
        //封装body体
        val loginEntity = LoginEntity(
            name,
            Md5Util.md5(psw),
            clientId,
            "1"
        )
        val loginBody = LoginBody(
            loginEntity
        )
        val requestBody = mGson.change2Body(loginBody)
        mMainRepository.getUser(requestBody)
    }

    override fun resetLogin(lifecycleOwner: LifecycleOwner) {
        getUser(
            Settings.Account.userName,
            Settings.Account.password,
            Settings.Account.clientId
        ).observe(lifecycleOwner, Observer {
            // Only code 200 changes anything. Other responses leave Settings untouched and post no
            // state.
            if (it.code == 200) {
                Settings.Account.apply {
                    clientId = it.data.clientId.toString()
                    userId = it.data.userId.toString()
                    accountId = it.data!!.accountId.toString()
                    token = it.data!!.token
                }
                // UpdateState is posted after all four session values are written, so observers
                // reacting to it read the refreshed token and IDs.
                mStateLiveData.value = UpdateState
            }
        })
    }
}
