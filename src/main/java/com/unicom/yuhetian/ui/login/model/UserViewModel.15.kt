package com.unicom.yuhetian.ui.login.model

import androidx.lifecycle.LiveData
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.change2Body
import com.unicom.yuhetian.ui.login.entity.BdChannelEntity
import com.unicom.yuhetian.ui.login.entity.LoginBody
import com.unicom.yuhetian.ui.login.entity.LoginEntity
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.HandleIllegalBody
import com.unicom.yuhetian.ui.others.body.ZygjBody
import com.unicom.yuhetian.ui.others.entity.DeptPageEntity
import com.unicom.yuhetian.ui.others.entity.HandleIllegalListEntity
import com.unicom.yuhetian.ui.others.entity.OperTrackEntity
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.utils.Md5Util
import org.json.JSONArray

class UserViewModel(private val mUserRepository: UserRepository) : BaseViewModel() {

    fun getDeptList(deptName: String?): LiveData<List<DeptItem>> {
        return emit {
            val selectDeptBody = mUserRepository
                .getDeptList(change2Body(mGson,
                    BaseBody(clientId = Settings.Account.clientId, userId = Settings.Account.userId, token = Settings.Account.token,
                        data = DeptPageEntity())))
            mutliState.postValue(selectDeptBody.msg)
            return@emit if(selectDeptBody.code == 200 && selectDeptBody.msg =="success"){
                val list = mutableListOf<DeptItem>()
                for (item in selectDeptBody.data.deptList){
                    var deptItem: DeptItem
                    if(item.isFlag){
                        //第一层
                        if (deptName != null && deptName == item.name.toString()) {
                            deptLive.postValue(0)
                        }
                        deptItem = DeptItem(item.id,0,item.name, item.id.toString(),item.abbreviation)
                        deptItem.childCount = item.num
                        list.add(deptItem)

                    }else{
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

    private fun changeDataToDept(pid: String, array: JSONArray, list: MutableList<DeptItem>){
        val length = array.length()
        for (i in 0 until length){
            val item = array.optJSONObject(i)
            val detpId= item.optString("detpId")
            val detpName= item.optString("detpName")
            val abbreviation= item.optString("abbreviation")
            val array = item.optJSONArray("deptInfos")
            if(array != null){
                changeDataToDept(detpId,array, list)
            }
            list.add(DeptItem(detpId.toInt(),pid.toInt(),detpName, detpId,abbreviation))
        }
    }


    fun uploadBdChannelId(type: String) {
        launch {
            mUserRepository.uploadBdChannelId(
                change2Body(
                    mGson, BaseBody(
                        clientId = Settings.Account.clientId,
                        userId = Settings.Account.userId,
                        token = Settings.Account.token,
                        data = BdChannelEntity(
                            channel_id = Settings.Account.channelId,
                            app_id = "A",
                            type = type
                        )
                    )
                )
            )
        }

    }

    fun queryOperTrack(date: String?, userId: String?, shiftId: String?): LiveData<ZygjBody> {
        return emit{
            mUserRepository.queryOperTrack(
                change2Body(
                    mGson, BaseBody(
                        clientId = Settings.Account.clientId,
                        userId = Settings.Account.userId,
                        token = Settings.Account.token,
                        data = OperTrackEntity(
                            belongToUserId = userId,
                            shiftsId = shiftId,
                            trackTimes = date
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
            mUserRepository.pageHandleIllegalList(
                change2Body(
                    mGson, BaseBody(
                        clientId = Settings.Account.clientId,
                        userId = Settings.Account.userId,
                        token = Settings.Account.token,
                        data = HandleIllegalListEntity(
                            defaultDeptCode = Settings.Account.clientId,
                            startTime = startTime,
                            endTime = endTime
                            , rskGrade = type, pageNo = page,pageSize = 20
                        )
                    )
                )
            )
        }
    }

    fun getUser(name: String, psw: String,clientId: String): LiveData<LoginModel> {
        return emit {
            mUserRepository.getUser(
                change2Body(
                    mGson, LoginBody(
                        data = LoginEntity(
                            userName = name,
                            password = Md5Util.md5(psw),
                            saasId = clientId,
                            appId = "1"
                        )
                    )
                )
            )
        }
    }



}
