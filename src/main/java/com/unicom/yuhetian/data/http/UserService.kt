/*
 * Gives the rest of the app one shared entry point to a set of HTTP calls: the object implements
 * UserApi and hands each call, unchanged, to a proxy that Retrofit generates from that same
 * interface. Each call follows one path. The caller builds a RequestBody and a string map, the
 * method of the same name here passes both to the proxy, and the proxy's decoded result, or its
 * exception, comes straight back. The only state is that proxy, built once on first access. The
 * methods share nothing else and need no order among themselves.
 */
package com.unicom.yuhetian.data.http

import com.unicom.yuhetian.ui.face.TxFaceBody
import com.unicom.yuhetian.ui.login.api.UserApi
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

/**
 * Because this object both implements UserApi and holds a UserApi proxy, code written against the
 * interface can be handed this object. No method adds logic of its own, so each one behaves
 * exactly like the generated proxy method of the same name.
 */
object UserService : UserApi {
    /**
     * A Kotlin object is initialized on first access, so create runs once, at that moment, and
     * every method below reuses this single proxy. Being private, the proxy is reachable only
     * through the forwarding methods. If create throws during initialization, the JVM reports the
     * first access as an initializer error, not as the original exception.
     */
    private val userApi = retrofit.create(UserApi::class.java)

    /**
     * This is the only method without a map parameter, so everything the call sends must be inside
     * the body.
     */
    override suspend fun getUser(body: RequestBody): LoginModel {
        // The call suspends the calling coroutine until the proxy finishes. Under Retrofit's
        // suspend support, a non-2xx status surfaces as an HttpException and a network failure as
        // an IOException. Nothing here catches either one, so both reach the caller; the same
        // holds for every method below.
        return userApi.getUser(body)
    }

    override suspend fun getUserInfo(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): UserInfoModel {
        // The caller's map object itself is passed on, not a copy. If a caller reuses one map and
        // changes a key between two calls, the second request carries the new value. How the
        // entries are placed in the request is decided by UserApi's annotations, not here.
        return userApi.getUserInfo(body, map)
    }

    override suspend fun queryAttendLog(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): AttendLogBody {
        // The typed return means Retrofit's converter has already decoded the reply into
        // AttendLogBody before this returns. A reply whose content cannot be converted to that
        // type fails inside the converter, and that exception propagates through here.
        return userApi.queryAttendLog(body, map)
    }

    override suspend fun queryExamineList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): DcItemBody {
        return userApi.queryExamineList(body, map)
    }

    override suspend fun synDeptUser(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): UserFaceBody {
        // The call forwards straight through. The result comes back already decoded as
        // UserFaceBody, with no checks, retries or caching added at this layer.
        return userApi.synDeptUser(body, map)
    }

    override suspend fun logExamineDispose(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // A ResponseBody return is the raw, undecoded reply. The caller must read the content
        // itself and must close it, as OkHttp requires for every ResponseBody. Reaching this
        // return only tells the caller the HTTP status was 2xx; any status carried inside the
        // content still has to be checked by the caller.
        return userApi.logExamineDispose(body, map)
    }

    override suspend fun logDisposeList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): DcRecordBody {
        // This returns the decoded DcRecordBody, unlike logExamineDispose just above, which leaves
        // its reply raw.
        return userApi.logDisposeList(body, map)
    }

    override suspend fun addExamine(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // This follows the same raw-reply contract as logExamineDispose: read and close the
        // ResponseBody, and inspect its content for the outcome.
        return userApi.addExamine(body, map)
    }

    override suspend fun getUserListByDeptId(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): UserListBody {
        return userApi.getUserListByDeptId(body, map)
    }

    override suspend fun getUserDetailInfo(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ThreadRegisUserBody {
        // The result is decoded into ThreadRegisUserBody. The request parameters are whatever the
        // caller put in body and map; nothing here adds defaults.
        return userApi.getUserDetailInfo(body, map)
    }

    override suspend fun pushMsg(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // This returns a raw ResponseBody, so reading and closing it is the caller's job.
        return userApi.pushMsg(body, map)
    }

    override suspend fun uploadFaceLogo(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // The upload payload, whatever its encoding, is fully decided by how the caller built
        // body, because this method forwards it byte-for-byte to the proxy.
        return userApi.uploadFaceLogo(body, map)
    }

    override suspend fun queryUserShift(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): UserShiftDetailBody {
        return userApi.queryUserShift(body, map)
    }

    override suspend fun getWorkUserList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): WorkUserListBody {
        // The call returns the decoded WorkUserListBody, passing through any exception unchanged.
        return userApi.getWorkUserList(body, map)
    }

    override suspend fun getShiftUser(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ShiftUserBody {
        return userApi.getShiftUser(body, map)
    }

    override suspend fun getLeaveTime(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): LeaveTimeBody {
        return userApi.getLeaveTime(body, map)
    }

    override suspend fun addLeaveApply(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // This returns a raw reply. A non-2xx status never reaches this line; it is thrown before
        // the return.
        return userApi.addLeaveApply(body, map)
    }

    override suspend fun uploadRecord(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // The raw reply returned here must be closed by the caller.
        return userApi.uploadRecord(body, map)
    }

    override suspend fun selectDispatchUserInfo(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // Although this method queries data instead of submitting it, it still returns a raw
        // ResponseBody. The caller must therefore parse the content itself instead of receiving a
        // typed object.
        return userApi.selectDispatchUserInfo(body, map)
    }

    override suspend fun uploadDeptUser(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        return userApi.uploadDeptUser(body, map)
    }

    override suspend fun addDispatch(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // This is a raw-reply call like addDispatch's neighbours; the caller owns the returned
        // ResponseBody.
        return userApi.addDispatch(body, map)
    }

    override suspend fun getUserListByCondition(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): UserInfoListBody {
        return userApi.getUserListByCondition(body, map)
    }

    override suspend fun getPageDispatchLog(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): XmzyItemBody {
        return userApi.getPageDispatchLog(body, map)
    }

    override suspend fun getDispatchInfo(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): DispatchInfoBody {
        return userApi.getDispatchInfo(body, map)
    }

    override suspend fun updateDispatch(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // Unlike getDispatchInfo above, which decodes into DispatchInfoBody, this returns the raw
        // reply.
        return userApi.updateDispatch(body, map)
    }

    override suspend fun getIllegalInfo(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ZyycDetialBody {
        return userApi.getIllegalInfo(body, map)
    }

    override suspend fun queryStationByShift(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): StationBody {
        return userApi.queryStationByShift(body, map)
    }

    override suspend fun getDeptList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): SelectDeptBody {
        return userApi.getDeptList(body, map)
    }

    override suspend fun getDeptInfoById(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): DeptInfoBody {
        return userApi.getDeptInfoById(body, map)
    }

    override suspend fun queryUserList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): SelectPbUserBody {
        return userApi.queryUserList(body, map)
    }

    override suspend fun addSchedule(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // This returns a raw reply. addSchedule and deleteSchedule both follow this same contract.
        return userApi.addSchedule(body, map)
    }

    override suspend fun deleteSchedule(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        return userApi.deleteSchedule(body, map)
    }

    override suspend fun queryUserMonthSchedule(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): PbDetailBody {
        // This call and queryUserScheduleDetail below both decode into PbDetailBody. A change to
        // that class's fields therefore affects both, and they differ only in which proxy method,
        // and so which mapping in UserApi, is used.
        return userApi.queryUserMonthSchedule(body, map)
    }

    override suspend fun queryScheduleList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): PbItemBody {
        return userApi.queryScheduleList(body, map)
    }

    override suspend fun queryScheduleByMonthShift(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): MonthShiftBody {
        return userApi.queryScheduleByMonthShift(body, map)
    }

    override suspend fun queryWorkArea(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): RegionListBody {
        return userApi.queryWorkArea(body, map)
    }

    override suspend fun queryShiftList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ShiftListBody {
        return userApi.queryShiftList(body, map)
    }

    override suspend fun saveSchedule(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): PbErrorBody {
        // This call and addScheduleDeal both decode into PbErrorBody, so both report their outcome
        // in the same shape rather than as raw content.
        return userApi.saveSchedule(body, map)
    }

    override suspend fun deleteReclaim(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        return userApi.deleteReclaim(body, map)
    }

    override suspend fun deleteTempSchedule(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        return userApi.deleteTempSchedule(body, map)
    }

    override suspend fun addReclaim(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        return userApi.addReclaim(body, map)
    }

    override suspend fun modifyAttendResult(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // This returns a raw reply, whose content the caller must parse and whose stream the
        // caller must close.
        return userApi.modifyAttendResult(body, map)
    }

    override suspend fun queryUserScheduleDetail(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): PbDetailBody {
        // The reply decodes into the same PbDetailBody type that queryUserMonthSchedule uses.
        return userApi.queryUserScheduleDetail(body, map)
    }

    override suspend fun queryUserLocalShift(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): UserShiftDateBody {
        return userApi.queryUserLocalShift(body, map)
    }

    override suspend fun auditLeaveLogById(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        return userApi.auditLeaveLogById(body, map)
    }

    override suspend fun getExamineById(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // A lookup that still returns a raw ResponseBody. The caller decodes the content itself
        // and closes the body afterwards.
        return userApi.getExamineById(body, map)
    }

    override suspend fun uploadBdChannelId(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // The value to register travels only in body and map as built by the caller. The raw reply
        // is returned unread.
        return userApi.uploadBdChannelId(body, map)
    }

    override suspend fun listByMsgType(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): MsgTypeBody {
        // The result type comes from a different package than most results here. The call path is
        // the same: the proxy decodes the reply and this method returns it as is.
        return userApi.listByMsgType(body, map)
    }

    override suspend fun msgDetail(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): MsgDetailBody {
        return userApi.msgDetail(body, map)
    }

    override suspend fun queryLeaveLog(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): LeaveLogBody {
        return userApi.queryLeaveLog(body, map)
    }

    override suspend fun queryLeaveLogById(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): LeaveLogDetailBody {
        return userApi.queryLeaveLogById(body, map)
    }

    override suspend fun txComparisonFace(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): TxFaceBody {
        // The comparison itself happens wherever the proxy's request goes. This method only
        // forwards the caller's body and map and returns the decoded TxFaceBody.
        return userApi.txComparisonFace(body, map)
    }

    override suspend fun getAttendLogByState(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): NewKqStateBody {
        return userApi.getAttendLogByState(body, map)
    }

    override suspend fun getUserLogDate(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): KqItemDetailItemBody {
        return userApi.getUserLogDate(body, map)
    }

    override suspend fun getCardLogDetail(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ModifyKqBody {
        return userApi.getCardLogDetail(body, map)
    }

    override suspend fun getAttendLogDetail(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): KqDetailBody {
        return userApi.getAttendLogDetail(body, map)
    }

    override suspend fun queryDailySchedule(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): DailyUserBody {
        return userApi.queryDailySchedule(body, map)
    }

    override suspend fun getUserEquipmentInfo2(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): EquipmentBody {
        // This call and getUserEquipmentInfo below both decode into EquipmentBody. Callers can
        // treat their results alike, but the two still go through separate proxy methods.
        return userApi.getUserEquipmentInfo2(body, map)
    }

    override suspend fun getUserEquipmentInfo(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): EquipmentBody {
        return userApi.getUserEquipmentInfo(body, map)
    }

    override suspend fun getElectricList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ElectricBody {
        return userApi.getElectricList(body, map)
    }

    override suspend fun getEquipByUserId(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): EquipBody {
        return userApi.getEquipByUserId(body, map)
    }

    override suspend fun bindAtEquip(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): BaseCodeBody {
        // This call, copyWorklog and emptyWorklog all decode into BaseCodeBody, giving these
        // operations a shared typed result instead of a raw ResponseBody.
        return userApi.bindAtEquip(body, map)
    }

    override suspend fun getUserLogMonth(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): LogMonthBody {
        return userApi.getUserLogMonth(body, map)
    }

    override suspend fun getMonthShift(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): UserPbShiftBody {
        return userApi.getMonthShift(body, map)
    }

    override suspend fun pageHandleIllegalList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): HandleIllegalBody {
        return userApi.pageHandleIllegalList(body, map)
    }

    override suspend fun getUserWorklog(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): UserPbStationBody {
        return userApi.getUserWorklog(body, map)
    }

    override suspend fun copyWorklog(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): BaseCodeBody {
        return userApi.copyWorklog(body, map)
    }

    override suspend fun emptyWorklog(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): BaseCodeBody {
        // This returns BaseCodeBody, the same type as copyWorklog, so a caller can check both
        // outcomes through one path.
        return userApi.emptyWorklog(body, map)
    }

    override suspend fun eqMaintain(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // This returns a raw reply, and eqReplace below follows the same contract. In each case
        // the caller reads and closes the body.
        return userApi.eqMaintain(body, map)
    }

    override suspend fun eqReplace(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        return userApi.eqReplace(body, map)
    }

    override suspend fun eqMaintainList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): SbWxBody {
        // List calls return typed results. This one decodes into SbWxBody, while its replacement
        // counterpart eqReplaceList decodes into SbGhBody.
        return userApi.eqMaintainList(body, map)
    }

    override suspend fun eqReplaceList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): SbGhBody {
        return userApi.eqReplaceList(body, map)
    }

    override suspend fun eqMaintainDetail(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): WxDetailBody {
        return userApi.eqMaintainDetail(body, map)
    }

    override suspend fun eqReplaceDetail(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): WxGhDetailBody {
        return userApi.eqReplaceDetail(body, map)
    }

    override suspend fun checkEquipNo(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // The check's answer arrives as a raw ResponseBody. The caller must read the content to
        // learn the result, because a 2xx status alone is all that reaching this line guarantees.
        return userApi.checkEquipNo(body, map)
    }

    override suspend fun queryUserSalaryList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): UserSalaryBody {
        return userApi.queryUserSalaryList(body, map)
    }

    override suspend fun queryTempUserSalaryList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): TempSalaryBody {
        return userApi.queryTempUserSalaryList(body, map)
    }

    override suspend fun queryStationList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): StationListBody {
        return userApi.queryStationList(body, map)
    }

    override suspend fun queryTempOvertimeList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): LsjbItemBody {
        // This call and queryReclaimLog below both decode into LsjbItemBody. A change to that
        // class affects both results.
        return userApi.queryTempOvertimeList(body, map)
    }

    override suspend fun queryReclaimLog(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): LsjbItemBody {
        // This call shares the LsjbItemBody result type with queryTempOvertimeList above.
        return userApi.queryReclaimLog(body, map)
    }

    override suspend fun addScheduleDeal(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): PbErrorBody {
        // This call decodes into PbErrorBody, the same result type saveSchedule returns.
        return userApi.addScheduleDeal(body, map)
    }

    override suspend fun queryReclaimDetail(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ReclaimDetailBody {
        return userApi.queryReclaimDetail(body, map)
    }

    override suspend fun getTempOvertimeDetail(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): TempOvertimeDetailBody {
        return userApi.getTempOvertimeDetail(body, map)
    }

    override suspend fun handleIllegal(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        return userApi.handleIllegal(body, map)
    }

    override suspend fun pageIllegalList(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): IllegalBody {
        return userApi.pageIllegalList(body, map)
    }

    override suspend fun addTempScheduleDeal(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ResponseBody {
        // Unlike addScheduleDeal, which returns PbErrorBody, this call returns the raw reply for
        // the caller to read and close.
        return userApi.addTempScheduleDeal(body, map)
    }

    override suspend fun queryOperTrack(
        body: RequestBody,
        map: MutableMap<String, @JvmSuppressWildcards String>
    ): ZygjBody {
        // This is the last forwarding method and behaves like the rest: the caller's body and map
        // go through unchanged, and the decoded ZygjBody or a thrown exception comes back.
        return userApi.queryOperTrack(body, map)
    }

}
