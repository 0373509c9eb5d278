package com.unicom.yuhetian.ui.login.model

import androidx.lifecycle.LiveData
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.BaseCodeBody
import com.unicom.yuhetian.ui.others.body.DailyUserBody
import com.unicom.yuhetian.ui.others.body.DeptInfoBody
import com.unicom.yuhetian.ui.others.body.MonthShiftBody
import com.unicom.yuhetian.ui.others.body.PbErrorBody
import com.unicom.yuhetian.ui.others.body.StationBody
import com.unicom.yuhetian.ui.others.body.WorkUserListBody
import com.unicom.yuhetian.ui.others.entity.DeptIdEntity
import com.unicom.yuhetian.ui.others.entity.DeptIdWorkEntity
import com.unicom.yuhetian.ui.others.entity.SaveSchedule
import com.unicom.yuhetian.ui.others.entity.ShiftIdEntity2
import com.unicom.yuhetian.ui.others.entity.ShiftIdEntity3
import com.unicom.yuhetian.ui.others.entity.ShiftIdEntity4

// View model whose methods expose user, department, schedule and shift queries
// from the repository as live data.
class UserViewModel : BaseViewModel() {

    /**
     * Must be assigned before any method below runs its block; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUserRepository: UserRepository

    /**
     * The list is handed to the entity as given, so an empty list still goes out as the request
     * payload.
     */
    fun emptyWorklog(deptId: String?, shiftId: String?, list: MutableList<String>): LiveData<BaseCodeBody> {
        return emit {
            val logIdEntity = DeptIdWorkEntity(deptId, shiftId, list)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = logIdEntity
            )
            // Every request wraps its entity in the same envelope of account id, client id and
            // token before conversion, so a blank token still produces a request.
            val change2Body = getMGson().change2Body(baseBody)
            mUserRepository.emptyWorklog(change2Body)

        }
    }

    fun getWorkUserList(mDeptId: String?): LiveData<WorkUserListBody?>{
        return emit {
            val logIdEntity = DeptIdEntity(mDeptId)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = logIdEntity
            )
            val change2Body = getMGson().change2Body(baseBody)
            mUserRepository.getWorkUserList(change2Body)
        }
    }

    fun getDeptInfoById(mDeptId: String?): LiveData<DeptInfoBody?>{
        return emit {
            val logIdEntity = DeptIdEntity(mDeptId)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = logIdEntity
            )
            val change2Body = getMGson().change2Body(baseBody)
            mUserRepository.getDeptInfoById(change2Body)
        }
    }

    /**
     * The userId argument goes into the entity, while the envelope keeps the account's own userId,
     * so the two may differ.
     */
    fun saveSchedule(date: String?, shiftId: String?, stationId: String?, userId: String?, operateType: String): LiveData<PbErrorBody?>{
        return emit {
            // The department always comes from the account, not from the caller.
            val logIdEntity = SaveSchedule(date, shiftId, stationId, userId, Settings.Account.deptId, operateType)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = logIdEntity
            )
            val change2Body = getMGson().change2Body(baseBody)
            mUserRepository.saveSchedule(change2Body)
        }
    }

    fun queryScheduleByMonthShift(shiftId: String?, deptId: String?, month: String?): LiveData<MonthShiftBody?> {
        return  emit {
            // Here the department comes from the caller, unlike saveSchedule and
            // queryDailySchedule.
            val logIdEntity = ShiftIdEntity4(shiftId, deptId, month)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = logIdEntity
            )
            val change2Body = getMGson().change2Body(baseBody)
            mUserRepository.queryScheduleByMonthShift(change2Body)
        }
    }

    //获取某单位按天的排班
    fun queryDailySchedule(shiftId: String?, stationId: String?, date: String?): LiveData<DailyUserBody?>{
        return emit {
            // The department is taken from the account, so a caller cannot query another
            // department's daily schedule.
            val logIdEntity = ShiftIdEntity3(shiftId, Settings.Account.deptId ,stationId, date)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = logIdEntity
            )
            val change2Body = getMGson().change2Body(baseBody)
            mUserRepository.queryDailySchedule(change2Body)
        }
    }

    fun queryStationByShift(shiftId: String?, month: String?, deptId: String?, date: String?): LiveData<StationBody?>{
        return emit {
            // The arguments are passed by position, so the entity's field order (shift, month,
            // department, date) must match this call.
            val logIdEntity = ShiftIdEntity2(shiftId, month, deptId, date)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = logIdEntity
            )
            val change2Body = getMGson().change2Body(baseBody)
            mUserRepository.queryStationByShift(change2Body)
        }
    }

}
