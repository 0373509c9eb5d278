package com.unicom.yuhetian.ui.login.model

import androidx.lifecycle.LiveData
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings.Account
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.PbDetailBody
import com.unicom.yuhetian.ui.others.body.PbItemBody
import com.unicom.yuhetian.ui.others.body.RegionListBody
import com.unicom.yuhetian.ui.others.body.ShiftListBody
import com.unicom.yuhetian.ui.others.entity.AddScheduleEntity2
import com.unicom.yuhetian.ui.others.entity.AddScheduleSalaryEntity2
import com.unicom.yuhetian.ui.others.entity.DeptIdEntity
import com.unicom.yuhetian.ui.others.entity.ScheduleEntity
import com.unicom.yuhetian.ui.others.entity.UserScheduleEntity
import com.unicom.yuhetian.ui.others.entity.WorkLogRelevanceIdEntity
import okhttp3.ResponseBody

/**
 * Each query wraps its payload entity in a BaseBody with the Account credentials, serializes it
 * with mGson and exposes the repository result as LiveData through emit.
 */
class UserViewModel : BaseViewModel() {

    private val mUserRepository =
        UserRepository()

    /**
     * Account fields are read inside the emit block, so each request carries the values Account
     * holds when the block runs, not when this ViewModel was created.
     */
    fun queryScheduleList(page: Int, deptId: String?, dateTime: String?): LiveData<PbItemBody> = emit {
        // Int.MAX_VALUE fills the fourth field, while page comes from the caller.
        val scheduleEntity = ScheduleEntity(dateTime, deptId, page, Int.MAX_VALUE)
        val baseBody = BaseBody(
            Account.userId,
            Account.clientId,
            Account.token,
            scheduleEntity
        )
        val requestBody = mGson.change2Body(baseBody)
        // page goes to the repository separately as well as inside the serialized entity.
        mUserRepository.queryScheduleList(body = requestBody, page)

    }

    fun queryShiftList(deptId: String?, month: String?): LiveData<ShiftListBody> = emit {
        val deptIdEntity = DeptIdEntity(deptId, month)
        val baseBody = BaseBody(
            Account.userId,
            Account.clientId,
            Account.token,
            deptIdEntity
        )
        val requestBody = mGson.change2Body(baseBody)
        mUserRepository.queryShiftList(body = requestBody)
    }

    fun queryRegionList(deptId: String): LiveData<RegionListBody> = emit {
        // Only deptId is named here, so DeptIdEntity's other field keeps its default value.
        val deptIdEntity = DeptIdEntity(deptId = deptId)
        val baseBody = BaseBody(
            Account.userId,
            Account.clientId,
            Account.token,
            deptIdEntity
        )
        val requestBody = mGson.change2Body(baseBody)
        mUserRepository.queryWorkArea(
            body = requestBody
        )
    }

    /**
     * shiftList and salaryList are put into the entity as given, so an empty list is sent as-is.
     */
    fun addSchedule(
        date: String?,
        shiftList: MutableList<String>,
        salaryList: MutableList<AddScheduleSalaryEntity2>,
        userId: String?
    ): LiveData<ResponseBody> = emit {
        val userScheduleEntity = AddScheduleEntity2(date, shiftList, salaryList, userId)
        val baseBody = BaseBody(
            Account.userId,
            Account.clientId,
            Account.token,
            userScheduleEntity
        )
        val requestBody = mGson.change2Body(baseBody)
        mUserRepository.addSchedule(requestBody)
    }

    fun queryUserScheduleDetail(dateTime: String?, userId: String?): LiveData<PbDetailBody> = emit {
        val userScheduleEntity = UserScheduleEntity(dateTime, userId)
        val baseBody = BaseBody(
            Account.userId,
            Account.clientId,
            Account.token,
            userScheduleEntity
        )
        val requestBody = mGson.change2Body(baseBody)
        mUserRepository.queryUserScheduleDetail(requestBody)
    }

    fun deleteSchedule(shiftId: String?, date: String?, userId: String?): LiveData<ResponseBody> = emit {
        val workLogRelevanceIdEntity = WorkLogRelevanceIdEntity(shiftId, date, userId)
        val baseBody = BaseBody(
            Account.userId,
            Account.clientId,
            Account.token,
            workLogRelevanceIdEntity
        )
        val requestBody = mGson.change2Body(baseBody)
        mUserRepository.deleteSchedule(requestBody)
    }
}
