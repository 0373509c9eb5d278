package com.unicom.yuhetian.ui.login.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.lifecycle.LiveData
import com.obnotra.arcfacelib.util.BitmapUtils
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings.Account
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.AttendLogBody
import com.unicom.yuhetian.ui.others.body.ElectricBody
import com.unicom.yuhetian.ui.others.body.ZyycDetialBody
import com.unicom.yuhetian.ui.others.entity.ElectricListEntity
import com.unicom.yuhetian.ui.others.entity.HandleIllegalEntity
import com.unicom.yuhetian.ui.others.entity.IllegalEntity
import com.unicom.yuhetian.ui.others.entity.ScheduleEntity2
import com.unicom.yuhetian.ui.others.entity.UploadFaceLogoEntity
import com.unicom.yuhetian.ui.others.entity.UploadRecordFaceLogoEntity
import okhttp3.ResponseBody

/**
 * Every call wraps its payload in a BaseBody with the current account's userId, clientId and
 * token. It converts that with mGson.change2Body and passes the result to UserRepository inside
 * emit.
 */
class UserViewModel : BaseViewModel() {

    private val mUserRepository = UserRepository()

    fun queryAttendLog(date: String?, deptId: String?): LiveData<AttendLogBody> =
        emit {
            val scheduleEntity = ScheduleEntity2(date, deptId)
            val baseBody = BaseBody(Account.userId, Account.clientId, Account.token, scheduleEntity)
            val body2Body = mGson.change2Body(baseBody)

            mUserRepository.queryAttendLog(body2Body)
        }

    fun uploadFaceLogo(userId: String?, photo: String?): LiveData<ResponseBody> =
        emit {
            // BitmapFactory.decodeFile returns null when the path is null, missing or not a
            // decodable image, and the check below relies on that.
            val decodeFile = BitmapFactory.decodeFile(photo)
            Log.e("YHT", "decodeFile = ${decodeFile == null}")
            if (decodeFile == null) {
                // The photo file could not be decoded, so nothing is uploaded
                return@emit null
            } else {
                val imgStr = BitmapUtils.bitmapToBase64(decodeFile)

                val electricListEntity =
                    UploadFaceLogoEntity(
                        userId,
                        imgStr
                    )
                val baseBody = BaseBody(Account.userId, Account.clientId, Account.token, electricListEntity)
                val body2Body = mGson.change2Body(baseBody)

                mUserRepository.uploadFaceLogo(body2Body)
            }

        }

    fun uploadRecordFace(logId: String?, photo: String?, regionId: String?): LiveData<ResponseBody> =
        emit {
            val decodeFile = BitmapFactory.decodeFile(photo)
            Log.e("YHT", "decodeFile = ${decodeFile == null}")
            if (decodeFile == null) {
                // The photo file could not be decoded, so nothing is uploaded
                return@emit null
            } else {
                val imgStr = BitmapUtils.bitmapToBase64(decodeFile)

                // The one decoded photo is sent as a list with one element, alongside logId and
                // regionId.
                val electricListEntity =
                    UploadRecordFaceLogoEntity(
                        logId,
                        arrayListOf(imgStr),
                        regionId
                    )
                val baseBody = BaseBody(Account.userId, Account.clientId, Account.token, electricListEntity)
                val body2Body = mGson.change2Body(baseBody)

                mUserRepository.uploadRecord(body2Body)
            }

        }

    fun getElectricList(
        deptIds: List<String>,
        page: Int
    ): LiveData<List<ElectricBody.DataBean.AtEquipUserListBean>> =
        emit {
            val electricListEntity =
                ElectricListEntity(deptIds, page)
            val baseBody = BaseBody(Account.userId, Account.clientId, Account.token, electricListEntity)
            val body2Body = mGson.change2Body(baseBody)

            // page goes into the request entity and is also passed to the repository on its own.
            mUserRepository.getElectricList(body2Body, page)
        }

    fun handleIllegal(
        illegalId: String?,
        minutes: String?,
        reason: String?,
        photos: List<Bitmap>
    ): LiveData<ResponseBody> = emit {
        // With no photos the entity gets an empty list, so its image list is never null.
        val list = if (photos.isNotEmpty()) {
            photos.map {
                BitmapUtils.bitmapToBase64(it)
            }
        } else {
            emptyList()
        }

        // clientId and the handling user come from Account, not from the caller. Only illegalId,
        // minutes, reason and photos vary per call.
        val handleIllegalEntity =
            HandleIllegalEntity(
                Account.clientId, illegalId, Account.userId, minutes, reason, list
            )
        val baseBody = BaseBody(Account.userId, Account.clientId, Account.token, handleIllegalEntity)
        val body2Body = mGson.change2Body(baseBody)

        mUserRepository.handleIllegal(body2Body)
    }

    fun getIllegalInfo(illegalId: String?): LiveData<ZyycDetialBody> = emit {
        // clientId is taken from Account, so the lookup is always made for the signed-in client.
        val auditLeaveEntity = IllegalEntity(Account.clientId, illegalId)
        val baseBody = BaseBody(Account.userId, Account.clientId, Account.token, auditLeaveEntity)
        val body2Body = mGson.change2Body(baseBody)

        mUserRepository.getIllegalInfo(body2Body)
    }
}
