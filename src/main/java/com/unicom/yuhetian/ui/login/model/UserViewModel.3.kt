package com.unicom.yuhetian.ui.login.model

import androidx.lifecycle.LiveData
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.DcRecordBody
import com.unicom.yuhetian.ui.others.body.DispatchInfoBody
import com.unicom.yuhetian.ui.others.body.MsgDetailBody
import com.unicom.yuhetian.ui.others.body.PbDetailBody
import com.unicom.yuhetian.ui.others.body.StationListBody
import com.unicom.yuhetian.ui.others.body.WxDetailBody
import com.unicom.yuhetian.ui.others.body.WxGhDetailBody
import com.unicom.yuhetian.ui.others.entity.DeptEntity
import com.unicom.yuhetian.ui.others.entity.DispatchIdEntity
import com.unicom.yuhetian.ui.others.entity.DisposeListEntity
import com.unicom.yuhetian.ui.others.entity.IdEntity
import com.unicom.yuhetian.ui.others.entity.MonthSchedule
import com.unicom.yuhetian.ui.others.entity.MsgIdEntity

/**
 * Every request wraps its payload in a BaseBody that carries the account's userId, clientId and
 * token. It is turned into a body with getMGson() before it goes to the repository.
 */
class UserViewModel(private val mUserRepository: UserRepository): BaseViewModel() {
    /**
     * 消缺记录
     */
    fun logDisposeList(type: String, startTime: String, endTime: String, mPage: Int): LiveData<DcRecordBody> {
        // The account fields are read inside the emit block. They take the values Settings.Account
        // holds when the block runs, not when this method was called.
        return emit {
            // Page size is fixed at 20. Only mPage changes between calls, so paging must step
            // mPage rather than the size.
            change2Body(getMGson(), BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                DisposeListEntity(type, startTime, endTime, mPage, 20))
            ).let { mUserRepository.logDisposeList(it) }
        }
    }

    /**
     * 维修详情
     */
    fun eqMaintainDetail(id: String): LiveData<WxDetailBody> {
        return emit {
            change2Body(getMGson(), BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                IdEntity(id))
            ).let { mUserRepository.eqMaintainDetail(it) }
        }
    }

    /**
     * 更换详情
     */
    fun eqReplaceDetail(id: String): LiveData<WxGhDetailBody> {
        return emit {
            change2Body(getMGson(), BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                IdEntity(id))
            ).let { mUserRepository.eqReplaceDetail(it) }
        }
    }

    /**
     * 获取调度单详情
     */
    fun getDispatchInfo(dispatchId: String): LiveData<DispatchInfoBody> {
        return emit {
            change2Body(getMGson(), BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                DispatchIdEntity(dispatchId))
            ).let { mUserRepository.getDispatchInfo(it) }
        }
    }

    /**
     * 站点列表
     */
    fun queryStationList(deptId: String): LiveData<StationListBody> {
        return emit {
            change2Body(getMGson(), BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                DeptEntity(deptId))
            ).let { mUserRepository.queryStationList(it) }
        }
    }

    /**
     * 月排班获取
     */
    fun queryUserMonthSchedule(month: String, shiftId: String, deptId: String): LiveData<PbDetailBody> {
        // All three arguments are Strings, so swapping month, shiftId or deptId still compiles but
        // sends the wrong field.
        return emit {
            change2Body(getMGson(), BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                MonthSchedule(month, shiftId, deptId))
            ).let { mUserRepository.queryUserMonthSchedule(it) }
        }
    }

    /**
     * APP消息详情
     */
    fun msgDetail(logId: String): LiveData<MsgDetailBody> {
        return emit {
            change2Body(getMGson(), BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                MsgIdEntity(logId))
            ).let { mUserRepository.msgDetail(it) }
        }
    }
}
