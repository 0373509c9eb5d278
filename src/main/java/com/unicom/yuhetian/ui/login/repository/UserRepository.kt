/*
 * Most methods hand the given RequestBody to the UserApi call of the same or a similar name and
 * return its result unchanged. Five list methods instead unwrap the response, record the server's
 * total and return a bare list, empty on any failure. Each of these expects page 1 first for a new
 * query, because page 1 clears the saved total. The remaining methods wrap Room DAO calls, the
 * face library's local store, Bugly upgrade info and department and work-time fields in
 * Settings.Account.
 */
package com.unicom.yuhetian.ui.login.repository

import android.content.Context
import com.obnotra.arcfacelib.faceserver.FaceServer
import com.obnotra.arcfacelib.model.FaceRegisterInfo
import com.tencent.bugly.beta.Beta
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.dept.Dept
import com.unicom.yuhetian.data.db.dept.dao.DeptDao
import com.unicom.yuhetian.data.db.examine.Examine
import com.unicom.yuhetian.data.db.examine.ExamineDetail
import com.unicom.yuhetian.data.db.examine.ExamineRecord
import com.unicom.yuhetian.data.db.examine.dao.ExamineDao
import com.unicom.yuhetian.data.db.examine.dao.ExamineDetailDao
import com.unicom.yuhetian.data.db.examine.dao.ExamineRecordDao
import com.unicom.yuhetian.data.db.user.User
import com.unicom.yuhetian.data.db.user.dao.UserDao
import com.unicom.yuhetian.ui.login.api.UserApi
import com.unicom.yuhetian.ui.others.body.DcItemBody
import com.unicom.yuhetian.ui.others.body.ElectricBody
import com.unicom.yuhetian.ui.others.body.LeaveLogBody
import com.unicom.yuhetian.ui.others.body.LsjbItemBody
import com.unicom.yuhetian.ui.others.body.UserInfoListBody
import com.unicom.yuhetian.ui.others.body.XmzyItemBody
import com.unicom.yuhetian.ui.others.items.DeptItemDb
import kotlinx.coroutines.delay

import okhttp3.RequestBody

import retrofit2.http.Body

/**
 * Forwards remote calls to UserApi and local reads and writes to the Room DAOs. The only state it
 * keeps is one total per paged list method below, each read and written by that method alone.
 */
class UserRepository(
    private val mUserApi: UserApi,
    private val mUserDao: UserDao,
    private val mExamineDao: ExamineDao,
    private val mExamineDetailDao: ExamineDetailDao,
    private val mExamineRecordDao: ExamineRecordDao,
    private val mDeptDao: DeptDao
) {

    /**
     * Each forwarding method like this one returns whatever UserApi returns. No response code is
     * checked here and nothing is caught, so callers must inspect the result and handle any thrown
     * network error.
     */
    suspend fun getUserWorklog(@Body requestBody: RequestBody) =
        mUserApi.getUserWorklog(requestBody)

    suspend fun getMonthShift(@Body requestBody: RequestBody) =
        mUserApi.getMonthShift(requestBody)

    suspend fun queryUserShift(@Body requestBody: RequestBody) =
        mUserApi.queryUserShift(requestBody)

    suspend fun bindAtEquip(@Body requestBody: RequestBody) =
        mUserApi.bindAtEquip(requestBody)

    suspend fun copyWorklog(@Body requestBody: RequestBody) =
        mUserApi.copyWorklog(requestBody)

    suspend fun getUserDetailInfo(@Body requestBody: RequestBody) =
        mUserApi.getUserDetailInfo(requestBody)

    suspend fun emptyWorklog(@Body requestBody: RequestBody) =
        mUserApi.emptyWorklog(requestBody)

    suspend fun getWorkUserList(@Body requestBody: RequestBody) =
        mUserApi.getWorkUserList(requestBody)

    suspend fun getDeptInfoById(@Body requestBody: RequestBody) =
        mUserApi.getDeptInfoById(requestBody)

    suspend fun saveSchedule(body: RequestBody) = mUserApi.saveSchedule(body)

    suspend fun queryDailySchedule(body: RequestBody) = mUserApi.queryDailySchedule(body)

    suspend fun queryScheduleByMonthShift(body: RequestBody) =
        mUserApi.queryScheduleByMonthShift(body)

    suspend fun queryStationByShift(body: RequestBody) = mUserApi.queryStationByShift(body)

    suspend fun eqMaintainDetail(body: RequestBody) = mUserApi.eqMaintainDetail(body)

    suspend fun eqReplaceDetail(body: RequestBody) = mUserApi.eqReplaceDetail(body)

    suspend fun queryUserMonthSchedule(body: RequestBody) = mUserApi.queryUserMonthSchedule(body)

    suspend fun msgDetail(body: RequestBody) = mUserApi.msgDetail(body)

    suspend fun eqReplace(body: RequestBody) = mUserApi.eqReplace(body)

    suspend fun eqReplaceList(body: RequestBody) = mUserApi.eqReplaceList(body)

    suspend fun eqMaintainList(body: RequestBody) = mUserApi.eqMaintainList(body)

    suspend fun eqMaintain(body: RequestBody) = mUserApi.eqMaintain(body)

    suspend fun checkEquipNo(body: RequestBody) = mUserApi.checkEquipNo(body)

    suspend fun getEquipByUserId(body: RequestBody) = mUserApi.getEquipByUserId(body)

    suspend fun pushMsg(body: RequestBody) = mUserApi.pushMsg(body)

    suspend fun getUser(body: RequestBody) = mUserApi.getUser(body)

    suspend fun txComparisonFace(body: RequestBody) = mUserApi.txComparisonFace(body)

    suspend fun queryUserSalaryList(body: RequestBody) = mUserApi.queryUserSalaryList(body)

    suspend fun uploadRecord(body: RequestBody) = mUserApi.uploadRecord(body)

    suspend fun uploadFaceLogo(body: RequestBody) = mUserApi.uploadFaceLogo(body)

    // Total item count of the last electric list; pages hold 20 items and
    // requests past the known total return an empty list
    private var pageCount = 0;
    /**
     * userPageCount, examinePageCount, dispatchPageCount and leavePageCount each hold the last
     * total reported to one paged method. A value of zero means no total is known yet, so the next
     * request always goes to the server.
     */
    private var userPageCount = 0
    private var examinePageCount = 0
    private var dispatchPageCount = 0
    private var leavePageCount = 0

    /**
     * Pages are 20 items each. With totalNum 45, page 3 checks 45 <= 40, which fails, so it
     * fetches. Page 4 checks 45 <= 60, which holds, so it returns an empty list without a network
     * call. The body must already ask for the right page, since page is only used in these checks.
     */
    suspend fun getElectricList(
        body: RequestBody,
        page: Int
    ): List<ElectricBody.DataBean.AtEquipUserListBean> {
        // Page 1 is never blocked by the check below, but a stale total from an earlier query is.
        // For example, an old total of 15 would stop page 2 of a new query, since 15 <= 20, unless
        // it were cleared here.
        if (page == 1) pageCount = 0
        // If the server reports a total of 0, the field stays at 0, so this check never triggers
        // and later pages are always requested.
        if (pageCount != 0 && pageCount <= (page - 1) * 20) return emptyList()
        val data = mUserApi.getElectricList(body)
        // Success needs both code 200 and msg exactly "success". Otherwise an empty list is
        // returned and the saved total is left as it was, so callers cannot tell a failed request
        // from the end of the list.
        if (data.code == 200 && data.msg == "success") {
            // The total is overwritten on every successful page, so the newest count from the
            // server decides when paging stops.
            pageCount = data.data.totalNum
            return data.data.atEquipUserList
        }
        return emptyList()
    }

    suspend fun getUserEquipmentInfo(body: RequestBody) = mUserApi.getUserEquipmentInfo(body)

    suspend fun getUserEquipmentInfo2(body: RequestBody) = mUserApi.getUserEquipmentInfo2(body)

    suspend fun getUserInfo(body: RequestBody) = mUserApi.getUserInfo(body)

    suspend fun uploadBdChannelId(body: RequestBody) = mUserApi.uploadBdChannelId(body)

    suspend fun getDeptList(body: RequestBody) = mUserApi.getDeptList(body)

    suspend fun getUserListByDeptId(body: RequestBody) = mUserApi.getUserListByDeptId(body)

    suspend fun getUserListByCondition(
        body: RequestBody,
        page: Int
    ): List<UserInfoListBody.DataBean.UserListBean> {
        // Same stop rule as getElectricList. The total here comes from totalNumber, and page is
        // used only for these checks, so the body must already name the page to fetch.
        if (page == 1) userPageCount = 0
        // For example, with totalNumber 20, page 2 is blocked because 20 <= 20.
        if (userPageCount != 0 && userPageCount <= (page - 1) * 20) return emptyList()
        val data = mUserApi.getUserListByCondition(body)
        if (data.code == 200 && data.msg == "success") {
            // This list keeps its own counter, apart from the other paged lists.
            userPageCount = data.data.totalNumber
            return data.data.userList
        }
        return emptyList()
    }

    suspend fun getShiftUser(body: RequestBody) = mUserApi.getShiftUser(body)

    suspend fun queryScheduleList(body: RequestBody, page: Int) = mUserApi.queryScheduleList(body)

    suspend fun queryStationList(body: RequestBody) = mUserApi.queryStationList(body)

    suspend fun queryShiftList(body: RequestBody) = mUserApi.queryShiftList(body)

    suspend fun queryWorkArea(body: RequestBody) = mUserApi.queryWorkArea(body)

    suspend fun queryUserList(body: RequestBody) = mUserApi.queryUserList(body)

    suspend fun addScheduleDeal(body: RequestBody) = mUserApi.addScheduleDeal(body)

    /**
     * The remote call behind this method is addTempScheduleDeal, not a method named after temp
     * overtime.
     */
    suspend fun addTempOvertime(body: RequestBody) = mUserApi.addTempScheduleDeal(body)

    suspend fun addReclaim(body: RequestBody) = mUserApi.addReclaim(body)

    suspend fun queryTempUserSalaryList(body: RequestBody) = mUserApi.queryTempUserSalaryList(body)

    suspend fun addSchedule(body: RequestBody) = mUserApi.addSchedule(body)

    suspend fun deleteSchedule(body: RequestBody) = mUserApi.deleteSchedule(body)

    suspend fun queryUserScheduleDetail(body: RequestBody) = mUserApi.queryUserScheduleDetail(body)

    suspend fun queryUserLocalShift(body: RequestBody) = mUserApi.queryUserLocalShift(body)

    /**
     * This uses the same 20-per-page stop rule as getElectricList, with the total taken from
     * totalNum and kept in examinePageCount.
     */
    suspend fun queryExamineList(
        body: RequestBody,
        page: Int
    ): List<DcItemBody.DataBean.AtExamineLogListBean> {
        if (page == 1) examinePageCount = 0
        if (examinePageCount != 0 && examinePageCount <= (page - 1) * 20) return emptyList()
        val data = mUserApi.queryExamineList(body)
        if (data.code == 200 && data.msg == "success") {
            examinePageCount = data.data.totalNum
            return data.data.atExamineLogList
        }
        return emptyList()
    }

    suspend fun logDisposeList(body: RequestBody) = mUserApi.logDisposeList(body)

    suspend fun addExamine(body: RequestBody) = mUserApi.addExamine(body)

    /**
     * This forwards to getExamineById, so the body must carry what that call expects.
     */
    suspend fun queryLogDetail(body: RequestBody) = mUserApi.getExamineById(body)

    suspend fun logExamineDispose(body: RequestBody) = mUserApi.logExamineDispose(body)

    /**
     * This uses the same stop rule, with the total taken from totalNumber and kept in
     * dispatchPageCount, apart from the other lists.
     */
    suspend fun getPageDispatchLog(
        body: RequestBody,
        page: Int
    ): List<XmzyItemBody.DataBean.DataListBean> {
        if (page == 1) dispatchPageCount = 0
        if (dispatchPageCount != 0 && dispatchPageCount <= (page - 1) * 20) return emptyList()
        val data = mUserApi.getPageDispatchLog(body)
        if (data.code == 200 && data.msg == "success") {
            dispatchPageCount = data.data.totalNumber
            return data.data.dataList
        }
        return emptyList()
    }

    suspend fun getDispatchInfo(body: RequestBody) = mUserApi.getDispatchInfo(body)

    suspend fun addDispatch(body: RequestBody) = mUserApi.addDispatch(body)

    suspend fun queryOperTrack(body: RequestBody) = mUserApi.queryOperTrack(body)

    suspend fun getLeaveTime(body: RequestBody) = mUserApi.getLeaveTime(body)

    suspend fun addLeaveApply(body: RequestBody) = mUserApi.addLeaveApply(body)

    /**
     * This uses the same stop rule, with the total read from the field named total and kept in
     * leavePageCount.
     */
    suspend fun queryLeaveLog(
        body: RequestBody,
        page: Int
    ): List<LeaveLogBody.DataBean.LeaveListBean> {
        if (page == 1) leavePageCount = 0
        if (leavePageCount != 0 && leavePageCount <= (page - 1) * 20) return emptyList()
        val data = mUserApi.queryLeaveLog(body)
        if (data.code == 200 && data.msg == "success") {
            leavePageCount = data.data.total
            return data.data.leaveList
        }
        return emptyList()
    }

    suspend fun queryLeaveLogById(body: RequestBody) = mUserApi.queryLeaveLogById(body)

    suspend fun auditLeaveLogById(body: RequestBody) = mUserApi.auditLeaveLogById(body)

    /**
     * Unlike the paged lists, no total is saved and no page check is made, so every call goes to
     * the server. A response that isn't code 200 with msg "success" gives an empty list.
     */
    suspend fun queryTempOvertimeList(body: RequestBody): List<LsjbItemBody.DataBean.DataListBean> {
        val data = mUserApi.queryTempOvertimeList(body)
        if (data.code == 200 && data.msg == "success")
            return data.data.dataList
        return emptyList()
    }

    suspend fun deleteTempSchedule(body: RequestBody) = mUserApi.deleteTempSchedule(body)

    suspend fun deleteReclaim(body: RequestBody) = mUserApi.deleteReclaim(body)

    /**
     * This follows the same unwrap-or-empty rule as queryTempOvertimeList and returns the same
     * LsjbItemBody list type.
     */
    suspend fun queryReclaimLog(body: RequestBody): List<LsjbItemBody.DataBean.DataListBean> {
        val data = mUserApi.queryReclaimLog(body)
        if (data.code == 200 && data.msg == "success")
            return data.data.dataList
        return emptyList()
    }

    suspend fun getTempOvertimeDetail(body: RequestBody) = mUserApi.getTempOvertimeDetail(body)

    suspend fun queryReclaimDetail(body: RequestBody) = mUserApi.queryReclaimDetail(body)

    suspend fun pageIllegalList(body: RequestBody) = mUserApi.pageIllegalList(body)

    suspend fun getIllegalInfo(body: RequestBody) = mUserApi.getIllegalInfo(body)

    suspend fun handleIllegal(body: RequestBody) = mUserApi.handleIllegal(body)

    suspend fun pageHandleIllegalList(body: RequestBody) = mUserApi.pageHandleIllegalList(body)

    suspend fun synDeptUser(body: RequestBody) = mUserApi.synDeptUser(body)

    suspend fun uploadDeptUser(body: RequestBody) = mUserApi.uploadDeptUser(body)

    suspend fun queryAttendLog(body: RequestBody) = mUserApi.queryAttendLog(body)

    suspend fun getAttendLogDetail(body: RequestBody) = mUserApi.getAttendLogDetail(body)

    suspend fun getAttendLogByState(body: RequestBody) =
        mUserApi.getAttendLogByState(body)

    suspend fun getUserLogMonth(body: RequestBody) =
        mUserApi.getUserLogMonth(body)

    suspend fun getUserLogDate(body: RequestBody) =
        mUserApi.getUserLogDate(body)

    suspend fun getCardLogDetail(body: RequestBody) =
        mUserApi.getCardLogDetail(body)

    suspend fun modifyAttendResult(body: RequestBody) =
        mUserApi.modifyAttendResult(body)

    // 添加考勤记录
    suspend fun saveExamineRecord(data: ExamineRecord) {
        // How a duplicate record is treated depends on the conflict rule of insertExamineRecord,
        // which this method leaves to the DAO.
        mExamineRecordDao.insertExamineRecord(data)
    }
    // 删除考勤记录
    suspend fun deleteExamineRecord(data: ExamineRecord) = mExamineRecordDao.deleteExamineRecord(data)

    // 获取考勤记录
    suspend fun queryExamineRecords() = mExamineRecordDao.getAllRecord()

    // 清空记录
    suspend fun clearExamineRecord() = mExamineRecordDao.deleteAll()

    // 存储考勤打板记录
    suspend fun saveExamineDetailData(data: ExamineDetail) {
        mExamineDetailDao.insertExamineDetail(data)
    }
    // 删除考勤打板记录
    suspend fun deleteExamineDetailData(data: ExamineDetail) = mExamineDetailDao.deleteExamineDetail(data)

    // 清空考勤打板记录
    suspend fun deleteAllExamineDetail() = mExamineDetailDao.deleteAllExamineDetail()

    // 查询数据
    suspend fun queryExamineDetailData(logId: String) = mExamineDetailDao.getExamineDetailJson(logId)

    // 存储待考勤数据
    suspend fun saveExamineData(examine: Examine) = mExamineDao.insert(examine)

    // 查询待考勤数据
    suspend fun getExamineData() = mExamineDao.getAll()

    // 清空待考勤数据
    suspend fun clearExamineData() = mExamineDao.deleteAll()

    // 数据库操作
    suspend fun saveLocalUser(user: User) {
        // This method returns nothing, so callers get no row id or count back from the insert.
        mUserDao.insertAll(user)
    }

    /**
     * The set of rows that count as login users is decided by the DAO query, not here.
     */
    suspend fun getLoginUsers() = mUserDao.getLoginUser()

    suspend fun deleteLocalUser(user: User) {
        mUserDao.delete(user)
    }

    // 删除本地账号
    suspend fun deleteLocalAllUser() = mUserDao.deleteAll()

    // 部门数据库操作
    suspend fun getDeptAllData() = mDeptDao.getAll()

    /**
     * This loads every department row just to count them, so its cost grows with the size of the
     * table.
     */
    suspend fun getDeptDataSize() = mDeptDao.getAll().size

    /**
     * The single department is wrapped in a one-element array because the DAO insert takes an
     * array.
     */
    suspend fun addDept(dept: Dept) = mDeptDao.insert(arrayOf(dept))

    suspend fun clearDeptData() = mDeptDao.deleteAll()

    suspend fun queryDeptByParentId(id: String) = mDeptDao.getDeptByPid(id)

    suspend fun queryDeptById(id: String) = mDeptDao.getDeptById(id)

    /**
     * This suspends for at least 3 seconds. It returns true only when the face count read after
     * the wait is exactly 0, so any face still stored, or one added during the wait, gives false.
     * Cancelling the coroutine during delay throws before the count is read.
     */
    suspend fun clearLocalFaceData(mCtx: Context): Boolean {
        FaceServer.getInstance().clearAllFaces(mCtx)
        delay(3000)
        val faceNumber = FaceServer.getInstance().getFaceNumber(mCtx)
        return faceNumber == 0
    }

    /**
     * This returns true whenever Bugly's Beta has upgrade info available and false when that call
     * returns null. It doesn't compare versions itself.
     */
    fun getAppUpgradeInfo(): Boolean {
        if (Beta.getAppUpgradeInfo() != null) {
            return true
        }
        return false
    }

    /**
     * This reads the count directly from the face library's singleton, with no wait, unlike
     * clearLocalFaceData.
     */
    fun getLocalFaceCount(mCtx: Context): Int {
        return FaceServer.getInstance().getFaceNumber(mCtx)
    }

    /**
     * userId and userName are passed through as given, including null. Which faces match is
     * decided inside FaceServer.
     */
    fun getLocalFacePic(context: Context, userId: String?, userName: String?): MutableList<FaceRegisterInfo> {
        return FaceServer.getInstance().getLocalFaceByUserId(context, userId, userName)
    }

    /**
     * This reads the three department fields that putSaveDeptItem writes, so it returns the last
     * department saved there.
     */
    fun getSaveDeptItem(): DeptItemDb {
        return DeptItemDb(
            Settings.Account.deptId,
            Settings.Account.deptName,
            Settings.Account.deptParent
        )
    }

    /**
     * The three fields are written one after another with no lock, so a reader on another thread
     * could see a mix of old and new values.
     */
    fun putSaveDeptItem(deptId: String, deptName: String, parentId: String) {
        Settings.Account.deptId = deptId
        Settings.Account.deptName = deptName
        Settings.Account.deptParent = parentId
    }

    /**
     * A null argument leaves the stored workTime unchanged and just returns it. A non-null one is
     * stored first and then read back. For example, updateWorkTime(8) returns 8, and a later
     * updateWorkTime(null) also returns 8.
     */
    fun updateWorkTime(int: Int?): Int {
        int?.let {
            Settings.Account.workTime = int
        }
        return Settings.Account.workTime
    }
}
