package com.unicom.yuhetian.ui.login.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.BaseCodeBody
import com.unicom.yuhetian.ui.others.body.ThreadRegisUserBody
import com.unicom.yuhetian.ui.others.body.UserPbShiftBody
import com.unicom.yuhetian.ui.others.body.UserPbStationBody
import com.unicom.yuhetian.ui.others.body.UserShiftDetailBody
import com.unicom.yuhetian.ui.others.entity.BindAtEquipEntity
import com.unicom.yuhetian.ui.others.entity.CopyWorkEntity
import com.unicom.yuhetian.ui.others.entity.StationUserEntity
import com.unicom.yuhetian.ui.others.entity.UserIdEntity
import com.unicom.yuhetian.ui.others.entity.UserIdMonthEntity
import com.unicom.yuhetian.ui.others.entity.UserIdMonthListEntity
import com.unicom.yuhetian.ui.others.entity.UserListEntity
import com.unicom.yuhetian.ui.others.model.PbCheckUserModel

/**
 * Each method serializes one BaseBody with change2Body, calls the matching repository method and
 * returns its result through emit.
 */
class UserViewModel(private val mUserRepository: UserRepository): BaseViewModel(){
   /**
    * Starts with placeholder text so observers get a value before anything loads.
    */
   val mutliState = MutableLiveData<String>("暂无数据")
   /**
    * Starts at 0 so observers get a value before any department is set.
    */
   val deptLive = MutableLiveData<Int>(0)

   //人员操作信息
   fun getUserWorklog(userId: String?, month: String?, list: MutableList<String>?): LiveData<UserPbStationBody> {
      return emit {
         val idMonthListEntity=UserIdMonthListEntity(userId, month, list)
         // Every request wraps its payload with the current account's userId, clientId and token,
         // in that order, read from Settings.Account when this block runs.
         val baseBody=BaseBody(Settings.Account.userId,Settings.Account.clientId,Settings.Account.token,idMonthListEntity)
         val user = mUserRepository.getUserWorklog(
            mGson.change2Body(baseBody)
         )
         user
      }
   }

   //月度排班详情
   fun getMonthShift(userId: String?, month: String?): LiveData<UserPbShiftBody> {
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
      // isVerify is forwarded as given, including null.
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
      // dateList is passed on unchanged, so duplicates or an empty list are not filtered here.
      return emit {
         var stationUserList= mutableListOf<StationUserEntity>()
         // Builds one StationUserEntity per key of model.map, in that map's iteration order. An
         // empty map still sends the request, with an empty station-user list.
         for (key in model.map.keys){
           stationUserList.add(StationUserEntity(key,model.map[key]))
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
         val copyWorklog = mUserRepository.getUserDetailInfo(
            mGson.change2Body(BaseBody(
               Settings.Account.userId,
               Settings.Account.clientId,
               Settings.Account.token,
               UserListEntity(userList)
            ))
         )
         copyWorklog
      }
   }
}
