package com.unicom.yuhetian.ui.login.model

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.obnotra.arcfacelib.util.BitmapUtils
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.BooleanExt
import com.unicom.yuhetian.ext.OtherWise
import com.unicom.yuhetian.ext.Success
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.UserShiftDateBody
import com.unicom.yuhetian.ui.others.body.XmzyItemBody
import com.unicom.yuhetian.ui.others.entity.DispatchLogEntity
import com.unicom.yuhetian.ui.others.entity.LocalShiftEntity
import com.unicom.yuhetian.ui.others.entity.LogExamineDisposeEntity
import com.unicom.yuhetian.ui.others.entity.OvertimeEntity
import com.unicom.yuhetian.ui.others.entity.ReclaimEntity
import com.unicom.yuhetian.ui.others.entity.ScheduleDealUserEntity
import okhttp3.ResponseBody

// Requests that fetch dispatch logs, submit reclaims and overtime, query a user's
// local shift and dispose of log examinations, each wrapped as live data.
class UserViewModel : BaseViewModel() {

    /**
     * One repository instance serves every request this view model builds.
     */
    private val mUserRepository = UserRepository()

    fun getPageDispatchLog(
        zyDeptIds: MutableList<String>,
        jsDeptIds: MutableList<String>,
        page: Int
    ): LiveData<MutableList<XmzyItemBody.DataBean.DataListBean>> = emit {
        // Page size is fixed at 20 rows. The page number goes into the body and is also passed
        // separately to the repository call below.
        val dispatchLogEntity = DispatchLogEntity(
            clientId = Settings.Account.clientId,
            zyDeptIds = zyDeptIds,
            jsDeptIds = jsDeptIds,
            page = page,
            rows = 20
        )
        // Every request wraps its entity with the user id, client id and token, in that
        // constructor order. They are read from Settings.Account on each call, so a changed login
        // applies to the next request.
        val baseBody = BaseBody(
            Settings.Account.userId,
            Settings.Account.clientId,
            Settings.Account.token,
            dispatchLogEntity
        )
        val requestBody = mGson.change2Body(baseBody)
        mUserRepository.getPageDispatchLog(requestBody, page)
    }

    fun addReclaim(
        startDate: String?,
        endDate: String?,
        startTime: String?,
        endTime: String?,
        deptId: String?,
        needClock: String?,
        workHours: String?,
        userList: MutableList<ScheduleDealUserEntity>?,
        remark: String?
    ): LiveData<ResponseBody> = emit {
        // Every field is nullable and passed through unchanged; nothing is checked here before
        // sending.
        val overtimeEntity = ReclaimEntity(
            startDate = startDate,
            endDate = endDate,
            startTime = startTime,
            endTime = endTime,
            deptId = deptId,
            needClock = needClock,
            workHours = workHours,
            userList = userList,
            remark = remark
        )
        val baseBody = BaseBody(
            Settings.Account.userId,
            Settings.Account.clientId,
            Settings.Account.token,
            overtimeEntity
        )
        val requestBody = mGson.change2Body(baseBody)
        mUserRepository.addReclaim(requestBody)
    }

    fun addTempOvertime(
        startTime: String?,
        endTime: String?,
        deptId: String?,
        needClock: String?,
        workHour: String?,
        scheduleType: String?,
        userList: MutableList<ScheduleDealUserEntity>?,
        remark: String?
    ): LiveData<ResponseBody> = emit {
        // Same pass-through as the reclaim request, with scheduleType added and no start or end
        // date.
        val overtimeEntity = OvertimeEntity(
            startTime = startTime,
            endTime = endTime,
            deptId = deptId,
            needClock = needClock,
            workHour = workHour,
            scheduleType = scheduleType,
            userList = userList,
            remark = remark
        )
        val baseBody = BaseBody(
            Settings.Account.userId,
            Settings.Account.clientId,
            Settings.Account.token,
            overtimeEntity
        )
        val requestBody = mGson.change2Body(baseBody)
        mUserRepository.addTempOvertime(requestBody)
    }

    fun queryUserLocalShift(date: String?, userId: String?): LiveData<UserShiftDateBody> = emit {
        // Both fields may be null. This userId names the user whose shift is queried and is
        // separate from the account userId in the wrapper.
        val userScheduleEntity = LocalShiftEntity(
            date = date,
            userId = userId
        )
        val baseBody = BaseBody(
            Settings.Account.userId,
            Settings.Account.clientId,
            Settings.Account.token,
            userScheduleEntity
        )
        val requestBody = mGson.change2Body(baseBody)
        mUserRepository.queryUserLocalShift(requestBody)
    }

    fun logExamineDispose(
        logId: String,
        imageList: List<Bitmap>,
        remark: String,
        coordinates: String?,
        disposeLocation: String?,
        disposeLocationName: String?
    ): LiveData<ResponseBody> = emit {
        // Encode every photo as Base64; an empty photo list yields an empty list
        val base64Ext: BooleanExt<List<String>> = if (imageList.isNotEmpty()) {
            // Photos are encoded in list order, one Base64 string per bitmap, so base64List[i]
            // matches imageList[i].
            Success(ArrayList<String>().apply {
                for (photo in imageList) {
                    add(BitmapUtils.bitmapToBase64(photo))
                }
            })
        } else {
            OtherWise
        }
        // The upload always gets a list, never null: an empty list when no photos were given.
        val base64List = when (base64Ext) {
            is Success -> base64Ext.data
            OtherWise -> emptyList()
        }
        val logExamineDisposeEntity = LogExamineDisposeEntity(
            logId = logId,
            base64List = base64List,
            remark = remark,
            coordinates = coordinates,
            disposeLocation = disposeLocation,
            disposeLocationName = disposeLocationName
        )
        val baseBody = BaseBody(
            Settings.Account.userId,
            Settings.Account.clientId,
            Settings.Account.token,
            logExamineDisposeEntity
        )
        val requestBody = mGson.change2Body(baseBody)
        mUserRepository.logExamineDispose(requestBody)
    }

}
