package com.unicom.yuhetian.ui.login.model

import androidx.lifecycle.LiveData
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.IllegalBody
import com.unicom.yuhetian.ui.others.body.LsjbItemBody
import com.unicom.yuhetian.ui.others.body.ReclaimDetailBody
import com.unicom.yuhetian.ui.others.body.TempOvertimeDetailBody
import com.unicom.yuhetian.ui.others.entity.AuditLeaveEntity
import com.unicom.yuhetian.ui.others.entity.LeaveLogIdEntity
import com.unicom.yuhetian.ui.others.entity.PageIllegalListEntity
import com.unicom.yuhetian.ui.others.entity.QueryTempOvertimeListEntity
import okhttp3.ResponseBody

class UserViewModel : BaseViewModel() {

    private val mUserRepository: UserRepository = UserRepository()

    /**
     * 分页查询违规记录列表
     */
    public fun pageIllegalList(stateList: List<String>,
                               deptIdList: ArrayList<String>,
                               page: Int,
                               startTime: String?,
                               endTime: String?,
                               keyWork: String?): LiveData<IllegalBody> {
        // Account fields are read inside the emit block, so they hold whatever Settings.Account
        // contains when the block runs, not when this method is called.
        return emit {
            // clientId is sent both inside this entity and in the outer BaseBody envelope. Null
            // startTime, endTime or keyWork are passed through unchanged.
            val entity = PageIllegalListEntity(Settings.Account.clientId,
                    stateList,
                    deptIdList,
                    page,
                    startTime,
                    endTime,
                    keyWork)
            // Every request is wrapped the same way: userId, clientId and token from
            // Settings.Account around the specific entity, then turned into a body with
            // getMGson().
            val body = BaseBody<PageIllegalListEntity>(Settings.Account.userId,
                    Settings.Account.clientId,
                    Settings.Account.token,
                    entity).change2Body(getMGson())

            mUserRepository.pageIllegalList(body)
        }
    }

    /**
     * 查询回收明细详情
     */
    public fun queryReclaimDetail(logId: String): LiveData<ReclaimDetailBody> {
        return emit {
            val entity = LeaveLogIdEntity(logId)
            val body = BaseBody<LeaveLogIdEntity>(Settings.Account.userId,
                    Settings.Account.clientId,
                    Settings.Account.token,
                    entity).change2Body(getMGson())

            mUserRepository.queryReclaimDetail(body)
        }
    }

    /**
     * 查询临时加班详情
     */
    public fun getTempOvertimeDetail(logId: String): LiveData<TempOvertimeDetailBody> {
        return emit {
            val entity = LeaveLogIdEntity(logId)
            val body = BaseBody<LeaveLogIdEntity>(Settings.Account.userId,
                    Settings.Account.clientId,
                    Settings.Account.token,
                    entity).change2Body(getMGson())

            mUserRepository.getTempOvertimeDetail(body)
        }
    }

    /**
     * 查询回收明细历史日志
     */
    public fun queryReclaimLog(deptId: String?, month: String?): LiveData<List<LsjbItemBody.DataBean.DataListBean>> {
        return emit {
            // Reuses the overtime-list request with scheduleType fixed to null, so only deptId and
            // month narrow the reclaim log query.
            val entity = QueryTempOvertimeListEntity(deptId, month, null)
            val body = BaseBody<QueryTempOvertimeListEntity>(Settings.Account.userId,
                    Settings.Account.clientId,
                    Settings.Account.token,
                    entity).change2Body(getMGson())

            mUserRepository.queryReclaimLog(body)
        }
    }

    /**
     * 查询临时加班列表
     */
    public fun queryTempOvertimeList(deptId: String?, month: String?,
                                     scheduleType: String?): LiveData<List<LsjbItemBody.DataBean.DataListBean>> {
        return emit {
            // Same entity and result type as queryReclaimLog; here scheduleType is passed through
            // as given.
            val entity = QueryTempOvertimeListEntity(deptId, month, scheduleType)
            val body = BaseBody<QueryTempOvertimeListEntity>(Settings.Account.userId,
                    Settings.Account.clientId,
                    Settings.Account.token,
                    entity).change2Body(getMGson())

            mUserRepository.queryTempOvertimeList(body)
        }
    }

    /**
     * 审核请假记录
     */
    public fun auditLeaveLogById(logId: String, state: String, auidtFlow: String): LiveData<ResponseBody> {
        return emit {
            // Arguments are passed in constructor order logId, state, auidtFlow; swapping the two
            // state strings would still compile.
            val entity = AuditLeaveEntity(logId, state, auidtFlow)
            val body = BaseBody<AuditLeaveEntity>(Settings.Account.userId,
                    Settings.Account.clientId,
                    Settings.Account.token,
                    entity).change2Body(getMGson())

            mUserRepository.auditLeaveLogById(body)
        }
    }
}
