/*
 * Serves the main screen by wrapping the main and user APIs and the local user and notice DAOs in
 * suspend calls. Message requests build a BaseBody from Settings.Account credentials and send it
 * as JSON through Gson with the public headers. Paged message loading turns the server's push-log
 * entries into MsgEventModel items. The pageCount field holds the total from the last successful
 * page and is read on every later changeNoticeToEvent call to decide whether another page is worth
 * fetching.
 */
package com.unicom.yuhetian.ui.main.repository

import com.google.gson.Gson
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.noticce.Notice
import com.unicom.yuhetian.data.db.noticce.dao.NoticeDao
import com.unicom.yuhetian.data.db.user.dao.UserDao
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ext.getPublicHeaderMaps
import com.unicom.yuhetian.ext.no
import com.unicom.yuhetian.ui.login.api.UserApi
import com.unicom.yuhetian.ui.login.model.LoginModel
import com.unicom.yuhetian.ui.main.api.MainApi
import com.unicom.yuhetian.ui.main.entity.MsgBean
import com.unicom.yuhetian.ui.main.entity.MsgCenterBean
import com.unicom.yuhetian.ui.main.entity.MsgDataEntity
import com.unicom.yuhetian.ui.main.entity.MsgEntity
import com.unicom.yuhetian.ui.main.entity.MsgTypeBody
import com.unicom.yuhetian.ui.main.model.MsgEventModel
import com.unicom.yuhetian.utils.DateUtils
import okhttp3.RequestBody
import okhttp3.ResponseBody

class MainRepository
constructor(private val mMainApi: MainApi,
            private val mUserDao: UserDao,
            private val mNoticeDao: NoticeDao,
            private val mUserApi: UserApi) {
    // 0 means no total is known yet, so the first request always goes out; nothing here resets it,
    // so a total from one type carries over to later queries of another type.
    private var pageCount: Int = 0

    suspend fun getAppMobileFunctionInfo(body: RequestBody) = mMainApi.getAppMobileFunctionInfo(body)

    suspend fun getLocalUsers() = mUserDao.getAll()

    suspend fun getLocalNotices() = mNoticeDao.getAll()

    suspend fun getLocalNotice(createTime: String) = mNoticeDao.getNotice(createTime)

    suspend fun saveNotice(notice: Notice) = mNoticeDao.insertAll(notice)

    suspend fun deleteAllNotice() = mNoticeDao.deleteAll()

    suspend fun changeNoticeToEvent(mGson: Gson, page: Int, type: String, start: String? = null, end: String? = null): List<MsgEventModel> {
        // stop once all known entries (20 per page) have been loaded
        if (pageCount != 0 && pageCount <= ((page - 1) * 20))
            return emptyList()
        // Several types can be passed joined by "|", so "a|b" becomes [a, b]; empty pieces such as
        // the tail of "a|" are kept here.
        val typeList: ArrayList<String> = if (type.contains("|")) {
            val arrays = ArrayList<String>()
            type.split("|").forEach {
                arrays.add(it)
            }
            arrays
        } else
            arrayListOf(type)
        // The page size of 20 must stay equal to the 20 used in the stop check above.
        val msgEntity = MsgEntity(page, 20, typeList, start, end)
        val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, msgEntity)
        val result = mMainApi.getMsgInfoByType(getPublicHeaderMaps(), mGson.change2Body(baseBody)).string()
        //处理数据
        val msgBean = mGson.fromJson(result, MsgBean::class.java)
        // Any other code returns an empty list and leaves pageCount unchanged.
        if (msgBean.code == 200) {
            val listBeans = msgBean.data.baiduPushLogList
            // The total is stored before mapping, so even an empty page updates the limit.
            pageCount = msgBean.data.total
            return if (listBeans.isNotEmpty()) {
                val msgEventModels = mutableListOf<MsgEventModel>()
                // Each entry becomes one model: state "S" becomes true, createTime is converted by
                // DateUtils to a timestamp string, a null name becomes "", and every item gets the
                // same icon.
                listBeans.forEach { listBean ->
                    msgEventModels.add(MsgEventModel(listBean.id, listBean.msgType, listBean.title, listBean.description, listBean.state == "S",
                            R.mipmap.icon_msg, DateUtils.getString2TimeStamp(listBean.createTime).toString(), listBean.name
                            ?: "", listBean.customContent, listBean.userId.toString()))
                }
                return msgEventModels
            } else
                emptyList()
        }
        return emptyList()
    }

    suspend fun uploadMsgState(mGson: Gson, type: String): Boolean {
        // Unlike changeNoticeToEvent, empty pieces are dropped here, so "a||b" sends [a, b].
        val list = if (type.contains("|")) {
            val arrays = ArrayList<String>()
            type.split("|").forEach {
                it.isEmpty().no {
                    arrays.add(it)
                }
            }
            arrays
        } else
            arrayListOf(type)
        val msgStateBean = MsgDataEntity(list, "", "S", "")
        val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, msgStateBean)
        val resultBody = mMainApi.uploadMsgState(getPublicHeaderMaps(), mGson.change2Body(baseBody)).string()
        // Success is judged only by the reply text containing "success", not by a parsed code.
        return resultBody.contains("success")
    }

    // Marks one message by id with state "S" and hands back the raw OkHttp body, which the caller
    // must read or close.
    suspend fun uploadMsgIdState(mGson: Gson, typeId: String): ResponseBody {
        val msgStateBean = MsgDataEntity(null, typeId, "S", "")
        val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, msgStateBean)
        return mMainApi.uploadMsgState(getPublicHeaderMaps(), mGson.change2Body(baseBody))
    }

    //消息中心数据请求
    suspend fun updateMsgCenterData(body: RequestBody): MsgCenterBean {
        return mMainApi.getMsgCenterData(body)
    }


    suspend fun getUser(requestBody: RequestBody): LoginModel {
        return mUserApi.getUser(requestBody)
    }

    suspend fun getNotices(requestBody: RequestBody): MsgTypeBody {
        return mUserApi.listByMsgType(requestBody)
    }
}
