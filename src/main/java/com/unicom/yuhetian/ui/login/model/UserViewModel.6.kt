package com.unicom.yuhetian.ui.login.model

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.obnotra.arcfacelib.util.BitmapUtils
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.KqDetailBody
import com.unicom.yuhetian.ui.others.body.KqItemDetailItemBody
import com.unicom.yuhetian.ui.others.body.LogMonthBody
import com.unicom.yuhetian.ui.others.body.ModifyKqBody
import com.unicom.yuhetian.ui.others.body.NewKqStateBody
import com.unicom.yuhetian.ui.others.entity.AttendResultEntity
import com.unicom.yuhetian.ui.others.entity.UserScheduleEntity
import com.unicom.yuhetian.ui.others.entity.UserScheduleMonthDateCardEntity
import com.unicom.yuhetian.ui.others.entity.UserScheduleMonthDateEntity
import com.unicom.yuhetian.ui.others.entity.UserScheduleMonthEntity
import com.unicom.yuhetian.ui.others.entity.UserScheduleStateEntity
import okhttp3.ResponseBody

/**
 * Attendance requests: each method wraps its parameters in an entity plus account credentials and
 * returns the LiveData produced by emit.
 */
class UserViewModel : BaseViewModel() {

    /**
     * One repository per view model, shared by every request method below.
     */
    private val mUserRepository = UserRepository()

    /**
     * 修改考勤
     */
    fun modifyAttendResult(
        logDetailId: String, resultType: String,
        date: String, photos: Bitmap,
        reason: String
    ): LiveData<ResponseBody> {
        return emit {
            // The photo goes into the request entity as a Base64 string. Request size therefore
            // grows with the bitmap. Nothing here scales or compresses it first.
            val scheduleEntity =
                AttendResultEntity(
                    logDetailId,
                    resultType,
                    date,
                    BitmapUtils.bitmapToBase64(photos),
                    reason
                )
            // Credentials are read from Settings.Account inside the block, so the request carries
            // whichever account is current when the block runs.
            val baseBody =
                BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, scheduleEntity)
            // Only the BaseBody wrapper is converted with mGson, never the bare entity. Every
            // method here keeps the same order: entity, then BaseBody, then change2Body, then
            // repository call.
            val change2Body = change2Body(mGson, baseBody)
            mUserRepository.modifyAttendResult(change2Body)
        }
    }

    /**
     * 获取考勤日志明细
     */
    fun getAttendLogDetail(month: String, deptId: String): LiveData<KqDetailBody> {
        return emit {
            val scheduleEntity = UserScheduleEntity(month, deptId)
            val baseBody =
                BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, scheduleEntity)
            val change2Body = change2Body(mGson, baseBody)
            mUserRepository.getAttendLogDetail(change2Body)
        }
    }


    /**
     * 按状态获取考勤日志
     */
    fun getAttendLogByState(
        state: String, month: String,
        deptId: String,
        shiftId: String
    ): LiveData<NewKqStateBody> {
        return emit {
            val scheduleEntity = UserScheduleStateEntity(
                state, month,
                deptId, shiftId
            )
            val baseBody =
                BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, scheduleEntity)
            val change2Body = change2Body(mGson, baseBody)
            mUserRepository.getAttendLogByState(change2Body)
        }
    }

    /**
     * 获取用户某日考勤日志
     */
    fun getUserLogDate(
        month: String, userId: String,
        date: String,
        deptId: String
    ): LiveData<KqItemDetailItemBody> {
        return emit {
            val scheduleEntity = UserScheduleMonthDateEntity(
                month,
                userId,
                date,
                deptId
            )
            val baseBody =
                BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, scheduleEntity)
            val change2Body = change2Body(mGson, baseBody)
            mUserRepository.getUserLogDate(change2Body)
        }
    }

    /**
     * Fetches the card record for one log entry in a month. Unlike the other queries, it is keyed
     * by logId rather than by user or department.
     */
    fun getCardLogDetail(month: String, logId: String): LiveData<ModifyKqBody> {
        return emit {
            val scheduleEntity = UserScheduleMonthDateCardEntity(
                month,
                logId
            )
            val baseBody =
                BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, scheduleEntity)
            val change2Body = change2Body(mGson, baseBody)
            mUserRepository.getCardLogDetail(change2Body)
        }
    }

    /**
     * 获取考勤签卡信息
     */
    fun getUserLogMonth(month: String, userId: String, deptId: String): LiveData<LogMonthBody> {
        return emit {
            val scheduleEntity = UserScheduleMonthEntity(
                month,
                userId, deptId
            )
            val baseBody =
                BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, scheduleEntity)
            val change2Body = change2Body(mGson, baseBody)
            mUserRepository.getUserLogMonth(change2Body)
        }
    }

}
