/*
 * Declares the app's HTTP calls to its backend as one Retrofit service interface, so no request
 * code is written by hand. Every call is a suspending POST that sends the caller's prebuilt OkHttp
 * RequestBody as the request body. All calls except login also take a header map whose default
 * comes from getPublicHeaderMaps(). The response is either converted into a typed model or, for
 * calls that return ResponseBody, handed back raw for the caller to parse. Paths are relative and
 * are resolved against the base URL of the Retrofit instance that implements this interface.
 */
package com.unicom.yuhetian.ui.login.api

import com.unicom.yuhetian.ext.getPublicHeaderMaps
import com.unicom.yuhetian.ui.face.TxFaceBody
import com.unicom.yuhetian.ui.login.model.LoginModel
import com.unicom.yuhetian.ui.login.model.UserInfoModel
import com.unicom.yuhetian.ui.main.entity.MsgTypeBody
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
import com.unicom.yuhetian.ui.others.body.SelectDeptBody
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
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface UserApi {

    /**
     * Login is the one method without a heads parameter, so it sends only the headers Retrofit and
     * the OkHttp client add themselves, and never those from getPublicHeaderMaps(). The reply is
     * converted into LoginModel. Some paths are declared more than once. For example,
     * attendance/equip/getEquipByUserId is mapped both to getEquipByUserId, which returns
     * EquipBody, and to getUserEquipmentInfo2, which returns EquipmentBody. The method a caller
     * picks therefore decides only how the same reply is parsed.
     */
    @POST("user/login")
    suspend fun getUser(
        @Body requestBody: RequestBody,
    ): LoginModel


    /**
     * 查询用户信息
     */
    @POST("user/userById")
    suspend fun getUserInfo(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): UserInfoModel

    /**
     * 查询用户设备信息
     */
    @POST("user/userEquipmentById")
    suspend fun getUserEquipmentInfo(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): EquipmentBody

    /**
     * 查询出勤记录
     */
    @POST("attendance/attendLogMobile/queryAttendLog")
    suspend fun queryAttendLog(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): AttendLogBody


    /**
     * 修改出勤结果
     */
    @POST("attendance/attendLogMobile/modifyAttendResult")
    suspend fun modifyAttendResult(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody


    /**
     * 查询工作人员列表
     */
    @POST("attendance/examine/getWorkUserList")
    suspend fun getWorkUserList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): WorkUserListBody

    /**
     * 根据类型查询消息
     */
    @POST("system/baidu/listByMsgType")
    suspend fun listByMsgType(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): MsgTypeBody




    /**
     * 查询处理记录
     */
    @POST("attendance/examine/logDisposeList")
    suspend fun logDisposeList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): DcRecordBody


    /**
     * 查询待处理列表
     */
    @POST("attendance/examine/loglist")
    suspend fun queryExamineList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): DcItemBody


    /**
     * 同步人脸信息
     */
    @POST("attendance/examine/synDeptUser")
    suspend fun synDeptUser(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): UserFaceBody

    /**
     * 上传记录
     */
    @POST("attendance/examine/uploadRecord")
    suspend fun uploadRecord(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 获取用户详细信息
     */
    @POST("attendance/examine/getUserInfo")
    suspend fun getUserDetailInfo(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ThreadRegisUserBody



    /**
     * 人脸比对
     */
    @POST("equipment/txapi/txComparison")
    suspend fun txComparisonFace(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): TxFaceBody



    /**
     * 处理人脸记录
     */
    @POST("attendance/examine/logDispose")
    suspend fun logExamineDispose(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 录入人脸
     */
    @POST("attendance/examine/add")
    suspend fun addExamine(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 查询记录详情
     */
    @POST("attendance/examine/logDetail")
    suspend fun getExamineById(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody


    /**
     * 上传人脸头像
     */
    @POST("user/uploadFaceLogo")
    suspend fun uploadFaceLogo(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody



    /**
     * 查询班次人员
     */
    @POST("attendance/examine/getShiftUser")
    suspend fun getShiftUser(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ShiftUserBody

    /**
     * 更新调度
     */
    @POST("attendance/updateDispatch")
    suspend fun updateDispatch(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 查询调度人员信息
     */
    @POST("attendance/selectDispatchUserInfo")
    suspend fun selectDispatchUserInfo(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 分页查询调度记录
     */
    @POST("attendance/pageDispatchLog")
    suspend fun getPageDispatchLog(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): XmzyItemBody

    /**
     * 查询调度详情
     */
    @POST("attendance/getDispatchInfo")
    suspend fun getDispatchInfo(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): DispatchInfoBody

    /**
     * 推送用户百度推送ID
     */
    @POST("system/baidu/uploadChannelId")
    suspend fun uploadBdChannelId(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody


    /**
     * 推送消息
     */
    @POST("system/baidu/pushMsg")
    suspend fun pushMsg(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 查询离岗记录
     */
    @POST("doorcontrol/wxLeave/queryLeaveLog")
    suspend fun queryLeaveLog(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): LeaveLogBody

    /**
     * 查询离岗记录详情
     */
    @POST("doorcontrol/wxLeave/queryLeaveLogById")
    suspend fun queryLeaveLogById(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): LeaveLogDetailBody

    /**
     * 查询消息详情
     */
    @POST("system/baidu/msgDetail")
    suspend fun msgDetail(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): MsgDetailBody

    /**
     * 查询用户日出勤记录
     */
    @POST("attendance/attendLogMobile/userLogDate")
    suspend fun getUserLogDate(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): KqItemDetailItemBody

    /**
     * 查询打卡记录详情
     */
    @POST("attendance/attendLogMobile/getAttendLogDetail")
    suspend fun getAttendLogDetail(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): KqDetailBody

    /**
     * 查询打卡记录修改详情
     */
    @POST("attendance/attendLogMobile/getCardLogDetail")
    suspend fun getCardLogDetail(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ModifyKqBody

    /**
     * 查询用户月出勤结果
     */
    @POST("attendance/attendLogMobile/userLogMonth")
    suspend fun getUserLogMonth(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): LogMonthBody

    /**
     * 查询临时加班列表
     */
    @POST("attendance/tempScheduleMobile/queryTempScheduleLog")
    suspend fun queryTempOvertimeList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): LsjbItemBody

    /**
     * 查询区域列表
     */
    @POST("attendance/scheduleMobile/getRegionList")
    suspend fun queryWorkArea(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): RegionListBody

    /**
     * 查询临时加班站站别
     */
    @POST("attendance/tempScheduleMobile/queryStationList")
    suspend fun queryStationList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): StationListBody

    /**
     * 查询临时加班详情
     */
    @POST("attendance/tempScheduleMobile/queryTempScheduleDetail")
    suspend fun getTempOvertimeDetail(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): TempOvertimeDetailBody

    /**
     * 添加临时加班
     */
    @POST("attendance/tempScheduleMobile/tempScheduleDeal")
    suspend fun addTempScheduleDeal(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody


    /**
     * 添加收票
     */
    @POST("attendance/tempScheduleMobile/reclaim")
    suspend fun addReclaim(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody


    /**
     * 查询收票记录
     */
    @POST("attendance/tempScheduleMobile/queryReclaimLog")
    suspend fun queryReclaimLog(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): LsjbItemBody

    /**
     * 查询收票详情
     */
    @POST("attendance/tempScheduleMobile/queryReclaimDetail")
    suspend fun queryReclaimDetail(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ReclaimDetailBody

    /**
     * 删除收票
     */
    @POST("attendance/tempScheduleMobile/deleteReclaim")
    suspend fun deleteReclaim(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 删除排班
     */
    @POST("attendance/scheduleMobile/deleteSchedule")
    suspend fun deleteSchedule(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 处理排班
     */
    @POST("attendance/scheduleMobile/scheduleDeal")
    suspend fun addScheduleDeal(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): PbErrorBody

    /**
     * 删除临时加班
     */
    @POST("attendance/tempScheduleMobile/deleteTempSchedule")
    suspend fun deleteTempSchedule(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody


    /**
     * 查询排班人员
     */
    @POST("attendance/scheduleMobile/queryUserList")
    suspend fun queryUserList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): SelectPbUserBody

    /**
     * 查询排班
     */
    @POST("attendance/scheduleMobile/queryScheduleList")
    suspend fun queryScheduleList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): PbItemBody

    /**
     * 查询用户班次
     */
    @POST("attendance/scheduleLog/queryUserShift")
    suspend fun queryUserShift(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): UserShiftDetailBody

    /**
     * 查询个人月排班记录
     */
    @POST("attendance/scheduleMobile/queryMonthSchedule")
    suspend fun queryUserMonthSchedule(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): PbDetailBody

    /**
     * 查询个人月原始排班记录
     */
    @POST("attendance/scheduleMobile/getMonthShift")
    suspend fun getMonthShift(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): UserPbShiftBody

    /**
     * 查询用户排班记录
     */
    @POST("attendance/scheduleMobile/queryUserScheduleDetail")
    suspend fun queryUserScheduleDetail(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): PbDetailBody

    /**
     * 查询用户排班
     */
    @POST("attendance/scheduleMobile/getUserWorklog")
    suspend fun getUserWorklog(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): UserPbStationBody

    /**
     * 查询站别的班别
     */
    @POST("attendance/scheduleMobile/queryStationByShift")
    suspend fun queryStationByShift(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): StationBody

    /**
     * 排班日历查询班次
     */
    @POST("attendance/scheduleMobile/queryShiftList")
    suspend fun queryShiftList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ShiftListBody

    /**
     * 查询个人临时加班
     */
    @POST("attendance/tempScheduleMobile/queryUserSalaryList")
    suspend fun queryTempUserSalaryList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): TempSalaryBody

    /**
     * 查询人员
     */
    @POST("attendance/scheduleMobile/queryUserSalaryList")
    suspend fun queryUserSalaryList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): UserSalaryBody

    /**
     * 查询岗站人员
     */
    @POST("attendance/scheduleMobile/queryDailySchedule")
    suspend fun queryDailySchedule(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): DailyUserBody

    /**
     * 查询岗站人员排班日程
     */
    @POST("attendance/scheduleMobile/queryScheduleByMonthShift")
    suspend fun queryScheduleByMonthShift(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): MonthShiftBody

    /**
     * 查询用户班次排班
     */
    @POST("attendance/attendShift/selectShiftByUserIdAndDate")
    suspend fun queryUserLocalShift(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): UserShiftDateBody

    /**
     * 查询运行追踪
     */
    @POST("attendance/queryOperTrack")
    suspend fun queryOperTrack(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ZygjBody


    /**
     * 查询异常记录
     */
    @POST("attendance/illegalMobile/pageIllegalList")
    suspend fun pageIllegalList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): IllegalBody


    /**
     * 查询个人异常
     */
    @POST("attendance/illegalMobile/pageHandleIllegalList")
    suspend fun pageHandleIllegalList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): HandleIllegalBody

    /**
     * 查询年度请假
     */
    @POST("attendance/leave/getLeateTime")
    suspend fun getLeaveTime(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): LeaveTimeBody

    /**
     * 查询部门信息
     */
    @POST("user/dept/getDeptInfoById")
    suspend fun getDeptInfoById(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): DeptInfoBody

    /**
     * 新增请假申请
     */
    @POST("attendance/leave/addLeave")
    suspend fun addLeaveApply(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 审批请假记录
     */
    @POST("attendance/leave/audit")
    suspend fun auditLeaveLogById(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 复制排班记录
     */
    @POST("attendance/scheduleMobile/copyWorklog")
    suspend fun copyWorklog(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): BaseCodeBody

    /**
     * 清空排班记录
     */
    @POST("attendance/scheduleMobile/emptyWorklog")
    suspend fun emptyWorklog(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): BaseCodeBody

    /**
     * 保存排班记录
     */
    @POST("attendance/scheduleMobile/saveSchedule")
    suspend fun saveSchedule(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): PbErrorBody

    /**
     * 添加排班记录
     */
    @POST("attendance/scheduleMobile/addSchedule")
    suspend fun addSchedule(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 查询设备信息
     */
    @POST("attendance/equip/getEquipByUserId")
    suspend fun getEquipByUserId(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): EquipBody

    /**
     * 我的设备数量查询
     */
    @POST("attendance/equip/getEquipByUserId")
    suspend fun getUserEquipmentInfo2(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): EquipmentBody

    /**
     * 绑定我的设备信息
     */
    @POST("attendance/equip/bindAtEquip")
    suspend fun bindAtEquip(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): BaseCodeBody

    /**
     * 校验设备编号
     */
    @POST("attendance/eqMaintain/checkEquipNo")
    suspend fun checkEquipNo(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 查询电量列表
     */
    @POST("attendance/equip/electricList")
    suspend fun getElectricList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ElectricBody


    /**
     * 查询设备维修列表
     */
    @POST("attendance/eqMaintain/list")
    suspend fun eqMaintainList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): SbWxBody

    /**
     * 设备维修
     */
    @POST("attendance/eqMaintain/maintain")
    suspend fun eqMaintain(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody


    /**
     * 查询设备维修详情
     */
    @POST("attendance/eqMaintain/detail")
    suspend fun eqMaintainDetail(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): WxDetailBody


    /**
     * 查询设备更换列表
     */
    @POST("attendance/eqReplace/list")
    suspend fun eqReplaceList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): SbGhBody

    /**
     * 替换设备
     */
    @POST("attendance/eqReplace/replace")
    suspend fun eqReplace(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 查询设备更换详情
     */
    @POST("attendance/eqReplace/detail")
    suspend fun eqReplaceDetail(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): WxGhDetailBody

    /**
     * 查询部门列表
     */
    @POST("user/dept/pageSelectDept")
    suspend fun getDeptList(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): SelectDeptBody


    /**
     * 根据部门查询人员
     */
    @POST("user/dept/pageSelectUsDeptUser")
    suspend fun getUserListByDeptId(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): UserListBody

    /**
     * 根据条件查询人员
     */
    @POST("user/userList")
    suspend fun getUserListByCondition(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): UserInfoListBody


    /**
     * 根据状态获取打卡
     */
    @POST("attendance/attendLogMobile/getAttendLogByState")
    suspend fun getAttendLogByState(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): NewKqStateBody

    /**
     * 新增调度
     */
    @POST("attendance/addDispatch")
    suspend fun addDispatch(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 上传部门人员
     */
    @POST("attendance/examine/uploadDeptUser")
    suspend fun uploadDeptUser(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

    /**
     * 查询违章原因
     */
    @POST("attendance/illegalMobile/getIllegalInfo")
    suspend fun getIllegalInfo(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ZyycDetialBody

    /**
     * 处理异常
     */
    @POST("attendance/illegalMobile/handleIllegal")
    suspend fun handleIllegal(
        @Body requestBody: RequestBody,
        @HeaderMap heads: MutableMap<String, String> =  getPublicHeaderMaps()
    ): ResponseBody

}
