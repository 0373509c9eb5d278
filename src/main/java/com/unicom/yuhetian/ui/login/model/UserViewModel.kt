/*
 * Connects the app's screens to UserRepository for user, department, schedule, attendance,
 * equipment, leave, dispatch, examine and face operations. Most methods follow the same path:
 * build a request entity, wrap it in BaseBody with the credentials held in Settings.Account,
 * serialize it with the lazily created mGson through change2Body, and return the repository result
 * from an emit block as LiveData. Methods that only write, and whose result the caller does not
 * need, use launch instead. Department data is cached in a local table: getDeptList2 and
 * getDeptListData refill it from the server, and the other department getters read only that
 * table. Shared state sits in Settings.Account (token, deptId, lastScope), which resetLogin
 * refreshes after a silent re-login, and in mutliState and deptLive, which getDeptList posts to.
 */
package com.unicom.yuhetian.ui.login.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.GsonBuilder
import com.obnotra.arcfacelib.model.FaceRegisterInfo
import com.obnotra.arcfacelib.util.BitmapUtils
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.base.viewmodel.UpdateState
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.constants.Settings.Account
import com.unicom.yuhetian.data.db.dept.Dept
import com.unicom.yuhetian.data.db.examine.Examine
import com.unicom.yuhetian.data.db.examine.ExamineDetail
import com.unicom.yuhetian.data.db.examine.ExamineRecord
import com.unicom.yuhetian.data.db.user.User
import com.unicom.yuhetian.data.storage.Preference
import com.unicom.yuhetian.ext.BooleanExt
import com.unicom.yuhetian.ext.OtherWise
import com.unicom.yuhetian.ext.Success
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.face.TxFaceBody
import com.unicom.yuhetian.ui.login.entity.BdChannelEntity
import com.unicom.yuhetian.ui.login.entity.LoginBody
import com.unicom.yuhetian.ui.login.entity.LoginEntity
import com.unicom.yuhetian.ui.login.entity.UserInfoEntity
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.AttendLogBody
import com.unicom.yuhetian.ui.others.body.BaseCodeBody
import com.unicom.yuhetian.ui.others.body.DailyUserBody
import com.unicom.yuhetian.ui.others.body.DcItemBody
import com.unicom.yuhetian.ui.others.body.DcRecordBody
import com.unicom.yuhetian.ui.others.body.DeptInfoBody
import com.unicom.yuhetian.ui.others.body.DispatchInfoBody
import com.unicom.yuhetian.ui.others.body.ElectricBody
import com.unicom.yuhetian.ui.others.body.EquipBody
import com.unicom.yuhetian.ui.others.body.EquipmentBody
import com.unicom.yuhetian.ui.others.body.HandleIllegalBody
import com.unicom.yuhetian.ui.others.body.IllegalBody
import com.unicom.yuhetian.ui.others.body.KqDetailBody
import com.unicom.yuhetian.ui.others.body.KqItemDetailItemBody
import com.unicom.yuhetian.ui.others.body.LeaveLogBody
import com.unicom.yuhetian.ui.others.body.LeaveLogDetailBody
import com.unicom.yuhetian.ui.others.body.LeaveTimeBody
import com.unicom.yuhetian.ui.others.body.LogMonthBody
import com.unicom.yuhetian.ui.others.body.LsjbItemBody
import com.unicom.yuhetian.ui.others.body.ModifyKqBody
import com.unicom.yuhetian.ui.others.body.MonthShiftBody
import com.unicom.yuhetian.ui.others.body.MsgDetailBody
import com.unicom.yuhetian.ui.others.body.NewKqStateBody
import com.unicom.yuhetian.ui.others.body.PbDetailBody
import com.unicom.yuhetian.ui.others.body.PbErrorBody
import com.unicom.yuhetian.ui.others.body.PbItemBody
import com.unicom.yuhetian.ui.others.body.ReclaimDetailBody
import com.unicom.yuhetian.ui.others.body.RegionListBody
import com.unicom.yuhetian.ui.others.body.SbGhBody
import com.unicom.yuhetian.ui.others.body.SbWxBody
import com.unicom.yuhetian.ui.others.body.SelectPbUserBody
import com.unicom.yuhetian.ui.others.body.ShiftListBody
import com.unicom.yuhetian.ui.others.body.ShiftUserBody
import com.unicom.yuhetian.ui.others.body.StationBody
import com.unicom.yuhetian.ui.others.body.StationListBody
import com.unicom.yuhetian.ui.others.body.TempOvertimeDetailBody
import com.unicom.yuhetian.ui.others.body.TempSalaryBody
import com.unicom.yuhetian.ui.others.body.ThreadRegisUserBody
import com.unicom.yuhetian.ui.others.body.UserFaceBody
import com.unicom.yuhetian.ui.others.body.UserInfoListBody
import com.unicom.yuhetian.ui.others.body.UserListBody
import com.unicom.yuhetian.ui.others.body.UserPbShiftBody
import com.unicom.yuhetian.ui.others.body.UserPbStationBody
import com.unicom.yuhetian.ui.others.body.UserSalaryBody
import com.unicom.yuhetian.ui.others.body.UserShiftDateBody
import com.unicom.yuhetian.ui.others.body.UserShiftDetailBody
import com.unicom.yuhetian.ui.others.body.WorkUserListBody
import com.unicom.yuhetian.ui.others.body.WxDetailBody
import com.unicom.yuhetian.ui.others.body.WxGhDetailBody
import com.unicom.yuhetian.ui.others.body.XmzyItemBody
import com.unicom.yuhetian.ui.others.body.ZygjBody
import com.unicom.yuhetian.ui.others.body.ZyycDetialBody
import com.unicom.yuhetian.ui.others.entity.AddDispatchEntity
import com.unicom.yuhetian.ui.others.entity.AddExamineEntity
import com.unicom.yuhetian.ui.others.entity.AddLeaveApplyEntity
import com.unicom.yuhetian.ui.others.entity.AddScheduleDealEntity
import com.unicom.yuhetian.ui.others.entity.AddScheduleEntity2
import com.unicom.yuhetian.ui.others.entity.AddScheduleSalaryEntity2
import com.unicom.yuhetian.ui.others.entity.AttendResultEntity
import com.unicom.yuhetian.ui.others.entity.AuditLeaveEntity
import com.unicom.yuhetian.ui.others.entity.BindAtEquipEntity
import com.unicom.yuhetian.ui.others.entity.CopyWorkEntity
import com.unicom.yuhetian.ui.others.entity.DeptEntity
import com.unicom.yuhetian.ui.others.entity.DeptIdEntity
import com.unicom.yuhetian.ui.others.entity.DeptIdListEntity
import com.unicom.yuhetian.ui.others.entity.DeptIdWorkEntity
import com.unicom.yuhetian.ui.others.entity.DeptPageEntity
import com.unicom.yuhetian.ui.others.entity.DispatchIdEntity
import com.unicom.yuhetian.ui.others.entity.DispatchLogEntity
import com.unicom.yuhetian.ui.others.entity.DisposeListEntity
import com.unicom.yuhetian.ui.others.entity.ElectricListEntity
import com.unicom.yuhetian.ui.others.entity.EqMaintainEntity
import com.unicom.yuhetian.ui.others.entity.EqReplaceEntity
import com.unicom.yuhetian.ui.others.entity.EquipNumEntity
import com.unicom.yuhetian.ui.others.entity.ExamineEntity
import com.unicom.yuhetian.ui.others.entity.FaceEntity
import com.unicom.yuhetian.ui.others.entity.GetLeaveTimeEntity
import com.unicom.yuhetian.ui.others.entity.HandleIllegalEntity
import com.unicom.yuhetian.ui.others.entity.HandleIllegalListEntity
import com.unicom.yuhetian.ui.others.entity.IdEntity
import com.unicom.yuhetian.ui.others.entity.IllegalEntity
import com.unicom.yuhetian.ui.others.entity.LeaveEntity
import com.unicom.yuhetian.ui.others.entity.LeaveLogEntity
import com.unicom.yuhetian.ui.others.entity.LeaveLogIdEntity
import com.unicom.yuhetian.ui.others.entity.LocalShiftEntity
import com.unicom.yuhetian.ui.others.entity.LogExamineDisposeEntity
import com.unicom.yuhetian.ui.others.entity.LogIdEntity
import com.unicom.yuhetian.ui.others.entity.MonthSchedule
import com.unicom.yuhetian.ui.others.entity.MsgIdEntity
import com.unicom.yuhetian.ui.others.entity.OperTrackEntity
import com.unicom.yuhetian.ui.others.entity.OvertimeEntity
import com.unicom.yuhetian.ui.others.entity.PageEntity
import com.unicom.yuhetian.ui.others.entity.PageIllegalListEntity
import com.unicom.yuhetian.ui.others.entity.PushMsgEntity
import com.unicom.yuhetian.ui.others.entity.QueryPbUserEntity
import com.unicom.yuhetian.ui.others.entity.QueryTempOvertimeListEntity
import com.unicom.yuhetian.ui.others.entity.QueryUserSalaryEntity
import com.unicom.yuhetian.ui.others.entity.QueryUserSalaryEntity2
import com.unicom.yuhetian.ui.others.entity.ReclaimEntity
import com.unicom.yuhetian.ui.others.entity.SaveSchedule
import com.unicom.yuhetian.ui.others.entity.ScheduleDealUserEntity
import com.unicom.yuhetian.ui.others.entity.ScheduleEntity
import com.unicom.yuhetian.ui.others.entity.ScheduleEntity2
import com.unicom.yuhetian.ui.others.entity.ShiftIdEntity
import com.unicom.yuhetian.ui.others.entity.ShiftIdEntity2
import com.unicom.yuhetian.ui.others.entity.ShiftIdEntity3
import com.unicom.yuhetian.ui.others.entity.ShiftIdEntity4
import com.unicom.yuhetian.ui.others.entity.StationUserEntity
import com.unicom.yuhetian.ui.others.entity.SynUserEntity
import com.unicom.yuhetian.ui.others.entity.SynUserListEntity
import com.unicom.yuhetian.ui.others.entity.UploadFaceLogoEntity
import com.unicom.yuhetian.ui.others.entity.UploadRecordFaceLogoEntity
import com.unicom.yuhetian.ui.others.entity.UserDeptEntity
import com.unicom.yuhetian.ui.others.entity.UserIdEntity
import com.unicom.yuhetian.ui.others.entity.UserIdMonthEntity
import com.unicom.yuhetian.ui.others.entity.UserIdMonthListEntity
import com.unicom.yuhetian.ui.others.entity.UserListEntity
import com.unicom.yuhetian.ui.others.entity.UserScheduleEntity
import com.unicom.yuhetian.ui.others.entity.UserScheduleMonthDateCardEntity
import com.unicom.yuhetian.ui.others.entity.UserScheduleMonthDateEntity
import com.unicom.yuhetian.ui.others.entity.UserScheduleMonthEntity
import com.unicom.yuhetian.ui.others.entity.UserScheduleStateEntity
import com.unicom.yuhetian.ui.others.entity.WorkLogRelevanceIdEntity
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.ui.others.items.DeptItemDb
import com.unicom.yuhetian.ui.others.model.PbCheckUserModel
import com.unicom.yuhetian.utils.Md5Util
import okhttp3.ResponseBody
import org.json.JSONArray

/**
 * Every request goes through the injected repository. The class's own state is limited to
 * mutliState, deptLive and the lazily built mGson, so separate calls share nothing else here.
 */
class UserViewModel(private val mUserRepository: UserRepository): BaseViewModel(){
   /**
    * Holds the msg text from the most recent getDeptList reply. It starts with the "no data yet"
    * text 暂无数据, so an observer has something to show before any reply arrives. Because it uses
    * postValue, it can be updated from the emit block.
    */
   val mutliState = MutableLiveData<String>("暂无数据")
   /**
    * Receives the parent id of the department whose name matched the deptName given to
    * getDeptList, or 0 when the match is a top-level (flag) department. It starts at 0, so "no
    * match yet" and "matched a top-level department" look the same to an observer.
    */
   val deptLive = MutableLiveData<Int>(0)

   //人员操作信息
   fun getUserWorklog(userId: String?, month: String?, list: MutableList<String>?): LiveData<UserPbStationBody> {
      // The user, month and extra string list go into one UserIdMonthListEntity unchanged, nulls
      // included. The envelope uses the logged-in account's ids and token, not the userId
      // argument.
      return emit {
         val idMonthListEntity=UserIdMonthListEntity(userId, month, list)
         val baseBody=BaseBody(Settings.Account.userId,Settings.Account.clientId,Settings.Account.token,idMonthListEntity)
         val user = mUserRepository.getUserWorklog(
            mGson.change2Body(baseBody)
         )
         user
      }
   }

   //月度排班详情
   fun getMonthShift(userId: String?, month: String?): LiveData<UserPbShiftBody> {
      // The request is built inline, but it has the same shape as the others: the caller's account
      // credentials around a UserIdMonthEntity. The reply is returned as the LiveData value
      // without any check of its code.
      return emit {
         val monthShift = mUserRepository.getMonthShift(
            mGson.change2Body(BaseBody(
               Settings.Account.userId,
               Settings.Account.clientId,
               Settings.Account.token,
               UserIdMonthEntity(
                  userId,
                  month
               )
            ))
         )
         monthShift
      }
   }

   //查询用户排班
   fun queryUserShift(userId: String?): LiveData<UserShiftDetailBody> {
      // Only the target userId is sent. The department and date range are left to the server,
      // since UserIdEntity carries nothing else.
      return emit {
         val userShift = mUserRepository.queryUserShift(
            mGson.change2Body(BaseBody(
               Settings.Account.userId,
               Settings.Account.clientId,
               Settings.Account.token,
               UserIdEntity(
                  userId
               )
            ))
         )
         userShift
      }
   }

   //绑定值班终端
   fun bindAtEquip(userId: String?, imei: String?,isVerify:Boolean?): LiveData<BaseCodeBody> {
      // isVerify is sent as given, including null. The BaseCodeBody reply is passed on without
      // inspection, so the caller checks whether the binding succeeded.
      return emit {
         val bindAtEquip = mUserRepository.bindAtEquip(
            mGson.change2Body(BaseBody(
               Settings.Account.userId,
               Settings.Account.clientId,
               Settings.Account.token,
               BindAtEquipEntity(
                  userId,
                  imei,isVerify
               )
            ))
         )
         bindAtEquip
      }
   }

   //复制工作
   fun copyWorklog(deptId: String?, shiftId: String?, dateList: List<String>, model: PbCheckUserModel): LiveData<BaseCodeBody> {
      return emit {
         // Builds one StationUserEntity per key of model.map. Each value is copied with
         // toMutableList, so later changes to the model do not alter this request, and a key whose
         // value is null is sent with a null user list. For example, a map {"s1": [u1, u2]} gives
         // [StationUserEntity("s1", [u1, u2])], in the map's own key order.
         var stationUserList= mutableListOf<StationUserEntity>()
         for (key in model.map.keys){
           stationUserList.add(StationUserEntity(key,model.map[key]?.toMutableList()))
         }
         val copyWorklog = mUserRepository.copyWorklog(
            mGson.change2Body(BaseBody(
               Settings.Account.userId,
               Settings.Account.clientId,
               Settings.Account.token,
               CopyWorkEntity(deptId,shiftId,dateList,stationUserList)
            ))
         )
         copyWorklog
      }
   }

   //获取用户详情
   fun getUserDetailInfo(userList: List<String>): LiveData<ThreadRegisUserBody> {
      return emit {
         // The ids are copied into a new mutable list before wrapping. An empty list is sent as
         // is, with no local check. The local name copyWorklog is only a variable name here; this
         // call fetches user details.
         val copyWorklog = mUserRepository.getUserDetailInfo(
            mGson.change2Body(BaseBody(
               Settings.Account.userId,
               Settings.Account.clientId,
               Settings.Account.token,
               UserListEntity(userList.toMutableList())
            ))
         )
         copyWorklog
      }
   }

    // View model whose methods expose user, department, schedule and shift queries
    // from the repository as live data.

    fun emptyWorklog(deptId: String?, shiftId: String?, list: MutableList<String>): LiveData<BaseCodeBody> {
        // Clears the work log for the department and shift on each date in list. The block's last
        // expression is the repository call, so its BaseCodeBody becomes the LiveData value
        // despite the trailing blank line.
        return emit {
            val deptIdWorkEntity = DeptIdWorkEntity(deptId, shiftId, list)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = deptIdWorkEntity
            )
            val change2Body = mGson.change2Body(baseBody)
            mUserRepository.emptyWorklog(change2Body)

        }
    }

    /**
     * The LiveData type is nullable, so observers of this method and of getDeptInfoById must
     * handle a null value.
     */
    fun getWorkUserList(mDeptId: String?): LiveData<WorkUserListBody?>{
        return emit {
            val deptIdEntity = DeptIdEntity(mDeptId)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = deptIdEntity
            )
            val change2Body = mGson.change2Body(baseBody)
            mUserRepository.getWorkUserList(change2Body)
        }
    }

    /**
     * Uses the same DeptIdEntity envelope as getWorkUserList; only the repository endpoint
     * differs.
     */
    fun getDeptInfoById(mDeptId: String?): LiveData<DeptInfoBody?>{
        return emit {
            val deptIdEntity = DeptIdEntity(mDeptId)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = deptIdEntity
            )
            val change2Body = mGson.change2Body(baseBody)
            mUserRepository.getDeptInfoById(change2Body)
        }
    }

    /**
     * The department is read from Settings.Account.deptId rather than passed in, so the schedule
     * is saved against the account's current department at call time. operateType is the only
     * non-null argument. The PbErrorBody reply carries any scheduling conflict back to the caller.
     */
    fun saveSchedule(date: String?, shiftId: String?, stationId: String?, userId: String?, operateType: String): LiveData<PbErrorBody>{
        return emit {
            val schedule = SaveSchedule(date, shiftId, stationId, userId, Settings.Account.deptId, operateType)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = schedule
            )
            val change2Body = mGson.change2Body(baseBody)
            mUserRepository.saveSchedule(change2Body)
        }
    }

    /**
     * Here deptId is a parameter, unlike saveSchedule and queryDailySchedule, which take it from
     * Settings.Account.
     */
    fun queryScheduleByMonthShift(shiftId: String?, deptId: String?, month: String?): LiveData<MonthShiftBody> {
        return  emit {
            val shiftIdEntity4 = ShiftIdEntity4(shiftId, deptId, month)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = shiftIdEntity4
            )
            val change2Body = mGson.change2Body(baseBody)
            mUserRepository.queryScheduleByMonthShift(change2Body)
        }
    }

    //获取某单位按天的排班
    fun queryDailySchedule(shiftId: String?, stationId: String?, date: String?): LiveData<DailyUserBody>{
        return emit {
            // ShiftIdEntity3 is positional: shift, department, station, date. The department is
            // always the account's current one, whatever screen calls this.
            val shiftIdEntity3 = ShiftIdEntity3(shiftId, Settings.Account.deptId ,stationId, date)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = shiftIdEntity3
            )
            val change2Body = mGson.change2Body(baseBody)
            mUserRepository.queryDailySchedule(change2Body)
        }
    }

    fun queryStationByShift(shiftId: String?, month: String?, deptId: String?, date: String?): LiveData<StationBody>{
        return emit {
            // ShiftIdEntity2 receives both month and date. Arguments are positional, so the order
            // shift, month, department, date must match the entity's constructor.
            val shiftIdEntity2 = ShiftIdEntity2(shiftId, month, deptId, date)
            val baseBody = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = shiftIdEntity2
            )
            val change2Body = mGson.change2Body(baseBody)
            mUserRepository.queryStationByShift(change2Body)
        }
    }

    /**
     * Every request wraps its payload in a BaseBody that carries the account's userId, clientId and
     * token. It is turned into a body with mGson before it goes to the repository.
     */
    /**
     * 消缺记录
     */
    fun logDisposeList(type: String?, startTime: String?, endTime: String?, mPage: Int): LiveData<DcRecordBody> {
        // Page size is fixed at 20 and mPage picks the page. This group uses change2Body as a
        // plain function taking mGson and the body, then passes the result to the repository
        // through let.
        return emit {
            change2Body(mGson, BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                DisposeListEntity(type, startTime, endTime, mPage, 20))
            ).let { mUserRepository.logDisposeList(it) }
        }
    }

    /**
     * 维修详情
     */
    fun eqMaintainDetail(id: String): LiveData<WxDetailBody> {
        // Uses the same IdEntity envelope as eqReplaceDetail; only the repository endpoint
        // differs, so the id must belong to a repair record.
        return emit {
            change2Body(mGson, BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                IdEntity(id))
            ).let { mUserRepository.eqMaintainDetail(it) }
        }
    }

    /**
     * 更换详情
     */
    fun eqReplaceDetail(id: String): LiveData<WxGhDetailBody> {
        // The id must belong to a replacement record; the request shape is identical to
        // eqMaintainDetail.
        return emit {
            change2Body(mGson, BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                IdEntity(id))
            ).let { mUserRepository.eqReplaceDetail(it) }
        }
    }

    /**
     * 获取调度单详情
     */
    fun getDispatchInfo(dispatchId: String): LiveData<DispatchInfoBody> {
        // The dispatch id is wrapped in DispatchIdEntity rather than IdEntity, so the server sees
        // a different field name than in the two detail calls above.
        return emit {
            change2Body(mGson, BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                DispatchIdEntity(dispatchId))
            ).let { mUserRepository.getDispatchInfo(it) }
        }
    }

    /**
     * 站点列表
     */
    fun queryStationList(deptId: String): LiveData<StationListBody> {
        // The department id travels in a DeptEntity, the same wrapper getUserListByCondition puts
        // into its department list.
        return emit {
            change2Body(mGson, BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                DeptEntity(deptId))
            ).let { mUserRepository.queryStationList(it) }
        }
    }

    /**
     * 月排班获取
     */
    fun queryUserMonthSchedule(month: String?, shiftId: String?, deptId: String?): LiveData<PbDetailBody> {
        // MonthSchedule is positional: month, shift, department. Callers passing named values must
        // keep that order.
        return emit {
            change2Body(mGson, BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                MonthSchedule(month, shiftId, deptId))
            ).let { mUserRepository.queryUserMonthSchedule(it) }
        }
    }

    /**
     * APP消息详情
     */
    fun msgDetail(logId: String): LiveData<MsgDetailBody> {
        // The logId argument is wrapped as a MsgIdEntity, so the field the server receives carries
        // the message-id shape, not a log-id shape.
        return emit {
            change2Body(mGson, BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token,
                MsgIdEntity(logId))
            ).let { mUserRepository.msgDetail(it) }
        }
    }


    /**
     * Unwraps the reply to its list. The list is returned only when code is 200, msg is exactly
     * "success" and the list has entries; any other reply, including a 200 with a different msg,
     * yields an empty list. Observers therefore see a failure the same way as an empty result.
     */
    fun eqReplaceList(): LiveData<List<SbGhBody.DataBean.ListBean>> =
        emit<List<SbGhBody.DataBean.ListBean>> {
            // PageEntity is built with its defaults, so each call asks for the same page with no
            // caller control over paging.
            val dataBase = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = PageEntity()
            )
            val bodyJson = mGson.change2Body(dataBase)
            val body = mUserRepository.eqReplaceList(bodyJson)
            // The msg comparison is case-sensitive and exact; a reply with msg "Success" falls
            // into the empty branch.
            if (body.code == 200 && body.msg == "success" && body.data.list.isNotEmpty()) {
                body.data.list
            } else {
                emptyList()
            }
        }

    /**
     * Records that rawEquipNo was replaced by nowEquipNo for userId. remark may be null and is
     * sent as given.
     */
    fun eqReplace(
        userId: String?,
        rawEquipNo: String?,
        nowEquipNo: String?,
        remark: String?
    ): LiveData<ResponseBody> =
        emit<ResponseBody> {
            // The raw okhttp ResponseBody comes back unparsed, so the observer must read and
            // decode it itself.
            val entity = EqReplaceEntity(userId, rawEquipNo, nowEquipNo, remark)
            val dataBase = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = entity
            )
            val bodyJson = mGson.change2Body(dataBase)
            mUserRepository.eqReplace(bodyJson)
        }

    /**
     * remark is non-null here while equipNum and reason may be null. The EqMaintainEntity order is
     * number, remark, reason, which matches the parameters.
     */
    fun eqMaintain(equipNum: String?, remark: String,reason:String?): LiveData<ResponseBody> =
        emit<ResponseBody> {
            val entity = EqMaintainEntity(equipNum, remark, reason)
            val dataBase = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = entity
            )
            val bodyJson = mGson.change2Body(dataBase)
            mUserRepository.eqMaintain(bodyJson)
        }

    /**
     * Sends only the equipment number. Whether it is valid is decided by the reply, which reaches
     * the observer as a raw ResponseBody.
     */
    fun checkEquipNo(equipNum: String): LiveData<ResponseBody> =
        emit<ResponseBody> {
            val entity = EquipNumEntity(equipNum)
            val dataBase = BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = entity
            )
            val bodyJson = mGson.change2Body(dataBase)
            mUserRepository.checkEquipNo(bodyJson)
        }

    /**
     * Looks up the equipment for the given userId. The envelope still carries the logged-in
     * account's own userId.
     */
    fun getEquipByUserId(userId: String): LiveData<EquipBody> =
    emit<EquipBody> {
        val entity = UserIdEntity(userId)
        val dataBase = BaseBody(
            userId = Settings.Account.userId,
            clientId = Settings.Account.clientId,
            token = Settings.Account.token,
            data = entity
        )
        val bodyJson = mGson.change2Body(dataBase)
        mUserRepository.getEquipByUserId(bodyJson)
    }

    /**
     * Works like eqReplaceList: the atEqMaintainList is returned only for code 200 with msg
     * "success" and a non-empty list, and an empty list otherwise.
     */
    fun eqMaintainList(): LiveData<List<SbWxBody.DataBean.AtEqMaintainListBean>> = emit<List<SbWxBody.DataBean.AtEqMaintainListBean>> {
        val dataBase = BaseBody(
            userId = Settings.Account.userId,
            clientId = Settings.Account.clientId,
            token = Settings.Account.token,
            data = PageEntity()
        )
        val bodyJson = mGson.change2Body(dataBase)
        val body = mUserRepository.eqMaintainList(bodyJson)
        if (body.code == 200 && body.msg == "success" && body.data.atEqMaintainList.isNotEmpty()) {
            body.data.atEqMaintainList
        } else {
            emptyList()
        }
    }

    // Each request builds a body from the account settings and the given input, sends it through
    // the repository and exposes the result as LiveData.

    /**
     * 删除日志
     */
    fun deleteReclaim(logId:String?): LiveData<ResponseBody> {
        // This group serializes with the extension form baseBody.change2Body(mGson) instead of the
        // two-argument function. Both receive the same Gson instance.
        return emit {
            val entity = LogIdEntity(logId)
            val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, entity)
            mUserRepository.deleteReclaim(baseBody.change2Body(mGson))
        }
    }

    /**
     * 删除临时排班
     */
    fun deleteTempSchedule(logId:String?):LiveData<ResponseBody>{
        // Uses the same LogIdEntity as deleteReclaim, so a log id aimed at the wrong method
        // reaches the wrong endpoint with no local check.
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
        // The department comes from Settings.Account.deptId. lists is sent unchanged, and an empty
        // list is not caught here.
        return emit {
            val entity = QueryUserSalaryEntity2(lists,Settings.Account.deptId)
            val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, entity)
            mUserRepository.queryTempUserSalaryList(baseBody.change2Body(mGson))
        }
    }

    /**
     * 推送消息
     */
    fun pushMsg(title:String?,content:String?,userId:String?): LiveData<ResponseBody> {
        // PushMsgEntity takes userId first, then title and content, while this method takes title,
        // content, userId. The reordering is deliberate in the call below and must be kept if
        // either signature changes.
        return emit {
            val entity = PushMsgEntity(userId,title,content)
            val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, entity)
            mUserRepository.pushMsg(baseBody.change2Body(mGson))
        }
    }

    /**
     * 人脸对比
     */
    fun txComparisonFace(face: String?): LiveData<TxFaceBody> {
        // face is a file path. A null or empty path, or a file BitmapFactory cannot decode, makes
        // the block yield null and no request is sent.
        return emit {
            if (TextUtils.isEmpty(face)) {
                null
            } else {
                val bitmap = BitmapFactory.decodeFile(face)
                // Logs, at error level, whether decoding failed (true means it failed); it runs on
                // every non-empty path.
                Log.e("YHT","decodeFile = ${bitmap == null}")
                if (bitmap != null) {
                    // The decoded bitmap is encoded at full size with no scaling here, so the
                    // request size grows with the photo.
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
        // dates and lists go into QueryUserSalaryEntity in that order. Neither is checked for
        // emptiness.
        return emit {
            val entity = QueryUserSalaryEntity(dates, lists)
            val baseBody = BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, entity)
            mUserRepository.queryUserSalaryList(baseBody.change2Body(mGson))
        }
    }


    /**
     * 修改考勤
     */
    fun modifyAttendResult(
        logDetailId: String?, resultType: String?,
        date: String?, photos: Bitmap?,
        reason: String?
    ): LiveData<ResponseBody> {
        // The photo is optional. A null bitmap leaves the photo field null, and a non-null one is
        // encoded through BitmapUtils.bitmapToBase64 before sending.
        return emit {
            val scheduleEntity =
                AttendResultEntity(
                    logDetailId,
                    resultType,
                    date,
                    photos?.let { BitmapUtils.bitmapToBase64(it) },
                    reason
                )
            val baseBody =
                BaseBody(Settings.Account.userId, Settings.Account.clientId, Settings.Account.token, scheduleEntity)
            // The local val has the same name as the change2Body function. A local variable is not
            // in scope in its own initializer, so the right-hand side still calls the function.
            val change2Body = change2Body(mGson, baseBody)
            mUserRepository.modifyAttendResult(change2Body)
        }
    }

    /**
     * 获取考勤日志明细
     */
    fun getAttendLogDetail(month: String?, deptId: String?): LiveData<KqDetailBody> {
        // UserScheduleEntity is positional. Here it carries (month, deptId), while
        // queryUserScheduleDetail fills the same two slots with (dateTime, userId), so the slots
        // mean different things depending on the endpoint.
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
        state: String?, month: String?,
        deptId: String?,
        shiftId: String?
    ): LiveData<NewKqStateBody> {
        // UserScheduleStateEntity is positional: state, month, department, shift, matching the
        // parameter order.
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
        month: String?, userId: String?,
        date: String?,
        deptId: String?
    ): LiveData<KqItemDetailItemBody> {
        // Asks for one user's attendance log on one date. month and date are both sent, each as
        // the caller gives it.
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
     * logId picks the punch-card log and month goes with it in UserScheduleMonthDateCardEntity.
     * The reply is a ModifyKqBody, the detail used before modifyAttendResult.
     */
    fun getCardLogDetail(month: String?, logId: String?): LiveData<ModifyKqBody> {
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
    fun getUserLogMonth(month: String?, userId: String?, deptId: String?): LiveData<LogMonthBody> {
        // UserScheduleMonthEntity is positional: month, user, department.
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


    /**
     * Account is the imported Settings.Account, so these envelopes read the same credentials as
     * the fully qualified ones elsewhere.
     */
    fun queryAttendLog(date: String?, deptId: String?): LiveData<AttendLogBody> =
        emit {
            val scheduleEntity = ScheduleEntity2(date, deptId)
            val baseBody = BaseBody(Account.userId, Account.clientId, Account.token, scheduleEntity)
            val body2Body = mGson.change2Body(baseBody)

            mUserRepository.queryAttendLog(body2Body)
        }

    /**
     * photo is a file path. If decoding gives null, return@emit null ends the block early and
     * nothing is uploaded.
     */
    fun uploadFaceLogo(userId: String?, photo: String?): LiveData<ResponseBody> =
        emit {
            val decodeFile = BitmapFactory.decodeFile(photo)
            Log.e("YHT", "decodeFile = ${decodeFile == null}")
            if (decodeFile == null) {
                // The photo file could not be decoded, so nothing is uploaded
                return@emit null
            } else {
                // The full decoded image is encoded with no resizing, and one string is sent for
                // the user.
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

    /**
     * Same decode-and-skip logic as uploadFaceLogo, but the single encoded image is wrapped in a
     * one-element list. regionId passes through unchanged.
     */
    fun uploadRecordFace(logId: String?, photo: String?, regionId: String?): LiveData<ResponseBody> =
        emit {
            val decodeFile = BitmapFactory.decodeFile(photo)
            Log.e("YHT", "decodeFile = ${decodeFile == null}")
            if (decodeFile == null) {
                // The photo file could not be decoded, so nothing is uploaded
                return@emit null
            } else {
                val imgStr = BitmapUtils.bitmapToBase64(decodeFile)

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

    /**
     * page goes both into ElectricListEntity and, separately, to the repository, so both must
     * match for the repository's paging.
     */
    fun getElectricList(
        deptIds: List<String>,
        page: Int
    ): LiveData<List<ElectricBody.DataBean.AtEquipUserListBean>> =
        emit {
            val electricListEntity =
                ElectricListEntity(deptIds, page)
            val baseBody = BaseBody(Account.userId, Account.clientId, Account.token, electricListEntity)
            val body2Body = mGson.change2Body(baseBody)

            mUserRepository.getElectricList(body2Body, page)
        }

    /**
     * Photos are encoded one by one in list order. An empty list gives an empty list; the
     * isNotEmpty branch and map over an empty list would give the same result.
     */
    fun handleIllegal(
        illegalId: String?,
        minutes: String?,
        reason: String?,
        photos: List<Bitmap>
    ): LiveData<ResponseBody> = emit {
        val list = if (photos.isNotEmpty()) {
            photos.map {
                BitmapUtils.bitmapToBase64(it)
            }
        } else {
            emptyList()
        }

        // The account's clientId and userId appear both in the payload and in the envelope. Only
        // minutes, reason, the illegal id and the photos come from the caller.
        val handleIllegalEntity =
            HandleIllegalEntity(
                Account.clientId, illegalId, Account.userId, minutes, reason, list
            )
        val baseBody = BaseBody(Account.userId, Account.clientId, Account.token, handleIllegalEntity)
        val body2Body = mGson.change2Body(baseBody)

        mUserRepository.handleIllegal(body2Body)
    }

    /**
     * IllegalEntity pairs the account's clientId with illegalId.
     */
    fun getIllegalInfo(illegalId: String?): LiveData<ZyycDetialBody> = emit {
        val illegalEntity = IllegalEntity(Account.clientId, illegalId)
        val baseBody = BaseBody(Account.userId, Account.clientId, Account.token, illegalEntity)
        val body2Body = mGson.change2Body(baseBody)

        mUserRepository.getIllegalInfo(body2Body)
    }

    /**
     * 分页查询违规记录列表
     */
    public fun pageIllegalList(stateList: List<String>,
                               deptIdList: ArrayList<String>,
                               page: Int,
                               startTime: String?,
                               endTime: String?,
                               keyWork: String?): LiveData<IllegalBody> {
        // Filters by state, department, time window and keyword, with the account's clientId as
        // the first field. Paging uses page only; no page size is set here.
        return emit {
            val entity = PageIllegalListEntity(Settings.Account.clientId,
                    stateList,
                    deptIdList,
                    page,
                    startTime,
                    endTime,
                    keyWork)
            // Every request is wrapped the same way: userId, clientId and token from
            // Settings.Account around the specific entity, then turned into a body with
            // mGson.
            val body = BaseBody(Settings.Account.userId,
                    Settings.Account.clientId,
                    Settings.Account.token,
                    entity).change2Body(mGson)

            mUserRepository.pageIllegalList(body)
        }
    }

    /**
     * 查询回收明细详情
     */
    public fun queryReclaimDetail(logId: String): LiveData<ReclaimDetailBody> {
        // Uses LeaveLogIdEntity for a reclaim id; getTempOvertimeDetail and queryLeaveLogById use
        // the same wrapper, so only the endpoint tells them apart.
        return emit {
            val entity = LeaveLogIdEntity(logId)
            val body = BaseBody(Settings.Account.userId,
                    Settings.Account.clientId,
                    Settings.Account.token,
                    entity).change2Body(mGson)

            mUserRepository.queryReclaimDetail(body)
        }
    }

    /**
     * 查询临时加班详情
     */
    public fun getTempOvertimeDetail(logId: String): LiveData<TempOvertimeDetailBody> {
        return emit {
            val entity = LeaveLogIdEntity(logId)
            val body = BaseBody(Settings.Account.userId,
                    Settings.Account.clientId,
                    Settings.Account.token,
                    entity).change2Body(mGson)

            mUserRepository.getTempOvertimeDetail(body)
        }
    }

    /**
     * 查询回收明细历史日志
     */
    public fun queryReclaimLog(deptId: String?, month: String?): LiveData<List<LsjbItemBody.DataBean.DataListBean>> {
        // Passes null as scheduleType. That is the only difference from the payload that
        // queryTempOvertimeList builds.
        return emit {
            val entity = QueryTempOvertimeListEntity(deptId, month, null)
            val body = BaseBody(Settings.Account.userId,
                    Settings.Account.clientId,
                    Settings.Account.token,
                    entity).change2Body(mGson)

            mUserRepository.queryReclaimLog(body)
        }
    }

    /**
     * 查询临时加班列表
     */
    public fun queryTempOvertimeList(deptId: String?, month: String?,
                                     scheduleType: String?): LiveData<List<LsjbItemBody.DataBean.DataListBean>> {
        // Same entity as queryReclaimLog, but with the caller's scheduleType, so the returned list
        // is narrowed by type.
        return emit {
            val entity = QueryTempOvertimeListEntity(deptId, month, scheduleType)
            val body = BaseBody(Settings.Account.userId,
                    Settings.Account.clientId,
                    Settings.Account.token,
                    entity).change2Body(mGson)

            mUserRepository.queryTempOvertimeList(body)
        }
    }

    /**
     * 审核请假记录
     */
    public fun auditLeaveLogById(logId: String, state: String, auidtFlow: String): LiveData<ResponseBody> {
        // state and auidtFlow are sent as given. The entity is built from three non-null strings,
        // so callers must supply each.
        return emit {
            val entity = AuditLeaveEntity(logId, state, auidtFlow)
            val body = BaseBody(Settings.Account.userId,
                    Settings.Account.clientId,
                    Settings.Account.token,
                    entity).change2Body(mGson)

            mUserRepository.auditLeaveLogById(body)
        }
    }

    /**
     * Fetches one leave record by id.
     */
    fun queryLeaveLogById(logId: String): LiveData<LeaveLogDetailBody> = emit {
        val mLeaveLogIdEntity = LeaveLogIdEntity(logId)
        val mBaseBody = BaseBody(Settings.Account.userId,
                Settings.Account.clientId,
                Settings.Account.token,
                mLeaveLogIdEntity)
        mUserRepository.queryLeaveLogById(change2Body(mGson, mBaseBody))
    }

    /**
     * page is both in the payload and passed to the repository separately, as in the other paged
     * list methods.
     */
    fun queryLeaveLog(userId: String, logType: String, dateTime: String, page: Int): LiveData<List<LeaveLogBody.DataBean.LeaveListBean>> =
            emit {
                val mLeaveLogEntity = LeaveLogEntity(userId, logType, dateTime, page)
                val mBaseBody = BaseBody(Settings.Account.userId,
                        Settings.Account.clientId,
                        Settings.Account.token,
                        mLeaveLogEntity)
                mUserRepository.queryLeaveLog(change2Body(mGson, mBaseBody), page)
            }

    /**
     * The applicant is always the logged-in account, while leaveUserId names whose leave it is. A
     * single LeaveEntity goes into the list, so each call covers one time span.
     */
    fun addLeaveApply(leaveUserId: String, origin: String, proveImgList: List<Bitmap>, startTime: String, endTime: String, durationTime: String, type: String?): LiveData<ResponseBody> =
            emit {
                // Encode the proof photos as Base64, or send an empty list when there are none
                val mPhotoResult = if (proveImgList.isNotEmpty()) {
                    Success(mutableListOf<String>().apply {
                        proveImgList.forEach {
                            add(BitmapUtils.bitmapToBase64(it))
                        }
                    })
                } else {
                    OtherWise
                }
                // Unwraps the photo result. Success carries the encoded strings and OtherWise
                // gives an empty list; for example, two bitmaps give a two-element list and none
                // give [].
                val mPhotoList = when (mPhotoResult) {
                    is Success -> mPhotoResult.data
                    OtherWise -> emptyList<String>()
                }
                val mLeaveEntity = LeaveEntity(startTime, endTime, durationTime, type)
                val mAddLeaveApplyEntity = AddLeaveApplyEntity(Settings.Account.userId, leaveUserId, origin, mPhotoList, arrayListOf(mLeaveEntity))
                val mBaseBody = BaseBody(Settings.Account.userId,
                        Settings.Account.clientId,
                        Settings.Account.token,
                        mAddLeaveApplyEntity)
                mUserRepository.addLeaveApply(change2Body(mGson, mBaseBody))
            }

    /**
     * Asks the server for the leave duration between startTime and endTime for userId. The value
     * is not computed here.
     */
    fun getLeaveTime(userId: String, startTime: String, endTime: String): LiveData<LeaveTimeBody> =
            emit {
                val mGetLeaveTimeEntity = GetLeaveTimeEntity(userId, startTime, endTime)
                val mBaseBody = BaseBody(Settings.Account.userId,
                        Settings.Account.clientId,
                        Settings.Account.token,
                        mGetLeaveTimeEntity)
                mUserRepository.getLeaveTime(change2Body(mGson, mBaseBody))
            }

    fun addDispatch(startTime: String, endTime: String, userIds: List<String>, jsDeptIds: List<String>, costBearing: String, remark: String): LiveData<ResponseBody> =
            emit {
                // The creator's userId and clientId are taken from the account and placed in the
                // payload next to the caller's users and receiving departments.
                val mAddDispatchEntity = AddDispatchEntity(startTime, endTime, Settings.Account.userId, Settings.Account.clientId, userIds, jsDeptIds, costBearing, remark)
                val mBaseBody = BaseBody(Settings.Account.userId,
                        Settings.Account.clientId,
                        Settings.Account.token,
                        mAddDispatchEntity)
                mUserRepository.addDispatch(change2Body(mGson, mBaseBody))
            }

    // Requests that fetch dispatch logs, submit reclaims and overtime, query a user's
    // local shift and dispose of log examinations, each wrapped as live data.

    fun getPageDispatchLog(
        zyDeptIds: MutableList<String>,
        jsDeptIds: MutableList<String>,
        page: Int
    ): LiveData<List<XmzyItemBody.DataBean.DataListBean>> = emit {
        // Page size is fixed at 20. page is also handed to the repository after the body.
        val dispatchLogEntity = DispatchLogEntity(
            clientId = Settings.Account.clientId,
            zyDeptIds = zyDeptIds,
            jsDeptIds = jsDeptIds,
            page = page,
            pageSize = 20
        )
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
        // Named arguments bind each field explicitly, so changing the parameter order of
        // ReclaimEntity does not change this call.
        val reclaimEntity = ReclaimEntity(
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
            reclaimEntity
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
        // The parameter workHour fills the entity field workHours.
        val overtimeEntity = OvertimeEntity(
            startTime = startTime,
            endTime = endTime,
            deptId = deptId,
            needClock = needClock,
            workHours = workHour,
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
        // Asks which shift userId has on date.
        val localShiftEntity = LocalShiftEntity(
            date = date,
            userId = userId
        )
        val baseBody = BaseBody(
            Settings.Account.userId,
            Settings.Account.clientId,
            Settings.Account.token,
            localShiftEntity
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
            Success(ArrayList<String>().apply {
                for (photo in imageList) {
                    add(BitmapUtils.bitmapToBase64(photo))
                }
            })
        } else {
            OtherWise
        }
        // Two photos give a two-string list; no photos give an empty list, so imageList is never
        // null in the payload.
        val base64List = when (base64Ext) {
            is Success -> base64Ext.data
            OtherWise -> emptyList()
        }
        val logExamineDisposeEntity = LogExamineDisposeEntity(
            logId = logId,
            imageList = base64List,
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

    /**
     * Every request follows the same steps. It builds an entity, wraps it in BaseBody with the current
     * account's userId, clientId and token, and serializes it with change2Body and mGson.
     */

    fun queryLogDetail(
        logId: String
    ): LiveData<ResponseBody> {
        // Returns the raw ResponseBody for the log's detail; parsing is left to the observer.
        return emit {
            val logIdEntity =
                LogIdEntity(
                    logId = logId
                )
            val baseBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, logIdEntity
            )
            mUserRepository.queryLogDetail(
                change2Body(
                    mGson,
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
            // AddExamineEntity's arguments are positional and ordered differently from this
            // method's parameters: shiftId comes before endTime, and content after type. Changes
            // must follow the entity's order, not the method's.
            val addExamineEntity =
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
                Settings.Account.token, addExamineEntity
            )
            mUserRepository.addExamine(
                change2Body(
                    mGson,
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
            // With typeName null, receiveUserId, issueUserId and typeList all stay null, so no
            // filter beyond time, departments and page is sent.
            var receiveUserId: String? = null //发给我的
            // Any typeName that mentions neither "all" (全部) nor "published by me" (我发布的) restricts
            // the list to tasks received by the account. For example, "系统任务" (system task) sets
            // receiveUserId to the account's userId.
            if (typeName != null) {
                if (!typeName.contains("全部") && !typeName.contains("我发布的")) {
                    receiveUserId = Settings.Account.userId
                }
            }
            // "published by me" sets issueUserId to the account and leaves receiveUserId null.
            // "all" sets neither.
            val issueUserId =
                if (typeName != null && typeName.contains("我发布的")) Settings.Account.userId else null
            // A typeName containing "system task" also adds the type filter ["N"]. Combined with
            // the receive rule above, it lists system tasks received by the account.
            val typeList = if (typeName != null && typeName.contains("系统任务")) {
                arrayListOf("N")
            } else null
            val examineEntity =
                ExamineEntity(
                    startTime = startTime,
                    endTime = endTime,
                    deptIdList = deptIdList,
                    issueUserId = issueUserId,
                    page = page,
                    pageSize = 20,
                    receiveUserId = receiveUserId,
                    typeList = typeList
                )
            // Page size is fixed at 20, and page also goes to the repository separately.
            val baseBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, examineEntity
            )
            mUserRepository.queryExamineList(
                change2Body(
                    mGson,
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
            // Every date in dateList is paired with the shifts and users given. The reply's
            // PbErrorBody reports any conflicts.
            val addScheduleDealEntity =
                AddScheduleDealEntity(
                    dateList = dateList,
                    deptId = deptId,
                    shiftList = shiftList,
                    userList = userList
                )
            val baseBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, addScheduleDealEntity
            )
            mUserRepository.addScheduleDeal(
                change2Body(
                    mGson,
                    baseBody
                )
            )
        }
    }

    fun getShiftUser(shiftId: String): LiveData<ShiftUserBody> {
        return emit {
            // Only the shift id is sent.
            val shiftIdEntity = ShiftIdEntity(shiftId = shiftId)
            val baseBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, shiftIdEntity
            )
            mUserRepository.getShiftUser(
                change2Body(
                    mGson,
                    baseBody
                )
            )
        }
    }

    fun queryPbUserList(
        startTime: String?, endTime: String?, userType: String?
    ): LiveData<SelectPbUserBody> {
        return emit {
            // The department is the account's current one. The repository call is named
            // queryUserList, not queryPbUserList.
            val queryPbUserEntity = QueryPbUserEntity(
                Settings.Account.deptId,
                startTime, endTime,
                userType
            )
            val baseBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, queryPbUserEntity
            )
            mUserRepository.queryUserList(
                change2Body(
                    mGson,
                    baseBody
                )
            )
        }
    }


    fun queryScheduleList(page: Int, deptId: String?, dateTime: String?): LiveData<PbItemBody> = emit {
        // The page size is Int.MAX_VALUE, so a single page holds every matching row and page
        // mostly matters to the repository, which receives it as well.
        val scheduleEntity = ScheduleEntity(dateTime, deptId, page, Int.MAX_VALUE)
        val baseBody = BaseBody(
            Account.userId,
            Account.clientId,
            Account.token,
            scheduleEntity
        )
        val requestBody = mGson.change2Body(baseBody)
        mUserRepository.queryScheduleList(body = requestBody, page)

    }

    fun queryShiftList(deptId: String?, month: String?): LiveData<ShiftListBody> = emit {
        // Uses the two-argument form of DeptIdEntity so the month is sent with the department.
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
        // The repository method behind this call is queryWorkArea.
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

    fun addSchedule(
        date: String?,
        shiftList: MutableList<String>,
        salaryList: MutableList<AddScheduleSalaryEntity2>,
        userId: String?
    ): LiveData<ResponseBody> = emit {
        // AddScheduleEntity2 is positional: date, shifts, salaries, user.
        val addScheduleEntity2 = AddScheduleEntity2(date, shiftList, salaryList, userId)
        val baseBody = BaseBody(
            Account.userId,
            Account.clientId,
            Account.token,
            addScheduleEntity2
        )
        val requestBody = mGson.change2Body(baseBody)
        mUserRepository.addSchedule(requestBody)
    }

    fun queryUserScheduleDetail(dateTime: String?, userId: String?): LiveData<PbDetailBody> = emit {
        // Fills UserScheduleEntity with (dateTime, userId); see getAttendLogDetail for the other
        // meaning of the same slots.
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
        // The shift, date and user together pick the schedule entry to delete.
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

    /**
     * 通过条件获取用户列表
     */
    fun getUserListByCondition(
        page: Int,
        deptId: String?,
        keyWork: String? = null,
        state: List<String>? = null
    ): LiveData<List<UserInfoListBody.DataBean.UserListBean>> =
        emit {
            // A non-null deptId becomes a one-element DeptEntity list. Null sends no department
            // list, so the search is not limited to a department. Both forms use page size
            // Int.MAX_VALUE.
            val userInfoList = if (deptId != null) {
                UserDeptEntity(
                    page, Int.MAX_VALUE,
                    clientId = Settings.Account.clientId, arrayListOf(DeptEntity(deptId)),
                    keyWord = keyWork, state?.toMutableList()
                )
            } else {
                UserDeptEntity(
                    page, Int.MAX_VALUE,
                    clientId = Settings.Account.clientId, null, keyWord = keyWork, state = state?.toMutableList()
                )
            }
            val baseBody =
                BaseBody(
                    Settings.Account.userId, Settings.Account.clientId,
                    Settings.Account.token, userInfoList
                )
            mUserRepository.getUserListByCondition(mGson.change2Body(baseBody), page)
        }

    /**
     * 根据部门id获取用户列表
     */
    fun getUserListByDept(id: String?): LiveData<UserListBody> = emit {
        // The department id is wrapped in the generic IdEntity rather than DeptIdEntity.
        val userInfoList = IdEntity(id)
        val baseBody =
            BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token, userInfoList
            )
        mUserRepository.getUserListByDeptId(mGson.change2Body(baseBody))
    }

    /**
     * 获取部门列表2
     * @param scope 请求的部门列表范围
     * @param parentId 父部门的id，为空时按"0"查询
     */
    fun getDeptList2(scope: String, parentId: String?): LiveData<List<Dept>> = emit {
        //范围与上次请求不同时重新请求服务器
        if (scope != Settings.Account.lastScope) {
            //请求服务器，将数据存储到本地
            val deptBody = BaseBody(
                Settings.Account.userId, Settings.Account.clientId,
                Settings.Account.token,
                DeptPageEntity(scope)
            )
            // The server is asked only when scope differs from Settings.Account.lastScope. Calling
            // again with the same scope reads the local table without any request.
            val result = mUserRepository.getDeptList(mGson.change2Body(deptBody))
            // On any reply other than code 200 with msg "success", the table and lastScope are
            // left as they were, so the next call with this scope asks the server again.
            if (result.code == 200 && result.msg == "success") {
                //先清除之前的数据
                mUserRepository.clearDeptData()

                // A flagged department is stored with parent id "0", which makes it a root
                // returned by queryDeptByParentId("0"). Others keep their server parentId as a
                // string.
                result.data.deptList.forEach { dept ->
                    //flag为true的部门以"0"作为父id存储
                    if (dept.isFlag) {
                        mUserRepository.addDept(
                            Dept(
                                dept.id,
                                dept.id.toString(),
                                dept.name,
                                "0",
                                dept.abbreviation, dept.isFlag, dept.num
                            )
                        )
                    } else {
                        mUserRepository.addDept(
                            Dept(
                                dept.id,
                                dept.id.toString(),
                                dept.name,
                                dept.parentId.toString(),
                                dept.abbreviation, dept.isFlag, dept.num
                            )
                        )
                    }
                }
                // lastScope is updated only after the table has been rewritten. If the rows were
                // inserted but the block stopped before this line, the next call would rebuild the
                // table.
                Settings.Account.lastScope = scope
            }
        }
        // Always answers from the local table. For example, parentId null queries "0" and returns
        // the flagged top-level departments; parentId "7" returns the children stored under 7.
        mUserRepository.queryDeptByParentId(parentId ?: "0")
    }

    //机构列表
    fun getDeptListData(): LiveData<Boolean> = emit {
        // Reuses Settings.Account.lastScope, so this refresh loads the same scope that
        // getDeptList2 last stored successfully.
        val body = mGson.change2Body(
            BaseBody(
                userId = Settings.Account.userId,
                clientId = Settings.Account.clientId,
                token = Settings.Account.token,
                data = DeptPageEntity(Settings.Account.lastScope)
            )
        )


        val deptListLiveData = mUserRepository.getDeptList(body)
        // The table is cleared and refilled only on a successful reply; otherwise the existing
        // rows stay.
        if (deptListLiveData.code == 200 && deptListLiveData.msg == "success") {
            //获取成功后更新本地dept数据表
            mUserRepository.clearDeptData()
            // Parent ids follow the same rule as getDeptList2: flagged departments get "0", the
            // rest keep their server parentId.
            for (dept in deptListLiveData.data.deptList) {
                if (dept.isFlag) {
                    mUserRepository.addDept(
                        Dept(
                            dept.id,
                            dept.id.toString(),
                            dept.name,
                            "0",
                            dept.abbreviation,
                            dept.isFlag,
                            dept.num
                        )
                    )
                } else {
                    mUserRepository.addDept(
                        Dept(
                            dept.id,
                            dept.id.toString(),
                            dept.name,
                            dept.parentId.toString(),
                            dept.abbreviation,
                            dept.isFlag,
                            dept.num
                        )
                    )
                }
            }
        }
        // Checks the local table rather than the response, so this is true on a failed request if
        // earlier rows remain.
        //更新数据后返回本地数据是否非空
        mUserRepository.getDeptDataSize() != 0
    }

    /**
     * Reads children from the local table only. The result is empty until getDeptList2 or
     * getDeptListData has filled the table.
     */
    fun getItemDeptList(parentId: String): LiveData<List<Dept>> = emit {
        mUserRepository.queryDeptByParentId(parentId)
    }

    /**
     * Returns the whole local department table with no server request.
     */
    fun getLocalAllDeptList(): LiveData<List<Dept>> = emit {
        mUserRepository.getDeptAllData()
    }

    fun getItemDeptLists(parentId: String): LiveData<List<Dept>> = emit {
        //首先添加某项自身，之后依次在前面添加上级，直到遇到带flag的顶级机构
        val temp: MutableList<Dept> = mutableListOf()

        // Every id on the chain must exist locally, because !! throws when a lookup returns null.
        // For example, 12 with parent 5, where 5 is flagged, gives [5, 12].
        var tepDept = mUserRepository.queryDeptById(parentId)!!
        temp.add(0, tepDept)
        // The loop ends only when a flagged department is reached, so the chain must lead to a
        // flagged row.
        while (!tepDept.flag) {
            // This inner parentId shadows the method parameter, so each step follows the current
            // department's parent.
            val parentId: String = tepDept.parentId
            tepDept = mUserRepository.queryDeptById(parentId)!!
            temp.add(0, tepDept)
        }
        temp
    }

    fun getDeptList(deptName: String?): LiveData<List<DeptItem>> {
        return emit {
            // DeptPageEntity() is built with defaults, and this method does not touch the local
            // department table; it turns the reply into DeptItem objects.
            val selectDeptBody = mUserRepository
                .getDeptList(change2Body(mGson,
                    BaseBody(clientId = Settings.Account.clientId, userId = Settings.Account.userId, token = Settings.Account.token,
                        data = DeptPageEntity())))
            // The msg is posted before the success check, so an observer of mutliState also sees
            // failure messages.
            mutliState.postValue(selectDeptBody.msg)
            return@emit if(selectDeptBody.code == 200 && selectDeptBody.msg =="success"){
                val list = mutableListOf<DeptItem>()
                for (item in selectDeptBody.data.deptList){
                    var deptItem: DeptItem
                    // A flagged item is a top level: it gets parent 0 in its DeptItem, and a name
                    // match posts 0 to deptLive.
                    if(item.isFlag){
                        //第一层
                        if (deptName != null && deptName == item.name.toString()) {
                            deptLive.postValue(0)
                        }
                        deptItem = DeptItem(item.id,0,item.name, item.id.toString(),item.abbreviation)
                        // childCount is copied from the server's num for both levels.
                        deptItem.childCount = item.num
                        list.add(deptItem)

                    }else{
                        // A name match on a non-flagged item posts its parentId. If several items
                        // share the name, deptLive ends with the last one posted.
                        if (deptName != null && deptName == item.name.toString()) {
                            deptLive.postValue(item.parentId)
                        }
                        deptItem = DeptItem(item.id, item.parentId,item.name, item.id.toString(),item.abbreviation)
                        deptItem.childCount = item.num
                        list.add(deptItem)
                    }

                }
                list
            }else{
                emptyList()
            }

        }
    }

    /**
     * Flattens a nested JSON department tree into list, giving each item the parent id pid.
     * Children are added before their parent, because the recursion runs before list.add.
     */
    private fun changeDataToDept(pid: String, array: JSONArray, list: MutableList<DeptItem>){
        val length = array.length()
        for (i in 0 until length){
            val item = array.optJSONObject(i)
            // Reads the keys detpId and detpName exactly as spelled. optString gives an empty
            // string for a missing key.
            val detpId= item.optString("detpId")
            val detpName= item.optString("detpName")
            val abbreviation= item.optString("abbreviation")
            val array = item.optJSONArray("deptInfos")
            if(array != null){
                changeDataToDept(detpId,array, list)
            }
            // Both ids are parsed with toInt, so detpId and pid must be integer strings, or
            // NumberFormatException is thrown.
            list.add(DeptItem(detpId.toInt(),pid.toInt(),detpName, detpId,abbreviation))
        }
    }


    fun uploadBdChannelId(type: String) {
        // Sends the stored channel id with phoneType "A" and the given type. The call runs in
        // launch and its reply is not kept.
        launch {
            mUserRepository.uploadBdChannelId(
                change2Body(
                    mGson, BaseBody(
                        clientId = Settings.Account.clientId,
                        userId = Settings.Account.userId,
                        token = Settings.Account.token,
                        data = BdChannelEntity(
                            channelId = Settings.Account.channelId,
                            phoneType = "A",
                            type = type
                        )
                    )
                )
            )
        }

    }

    fun queryOperTrack(date: String?, userId: String?, shiftId: String?): LiveData<ZygjBody> {
        return emit{
            // OperTrackEntity is built with named arguments, so parameter order does not matter
            // here.
            mUserRepository.queryOperTrack(
                change2Body(
                    mGson, BaseBody(
                        clientId = Settings.Account.clientId,
                        userId = Settings.Account.userId,
                        token = Settings.Account.token,
                        data = OperTrackEntity(
                            userId = userId,
                            shiftId = shiftId,
                            date = date
                        )
                    )
                )
            )
        }

    }

    fun pageHandleIllegalList(
        startTime: String?,
        endTime: String?,
        type:  List<String>?,
        page: Int?
    ): LiveData<HandleIllegalBody> {
        return emit {
            // page may be null and is sent as given. Page size is fixed at 20, and the account's
            // clientId appears in both envelope and payload.
            mUserRepository.pageHandleIllegalList(
                change2Body(
                    mGson, BaseBody(
                        clientId = Settings.Account.clientId,
                        userId = Settings.Account.userId,
                        token = Settings.Account.token,
                        data = HandleIllegalListEntity(
                            clientId = Settings.Account.clientId,
                            startTime = startTime,
                            endTime = endTime
                            , illegalTypes = type, page = page,pageSize = 20
                        )
                    )
                )
            )
        }
    }

    fun getUser(name: String, psw: String,clientId: String): LiveData<LoginModel> {
        return emit {
            // Login uses LoginBody, not BaseBody, so no token is sent. The plain password is
            // hashed with Md5Util.md5 before sending, and loginType is always "1".
            mUserRepository.getUser(
                change2Body(
                    mGson, LoginBody(
                        data = LoginEntity(
                            userName = name,
                            password = Md5Util.md5(psw),
                            clientId = clientId,
                            loginType = "1"
                        )
                    )
                )
            )
        }
    }

    /**
     * 获取用户设备信息
     */
    fun getUserEquipmentInfo(userId: String): LiveData<EquipmentBody> = emit {
        // Builds the same envelope as getUserEquipmentInfo2; only the repository endpoint differs.
        mUserRepository.getUserEquipmentInfo(
            mGson.change2Body(
                BaseBody(
                    Account.userId,
                    Account.clientId,
                    Account.token,
                    UserInfoEntity(userId)
                )
            )
        )
    }

    /**
     * 获取用户设备信息
     */
    fun getUserEquipmentInfo2(userId: String): LiveData<EquipmentBody> = emit {
        mUserRepository.getUserEquipmentInfo2(
            mGson.change2Body(
                BaseBody(
                    Account.userId,
                    Account.clientId,
                    Account.token,
                    UserInfoEntity(userId)
                )
            )
        )
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(userId: String): LiveData<UserInfoModel> = emit {
        // userId picks the user whose info is returned. The envelope still carries the logged-in
        // account.
        mUserRepository.getUserInfo(
            mGson.change2Body(
                BaseBody(
                    Account.userId,
                    Account.clientId,
                    Account.token,
                    UserInfoEntity(userId)
                )
            )
        )
    }


    /**
     * 同步用户
     */
    fun synDeptUser(deptId: List<String>, startNum: Int = 0): LiveData<UserFaceBody> = emit {
        // startNum defaults to 0, so a first call starts from the beginning; callers paging
        // through users pass a larger offset.
        mUserRepository.synDeptUser(
            mGson.change2Body(
                BaseBody(
                    Account.userId,
                    Account.clientId,
                    Account.token,
                    DeptIdListEntity(deptId, startNum)
                )
            )
        )
    }


    /**
     * 上传同步用户结果
     */
    fun uploadDeptUser(list: List<SynUserEntity>): LiveData<ResponseBody> = emit {
        // The list is copied with toMutableList before wrapping.
        mUserRepository.uploadDeptUser(
            mGson.change2Body(
                BaseBody(
                    Account.userId,
                    Account.clientId,
                    Account.token,
                    SynUserListEntity(list.toMutableList())
                )
            )
        )
    }


    /**
     * 上传本地同步用户结果
     */
    fun uploadDeptUserLocal(map: HashMap<String, Boolean>) {
        launch {
            // Turns each result into a SynUserEntity: true gives "S" with "sync succeeded" (同步成功),
            // false gives "F" with "sync failed" (同步失败). For example, {"u1": true, "u2": false}
            // gives two entries in key order.
            var list = ArrayList<SynUserEntity>()
            map.keys.forEach {

                list.add(
                    SynUserEntity(
                        it,
                        map[it]?.yes { "S" }?.otherwise { "F" },
                        map[it]?.yes { "同步成功" }?.otherwise { "同步失败" }
                    )
                )
            }
            // Runs in launch, so the reply is discarded and the caller is not told whether the
            // upload succeeded.
            mUserRepository.uploadDeptUser(
                mGson.change2Body(
                    BaseBody(
                        Account.userId,
                        Account.clientId,
                        Account.token,
                        SynUserListEntity(list)
                    )
                )
            )
        }

    }

    fun queryExamineDetailData(logId: String): LiveData<String>{
        // Reads the stored examine detail for logId locally, with no request. If no row exists,
        // the safe call makes the value null.
        return emit { mUserRepository.queryExamineDetailData(logId)?.detailJson }
    }


    /**
     *  保存考试记录
     */
    fun saveExamineRecord(
        logId:String?,
        facePath: String?
    )= launch {
        // Stores the log id and face path locally; nothing goes to the server.
        mUserRepository.saveExamineRecord(
            ExamineRecord(
                logId,
                facePath
            )
        )
    }


    /**
     *  获取考试记录
     */
    fun getExamineRecords(): LiveData<List<ExamineRecord>> {
        // Returns the locally saved examine records.
        return emit { mUserRepository.queryExamineRecords() }
    }

    fun deleteExamineRecord(record: ExamineRecord)= launch {
        // Removes one stored record, matched by the ExamineRecord the caller passes.
        mUserRepository.deleteExamineRecord(record)
    }

    fun clearExamineRecord() =launch {
        // Clears every stored examine record, unlike deleteExamineRecord, which removes one.
        mUserRepository.clearExamineRecord()
    }


    fun deleteExamineDetailData(data:ExamineDetail)=launch{
        // Local detail rows are changed only through these launch calls, which return no result to
        // wait on.
        mUserRepository.deleteExamineDetailData(data)
    }

    fun saveExamineDetailData(data:ExamineDetail)= launch{
        mUserRepository.saveExamineDetailData(data)
    }

    fun saveExamineData(examine: Examine)= launch{
        // Saves one Examine row locally; getExamineData later reads these rows back.
        mUserRepository.saveExamineData(examine)
    }


    fun getExamineData(): LiveData<List<DcItemBody.DataBean.AtExamineLogListBean>> {
        return  emit{

            // Rebuilds network-style list beans from the local Examine rows, so offline data can
            // fill the same list UI as queryExamineList.
            val result= mutableListOf<DcItemBody.DataBean.AtExamineLogListBean>()
            mUserRepository.getExamineData().forEach {
                val atExamineLogListBean = DcItemBody.DataBean.AtExamineLogListBean()
                atExamineLogListBean.createTime =it.createTime
                atExamineLogListBean.deptName = it.deptName
                atExamineLogListBean.endTime =it.endTime
                // finishNum and overall are converted with toInt, and a null becomes 0; for
                // example, a stored null finishNum shows as 0.
                atExamineLogListBean.finishNum = it.finishNum?.toInt() ?:0
                atExamineLogListBean.finishState = it.finishState
                atExamineLogListBean.id = it.id
                atExamineLogListBean.overall =it.overall?.toInt() ?:0
                atExamineLogListBean.receiveUserName = it.receiveUserName
                atExamineLogListBean.taskState = it.taskState
                atExamineLogListBean.type = it.type
                atExamineLogListBean.userRollName = it.userRollName
                result.add(atExamineLogListBean)
            }
            result

        }
    }

    private val mGson by lazy {
        GsonBuilder().disableHtmlEscaping().create()
    }

    fun getLoginUserInfo(): LiveData<User> = emit {
        // Reads the locally saved login user with no server call.
        mUserRepository.getLoginUsers()
    }

    fun getSaveDeptItem(): LiveData<DeptItemDb> = emit {
        // Reads the locally saved department choice; putSaveDeptItem writes it.
        mUserRepository.getSaveDeptItem()
    }

    fun putSaveDeptItem(deptId: String, deptName: String, parentId: String) {
        launch {
            // Stores the department id, name and parent id locally in a launch; nothing is
            // returned.
            mUserRepository.putSaveDeptItem(deptId, deptName, parentId)
        }
    }


    fun saveLocalUser(user: User){
        // Saves the user locally in a launch, so the caller cannot wait for completion.
        launch {
            mUserRepository.saveLocalUser(user)
        }
    }
    fun deleteLocalUser(){
        launch{
            // Clears Preference before deleting local users, both in the same launch, so local
            // settings and the stored user are removed together.
            Preference.clear()
            mUserRepository.deleteLocalAllUser()
        }
    }

    fun updateWorkTime(int: Int?): LiveData<Int> = emit {
        // Passes the nullable value to the repository and returns its Int result.
        mUserRepository.updateWorkTime(int)
    }


    fun clearLocalFaceData(mCtx: Context): LiveData<Boolean> = emit {
        // Removes locally stored face data through the repository; the Boolean reply reports the
        // outcome.
        mUserRepository.clearLocalFaceData(mCtx)
    }

    /**
     * 查询本地已经保存的人脸数量
     * */
    fun getLocalFaceCount(mCtx: Context): LiveData<Int> = emit {
        // Counts faces in local storage, using the given Context for access.
        mUserRepository.getLocalFaceCount(mCtx)
    }

    /**
     * 升级检测
     * */
    fun getAppUpgradeInfo(): LiveData<Boolean> = emit {
        // The Boolean comes straight from the repository's upgrade check.
        mUserRepository.getAppUpgradeInfo()
    }


    fun clearExamineData(): LiveData<Boolean> = emit {
        // Details are deleted before the examine rows, and the result is true only if the examine
        // table is empty afterwards.
        mUserRepository.deleteAllExamineDetail()
        mUserRepository.clearExamineData()
        mUserRepository.getExamineData().isEmpty()
    }

    //静默登录
    override fun resetLogin(lifecycleOwner: LifecycleOwner) {
        // Logs in again with the stored userName and password. getUser hashes the password, so
        // Settings.Account.password must hold the plain value. Each call sends a new request and
        // registers a new observer on lifecycleOwner.
        getUser(Settings.Account.userName, Settings.Account.password,Settings.Account.clientId).observe(lifecycleOwner, Observer {
            // Only code is checked here, not msg. On any other code the stored credentials stay
            // unchanged and no state is posted.
            if (it.code == 200) {
                // The ids are stored as strings via toString; userName and password are left as
                // they were.
                Settings.Account.clientId = it.data.clientId.toString()
                Settings.Account.userId = it.data.userId.toString()
                Settings.Account.accountId = it.data.accountId.toString()
                Settings.Account.token = it.data.token
                // UpdateState is set with value, not postValue, so this must run on the main
                // thread, where LiveData observers are called.
                mStateLiveData.value = UpdateState
            }
        })
    }


    fun getLocalFacePic(context: Context, userId: String?, userName: String?): LiveData<List<FaceRegisterInfo>> = emit {
        // Returns locally registered faces, filtered by the given userId and userName as the
        // repository applies them.
        mUserRepository.getLocalFacePic(context, userId, userName)
    }
}
