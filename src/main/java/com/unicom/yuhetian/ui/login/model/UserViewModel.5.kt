package com.unicom.yuhetian.ui.login.model

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import com.obnotra.arcfacelib.util.BitmapUtils
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.face.TxFaceBody
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.TempSalaryBody
import com.unicom.yuhetian.ui.others.body.UserSalaryBody
import com.unicom.yuhetian.ui.others.entity.FaceEntity
import com.unicom.yuhetian.ui.others.entity.LogIdEntity
import com.unicom.yuhetian.ui.others.entity.PushMsgEntity
import com.unicom.yuhetian.ui.others.entity.QueryUserSalaryEntity
import com.unicom.yuhetian.ui.others.entity.QueryUserSalaryEntity2
import okhttp3.ResponseBody

// Each request builds a body from the account settings and the given input, sends it through
// the repository and exposes the result as LiveData.
class UserViewModel(private val mUserRepository: UserRepository) : BaseViewModel() {

    /**
     * 删除日志
     */
    fun deleteReclaim(logId:String?): LiveData<ResponseBody> {
        return emit {
            // A null logId is passed on unchanged; nothing here blocks the request.
            val entity = LogIdEntity(logId)
            val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, entity)
            mUserRepository.deleteReclaim(baseBody.change2Body(mGson))
        }
    }

    /**
     * 删除临时排班
     */
    fun deleteTempSchedule(logId:String?):LiveData<ResponseBody>{
        return emit {
            val entity = LogIdEntity(logId)
            val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, entity)
            mUserRepository.deleteTempSchedule(baseBody.change2Body(mGson))
        }
    }

    /**
     * 查询工资临时单
     */
    fun queryTempUserSalaryList(lists:List<String>): LiveData<TempSalaryBody> {
        return emit {
            // The department comes from the account settings, not from the caller.
            val entity = QueryUserSalaryEntity2(lists,Settings.Account.deptId)
            val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, entity)
            mUserRepository.queryTempUserSalaryList(baseBody.change2Body(mGson))
        }
    }

    /**
     * 推送消息
     */
    fun pushMsg(title:String?,content:String?,userId:String?): LiveData<ResponseBody> {
        return emit {
            // PushMsgEntity takes userId first, unlike this method's own parameter order, so
            // arguments must not be passed positionally in the method's order.
            val entity = PushMsgEntity(userId,title,content)
            val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, entity)
            mUserRepository.pushMsg(baseBody.change2Body(mGson))
        }
    }

    /**
     * 人脸对比
     */
    fun txComparisonFace(face: String?): LiveData<TxFaceBody> {
        return emit {
            // An empty or null path emits null without sending a request, so observers must handle
            // a null result.
            if (TextUtils.isEmpty(face)) {
                null
            } else {
                // decodeFile gives null when the file is missing or cannot be decoded as an image;
                // that case also emits null and sends nothing.
                val bitmap = BitmapFactory.decodeFile(face)
                // Logs true when decoding failed.
                Log.e("YHT","decodeFile = ${bitmap == null}")
                if (bitmap != null) {
                    // The image travels as a Base64 string inside the JSON body.
                    val base64: String = BitmapUtils.bitmapToBase64(bitmap)
                    val entity = FaceEntity(base64)
                    val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, entity)
                    mUserRepository.txComparisonFace(baseBody.change2Body(mGson))
                } else {
                    null
                }
            }
        }
    }

    /**
     * 查询用户工资列表
     */
    fun queryUserSalaryList(dates: List<String>, lists: List<String>): LiveData<UserSalaryBody> {
        return emit {
            val entity = QueryUserSalaryEntity(dates, lists)
            val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, entity)
            mUserRepository.queryUserSalaryList(baseBody.change2Body(mGson))
        }
    }
}
