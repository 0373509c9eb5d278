package com.unicom.yuhetian.ui.login.model

import androidx.lifecycle.LiveData
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.DcItemBody
import com.unicom.yuhetian.ui.others.body.PbErrorBody
import com.unicom.yuhetian.ui.others.body.SelectPbUserBody
import com.unicom.yuhetian.ui.others.body.ShiftUserBody
import com.unicom.yuhetian.ui.others.entity.AddExamineEntity
import com.unicom.yuhetian.ui.others.entity.AddScheduleDealEntity
import com.unicom.yuhetian.ui.others.entity.ExamineEntity
import com.unicom.yuhetian.ui.others.entity.LogIdEntity
import com.unicom.yuhetian.ui.others.entity.QueryPbUserEntity
import com.unicom.yuhetian.ui.others.entity.ScheduleDealUserEntity
import com.unicom.yuhetian.ui.others.entity.ShiftIdEntity
import okhttp3.ResponseBody

/**
 * Every request follows the same steps. It builds an entity, wraps it in BaseBody with the current
 * account's userId, clientId and token, and serializes it with change2Body and getMGson().
 */
class UserViewModel : BaseViewModel() {

    private val mUserRepository: UserRepository = UserRepository()

    fun queryLogDetail(
        logId: String
    ): LiveData<ResponseBody> {
        return emit {
            val userScheduleEntity =
                LogIdEntity(
                    id = logId
                )
            val baseBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, userScheduleEntity
            )
            mUserRepository.queryLogDetail(
                change2Body(
                    getMGson(),
                    baseBody
                )
            )
        }
    }

    fun addExamine(
        deptId: String?, name: String, endTime: String?,
        content: String?, shiftId: String?, receiveUserId: String?,
        type: String, userList: List<String>
    ): LiveData<ResponseBody> {
        return emit {
            // The entity's constructor is positional and its order differs from this method's
            // parameters: shiftId comes before endTime, and content comes before userList.
            // Reordering either side silently swaps fields.
            val userScheduleEntity =
                AddExamineEntity(
                    deptId,
                    name,
                    shiftId,
                    endTime,
                    receiveUserId,
                    type,
                    content,
                    userList
                )
            val baseBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, userScheduleEntity
            )
            mUserRepository.addExamine(
                change2Body(
                    getMGson(),
                    baseBody
                )
            )
        }
    }

    fun queryExamineList(
        startTime: String?,
        endTime: String?,
        deptIdList: List<String>,
        page: Int,
        typeName: String? = null
    ):
            LiveData<List<DcItemBody.DataBean.AtExamineLogListBean>> {
        return emit {
            var receiveUserId: String? = null //发给我的
            if (typeName != null) {
                // receiveUserId is set only when typeName is non-null and contains neither "全部"
                // nor "我发布的". A null typeName leaves every filter below null.
                if (!typeName.contains("全部") && !typeName.contains("我发布的")) {
                    receiveUserId = Settings.Account.userId
                }
            }
            // issueUserId and receiveUserId are never both set, because a name containing "我发布的"
            // skips the receiver filter above.
            val issueUserId =
                if (typeName != null && typeName.contains("我发布的")) Settings.Account.userId else null
            // A name containing "系统任务" also restricts type to "N". Since it has neither excluded
            // word, it keeps the receiver filter as well.
            val typeList = if (typeName != null && typeName.contains("系统任务")) {
                arrayListOf("N")
            } else null
            // Pages hold a fixed 20 rows. The same page number also goes to the repository
            // separately below.
            val userScheduleEntity =
                ExamineEntity(
                    startTime = startTime,
                    endTime = endTime,
                    deptIds = deptIdList,
                    issueUserId = issueUserId,
                    pageNum = page,
                    pageSize = 20,
                    receiveUserId = receiveUserId,
                    type = typeList
                )
            val baseBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, userScheduleEntity
            )
            mUserRepository.queryExamineList(
                change2Body(
                    getMGson(),
                    baseBody
                ), page
            )
        }
    }

    fun addScheduleDeal(
        dateList: List<String>,
        shiftList: List<String>,
        deptId: String,
        userList: List<ScheduleDealUserEntity>
    ): LiveData<PbErrorBody> {
        return emit {
            val userScheduleEntity =
                AddScheduleDealEntity(
                    dateList = dateList,
                    deptId = deptId,
                    shiftList = shiftList,
                    userIdList = userList
                )
            val baseBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, userScheduleEntity
            )
            mUserRepository.addScheduleDeal(
                change2Body(
                    getMGson(),
                    baseBody
                )
            )
        }
    }

    fun getShiftUser(shiftId: String): LiveData<ShiftUserBody> {
        return emit {
            val userScheduleEntity = ShiftIdEntity(shiftId = shiftId)
            val baseBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, userScheduleEntity
            )
            mUserRepository.getShiftUser(
                change2Body(
                    getMGson(),
                    baseBody
                )
            )
        }
    }

    fun queryPbUserList(
        startTime: String?, endTime: String?, userType: String?
    ): LiveData<SelectPbUserBody> {
        return emit {
            // The department always comes from the logged-in account, never from a caller
            // argument.
            val userScheduleEntity = QueryPbUserEntity(
                Settings.Account.deptId,
                startTime, endTime,
                userType
            )
            val baseBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, userScheduleEntity
            )
            // The repository method name differs from this method's name.
            mUserRepository.queryUserList(
                change2Body(
                    getMGson(),
                    baseBody
                )
            )
        }
    }
}
