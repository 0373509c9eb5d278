package com.unicom.yuhetian.ui.login.model

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.obnotra.arcfacelib.util.BitmapUtils
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.OtherWise
import com.unicom.yuhetian.ext.Success
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.LeaveLogBody
import com.unicom.yuhetian.ui.others.body.LeaveLogDetailBody
import com.unicom.yuhetian.ui.others.body.LeaveTimeBody
import com.unicom.yuhetian.ui.others.entity.AddDispatchEntity
import com.unicom.yuhetian.ui.others.entity.AddLeaveApplyEntity
import com.unicom.yuhetian.ui.others.entity.GetLeaveTimeEntity
import com.unicom.yuhetian.ui.others.entity.LeaveEntity
import com.unicom.yuhetian.ui.others.entity.LeaveLogEntity
import com.unicom.yuhetian.ui.others.entity.LeaveLogIdEntity
import okhttp3.ResponseBody

// This file is an excerpt of UserViewModel, covering its leave log, leave time
// and dispatch request functions. Members used here but declared elsewhere:
//   private fun getMGson(): Gson
class UserViewModel : BaseViewModel() {
    /**
     * Created on first use and then reused for every request from this ViewModel.
     */
    private val mUserRepository: UserRepository by lazy { UserRepository() }

    fun queryLeaveLogById(logId: String): LiveData<LeaveLogDetailBody> = emit {
        val mLeaveLogIdEntity = LeaveLogIdEntity(logId)
        // Every request is wrapped with the current Settings.Account credentials rather than any
        // caller-supplied identity.
        val mBaseBody = BaseBody(Settings.Account.userId,
                Settings.Account.clientId,
                Settings.Account.token,
                mLeaveLogIdEntity)
        mUserRepository.queryLeaveLogById(change2Body(getMGson(), mBaseBody))
    }

    fun queryLeaveLog(userId: String, logType: String, dateTime: String, page: Int): LiveData<List<LeaveLogBody.DataBean.LeaveListBean>> =
            emit {
                // userId here selects whose logs to fetch and may differ from the signed-in
                // account.
                val mLeaveLogEntity = LeaveLogEntity(userId, logType, dateTime, page)
                val mBaseBody = BaseBody(Settings.Account.userId,
                        Settings.Account.clientId,
                        Settings.Account.token,
                        mLeaveLogEntity)
                // page is sent twice: inside the request entity, and separately to the repository
                // call.
                mUserRepository.queryLeaveLog(change2Body(getMGson(), mBaseBody), page)
            }

    fun addLeaveApply(leaveUserId: String, origin: String, proveImgList: List<Bitmap>, startTime: String, endTime: String, durationTime: String, type: String?): LiveData<ResponseBody> =
            emit {
                // Encode the proof photos as Base64, or send an empty list when there are none
                val mPhotoResult = if (proveImgList.isNotEmpty()) {
                    Success(mutableListOf<String>().apply {
                        proveImgList.forEach {
                            // Photos are encoded in the order given, so the server receives them
                            // in the same order as proveImgList.
                            add(BitmapUtils.bitmapToBase64(it))
                        }
                    })
                } else {
                    OtherWise
                }
                // Both cases yield a list, so an applicant with no photos still sends an empty
                // array rather than omitting the field.
                val mPhotoList = when (mPhotoResult) {
                    is Success -> mPhotoResult.data
                    OtherWise -> emptyList<String>()
                }
                // type may be null and is passed through unchanged.
                val mLeaveEntity = LeaveEntity(startTime, endTime, durationTime, type)
                // The applicant is always the signed-in account, while leaveUserId names whose
                // leave it is. The single time range goes in as a one-element list.
                val mAddLeaveApplyEntity = AddLeaveApplyEntity(Settings.Account.userId, leaveUserId, origin, mPhotoList, arrayListOf(mLeaveEntity))
                val mBaseBody = BaseBody(Settings.Account.userId,
                        Settings.Account.clientId,
                        Settings.Account.token,
                        mAddLeaveApplyEntity)
                mUserRepository.addLeaveApply(change2Body(getMGson(), mBaseBody))
            }

    fun getLeaveTime(userId: String, startTime: String, endTime: String): LiveData<LeaveTimeBody> =
            emit {
                val mGetLeaveTimeEntity = GetLeaveTimeEntity(userId, startTime, endTime)
                val mBaseBody = BaseBody(Settings.Account.userId,
                        Settings.Account.clientId,
                        Settings.Account.token,
                        mGetLeaveTimeEntity)
                mUserRepository.getLeaveTime(change2Body(getMGson(), mBaseBody))
            }

    fun addDispatch(startTime: String, endTime: String, userIds: List<String>, jsDeptIds: List<String>, costBearing: String, remark: String): LiveData<ResponseBody> =
            emit {
                // The signed-in userId and clientId are written into the entity as well as into
                // the envelope below.
                val mAddDispatchEntity = AddDispatchEntity(startTime, endTime, Settings.Account.userId, Settings.Account.clientId, userIds, jsDeptIds, costBearing, remark)
                val mBaseBody = BaseBody(Settings.Account.userId,
                        Settings.Account.clientId,
                        Settings.Account.token,
                        mAddDispatchEntity)
                mUserRepository.addDispatch(change2Body(getMGson(), mBaseBody))
            }
}
