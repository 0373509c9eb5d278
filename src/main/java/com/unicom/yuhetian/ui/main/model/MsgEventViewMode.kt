/*
 * Builds the data for the message screens: each public method wraps a repository call in emit and
 * hands the result back as LiveData. One lazily created Gson turns request objects into bodies,
 * and the mutable type field chooses which messages getDataList asks for. resetLogin logs in again
 * with the credentials stored in Settings.Account, writes the returned ids and token back, and
 * then posts UpdateState.
 */
package com.unicom.yuhetian.ui.main.model

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.base.viewmodel.UpdateState
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.entity.LoginBody
import com.unicom.yuhetian.ui.login.entity.LoginEntity
import com.unicom.yuhetian.ui.login.model.LoginModel
import com.unicom.yuhetian.ui.main.entity.MsgCenterBean
import com.unicom.yuhetian.ui.main.entity.MsgIconData
import com.unicom.yuhetian.ui.main.repository.MainRepository
import com.unicom.yuhetian.utils.Md5Util
import com.unicom.yuhetian.utils.NetUtil
import okhttp3.ResponseBody

class MsgEventViewMode constructor(private val mMainRepository: MainRepository) : BaseViewModel() {
    /**
     * Read on every getDataList call, so set it before asking for a page.
     */
    var type = ""
    /**
     * HTML escaping is off, so characters such as < or = stay literal in the JSON.
     */
    private val mGson:Gson by lazy { GsonBuilder().disableHtmlEscaping().create() }
    fun getDataList(page: Int,start:String?=null,end:String?=null): LiveData<List<MsgEventModel>> =
        emit {
            mMainRepository.changeNoticeToEvent(mGson,page,type,start,end)
        }
    fun uploadMsgState(context: Context,type:String): LiveData<Boolean> = emit {
        // An empty type means all message types, joined with "|"
        val mt :String = if (type.isEmpty()){
            val builder = StringBuilder()
            for (s in context.resources.getStringArray(R.array.msg_type_id)) {
                // Each id is followed by a pipe, so ids a and b become "a|b|".
                builder.append("${s}|")
            }
            builder.toString().trim()
        }else type
        mMainRepository.uploadMsgState(mGson,mt)
    }
    fun uploadMsgIdState(typeId: String): LiveData<ResponseBody> = emit {
        mMainRepository.uploadMsgIdState(mGson,typeId)
    }

    /**
     * The titles, ids and icons lists are matched by position, so ids and icons need at least as
     * many entries as titles.
     */
    fun updateMsgCenterData(titles:List<String>,ids:List<String>, icons:List<Int>): LiveData<List<MsgIconData>> = emit {
        val baseBody = BaseBody(Settings.Account.userId,Settings.Account.clientId,Settings.Account.token,"")
        val list = mutableListOf<MsgIconData>()
        var i = 0
        for (title in titles) {
            // The first read of i is icons[i], then ids[i++] reads the same index and only
            // afterwards moves i on.
            list.add(MsgIconData(icons[i],title, "暂无最新消息",0,ids[i++]))
        }
        // When the network state is 1, the default entries come back and no request is sent.
        if (NetUtil.getNetWorkStart(AppContext) == 1) list
        else{
            val body = mGson.change2Body(baseBody)
            val centerData: MsgCenterBean = mMainRepository.updateMsgCenterData(body)
            // Entries are only updated when both code 200 and msg "success" match; any other reply
            // leaves the defaults in place.
            if (centerData.code == 200 && centerData.msg == "success") {
                if (centerData.data.isNotEmpty()) {
                    centerData.data.run {
                        for (bean in this) {
                            for (iconData in list) {
                                // Every entry whose msgCode equals the msgType gets the update, so
                                // duplicate codes all change.
                                if (bean.msgType == iconData.msgCode) {
                                    iconData.content = bean.description
                                    iconData.stateCount = bean.num
                                }
                            }
                        }
                    }
                }
            }
            list
        }
    }
    fun getUser(name:String,psw:String,clientId:String): LiveData<LoginModel> = emit{
        // The password is MD5-hashed before it is sent.
        val loginEntity = LoginEntity(name, Md5Util.md5(psw), clientId,"1")
        val baseBody = LoginBody(loginEntity)
        val change2Body = mGson.change2Body(baseBody)
        mMainRepository.getUser(change2Body)
    }
    override fun resetLogin(lifecycleOwner: LifecycleOwner) {
        getUser(Settings.Account.userName, Settings.Account.password, Settings.Account.clientId).observe(lifecycleOwner
        ) {
            // On any code other than 200 the stored account is left unchanged.
            if (it.code == 200) {
                Settings.Account.clientId = it.data.clientId.toString()
                Settings.Account.userId = it.data.userId.toString()
                Settings.Account.accountId = it.data.accountId.toString()
                Settings.Account.token = it.data.token
                mStateLiveData.value = UpdateState
            }
        }
    }
}
