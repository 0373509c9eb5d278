/*
 * Lets the user assign people to stations for a chosen date and shift, saving each assignment
 * through UserViewModel and redrawing the station list and a three-column people grid. Every date
 * or shift change runs initStationRecycler, which loads stations, then initUserRecycler loads all
 * schedulable users, then initUserChecked marks the users already scheduled for the selected
 * station. The shared state is the date text in date_choice_ac, shiftId, stationId and
 * lastPosition, and each request reads them when it is issued. Tapping a user calls changePbModel,
 * which adds or removes that user and then reruns initUserChecked. The search box only filters the
 * already loaded dataList.
 */
package com.unicom.yuhetian.ui.others.acts

import android.app.DatePickerDialog
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ext.showConfirmPopup
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.adapter.StationRecyclerAdapter
import com.unicom.yuhetian.ui.others.adapter.UserRecyclerAdapter
import com.unicom.yuhetian.ui.others.model.PbUserModel
import com.unicom.yuhetian.ui.others.model.StationModel
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.TypeUtils
import com.unicom.yuhetian.utils.recycler.GridDividerDecoration
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import com.unicom.yuhetian.utils.side.PinyinComparator2
import com.unicom.yuhetian.utils.side.PinyinUtils
import java.util.Collections
import java.util.Locale
import kotlinx.android.synthetic.main.activity_new_pb.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewPbActivity : BaseVMActivity() {
    private val mViewModel: UserViewModel by viewModel()

    /**
     * Holds one text line per conflicting schedule returned by a failed save; it is cleared and
     * refilled on each such failure and shown in a popup.
     */
    private val pbList by lazy { arrayListOf<String>() }
    private var mStationAdaper: StationRecyclerAdapter? = null
    private var mUserAdaper: UserRecyclerAdapter? = null
    /**
     * True when the displayed shift name contains 正常; with mStationState it decides whether taking
     * a user off a past date needs confirmation.
     */
    private var mShiftState = false
    /**
     * Set in onUpdateStation: true when the station's state is null or "N".
     */
    private var mStationState = false
    private var stationId: String? = null
    private var shiftId: String? = null
    override fun getLayoutId(): Int = R.layout.activity_new_pb

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Display labels of the shifts, each the shift name plus its converted state in brackets;
     * currentId indexes into this list for the arrow buttons.
     */
    private val shiftList by lazy { arrayListOf<String>() }
    /**
     * Maps each display label in shiftList to its shift id, so any way of choosing a label can set
     * shiftId.
     */
    private val shiftIdList by lazy { hashMapOf<String, String>() }
    /**
     * Index of the displayed shift in shiftList; -1 if a popup result is not in the list.
     */
    private var currentId = 0
    private var date: String? = null
    private var startDate: String? = null
    private var endDate: String? = null
    private var firstId: String? = null
    /**
     * Index of the selected station in the station adapter; initStationRecycler resets it to 0 or
     * to the preselected station, and changePositionData writes the scheduled count to it.
     */
    private var lastPosition: Int = 0//最后选择的岗位position
    private var lastDate: String? = ""
    private var lastShiftId: String? = ""//最后选择的班次
    private var searchContent: String = ""
    private val dataList: ArrayList<PbUserModel> by lazy { arrayListOf() }
    private val filterList: ArrayList<PbUserModel> by lazy { arrayListOf() }
    /**
     * Makes the "choose a person" toast show only once until a user is checked or another station
     * is picked.
     */
    private var isShowFirst = true

    override fun initView() {
        pb_back.setOnClickListener {
            // Posts an UpdateEvent on the "UPDATE" channel so observers of it can refresh, then
            // closes the screen 50 ms later.
            LiveEventBus.get().with("UPDATE", UpdateEvent::class.java).post(UpdateEvent())
            it.postDelayed({
                finish()
            }, 50)
        }
//        跳转带过来的数据
        intent.getBundleExtra("BUNDLE")?.apply {
            date = getString("DATE")
            when {
                // With no date passed in, today's date is shown as yyyy-MM-dd; otherwise the
                // passed date is reformatted for display.
                date.isNullOrEmpty() -> date_choice_ac.text =
                    DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM-dd")
                else -> date_choice_ac.text = DateUtils.getFormatDateString2(date)
            }
            lastDate = date_choice_ac.text.toString()
            shift_choice_ac.text = getString("MSG_NAME")
            // The shift state is taken from the shift name text, the same rule the shift selectors
            // use.
            mShiftState = shift_choice_ac.text.toString().contains("正常")
            lastShiftId = getString("BANCIID")
            shiftId = getString("BANCIID")
            firstId = getString("state")
            startDate = getString("START")
            endDate = getString("end")
        }
//      日期选择
        date_choice_ac.setOnClickListener {
            // startDate and endDate are compared elsewhere with dashes removed from the shown
            // date, so they are in the compact form; here they bound the picker.
            val startTimeStamp = DateUtils.getString3TimeStamp(startDate)
            val endTimeStamp = DateUtils.getString3TimeStamp(endDate)
            DateUtils.showDatePickDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                //获取点击的日期
                val date = DateUtils.changeDateStyle(year, month, dayOfMonth)
                date_choice_ac.text = date
                val finalDate = date.replace("-","")
                // Both arrows are enabled first, then at most one is disabled when the picked day
                // is exactly the start or end of the range.
                pb_date_left_ac.isClickable = true
                pb_date_right_ac.isClickable = true
                when (finalDate) {
                    startDate -> pb_date_left_ac.isClickable = false
                    endDate -> pb_date_right_ac.isClickable =
                        false
                }
                initStationRecycler()
            }, date_choice_ac.text.toString(), true, startTimeStamp, endTimeStamp)
        }
//      上一个时间
        pb_date_left_ac.setOnClickListener {
            pb_date_right_ac.isClickable = true
            val currentDate = date_choice_ac.text.toString()
            val specifiedDayBefore = DateUtils.getSpecifiedDayBefore(currentDate)
            // Reaching startDate disables the back arrow so the user cannot step before the range;
            // the forward arrow was re-enabled above.
            if (specifiedDayBefore?.replace("-", "") == startDate) pb_date_left_ac.isClickable = false
            date_choice_ac.text = specifiedDayBefore
            initStationRecycler()

        }
//      下一个时间
        pb_date_right_ac.setOnClickListener {
            pb_date_left_ac.isClickable = true
            val currentDate = date_choice_ac.text.toString()
            val specifiedDayAfter = DateUtils.getSpecifiedDayAfter(currentDate)
            // Mirror of the back arrow: landing on endDate disables the forward arrow.
            if (specifiedDayAfter?.replace("-", "") == endDate) pb_date_right_ac.isClickable = false
            date_choice_ac.text = specifiedDayAfter
            initStationRecycler()
        }
//      班次选择
        shift_choice_ac.setOnClickListener {
            lifecycleScope.launch {
                val nameStr = showSelectFacePopup(
                    null,
                    this@NewPbActivity,
                    shiftList.toTypedArray()
                )
                // Keeps currentId in step with the popup choice so the arrow buttons continue from
                // it.
                currentId = shiftList.indexOf(nameStr)
                shiftId = shiftIdList[nameStr]
                shift_choice_ac.text = nameStr
                mShiftState = nameStr.contains("正常")
                initStationRecycler()
            }
        }
//       班次往前一个
        pb_shift_left_ac.setOnClickListener {
            // Stepping stops at the first shift; for example with currentId 0 the click does
            // nothing.
            if (currentId > 0) {
                currentId--
                val nameStr = shiftList[currentId]
                shift_choice_ac.text = nameStr
                mShiftState = nameStr.contains("正常")
                shiftId = shiftIdList[nameStr]
                initStationRecycler()
            } else return@setOnClickListener
        }
//      班次往后一个
        pb_shift_right_ac.setOnClickListener {
            // Stepping stops at the last shift; with three shifts and currentId 2 the click does
            // nothing.
            if (currentId >= shiftList.size - 1) return@setOnClickListener
            currentId++
            val nameStr = shiftList[currentId]
            shift_choice_ac.text = nameStr
            mShiftState = nameStr.contains("正常")
            shiftId = shiftIdList[nameStr]
            initStationRecycler()
        }

//      确定，切换到下一个岗位
        pb_sure.setOnClickListener {
            // Null when the user adapter does not exist yet, which skips both branches; false
            // means no user is checked for the current station.
            val hasUserChecked = mUserAdaper?.getIsHasUserChecked()
            if (hasUserChecked == false) {
                if (isShowFirst) {
                    isShowFirst = false
                    warningToast("请选择岗位对应执行人员")
                }
                return@setOnClickListener
            } else if (hasUserChecked != null) isShowFirst = true

            // Blocks advancing past the last station: with 5 stations itemCount - 1 is 4, so
            // lastPosition 4 shows the toast.
            if (lastPosition == (mStationAdaper?.itemCount
                    ?: 0) - 1
            ) return@setOnClickListener warningToast("已是最后一个岗位")
            // The adapter is asked to move the selection forward from lastPosition, and the
            // counter is then advanced to match.
            mStationAdaper?.checkNextData(lastPosition, station_recycler)
            ++lastPosition
        }


    }

    override fun initData() {
        // Station clicks record the new station and hand the model to the adapter; onUpdateStation
        // then loads that station's checked users.
        mStationAdaper =
            StationRecyclerAdapter(this, object : StationRecyclerAdapter.OnStationClickListener {
                override fun onStationClick(position: Int, model: StationModel) {
                    // Choosing another station re-enables the one-time warning toast.
                    if (model.stationId != stationId) {
                        isShowFirst = true
                    }
                    stationId = model.stationId
                    lastPosition = position
                    mStationAdaper?.updateData(model)
                }

                override fun onUpdateStation(model: StationModel) {
                    stationId = model.stationId
                    // stationId must be set before initUserChecked, which sends it in its query.
                    mStationState = model.stationState == null || model.stationState == "N"
                    initUserChecked()
                }
            })
        mUserAdaper = UserRecyclerAdapter(
            this,
            //选择用户
            object : UserRecyclerAdapter.OnStationClickListener {
                override fun onStationClick(model: PbUserModel) {
                    // Both dates become eight-digit yyyyMMdd integers, so a later day always gives
                    // a larger number and >= compares them by day.
                    val today =
                        DateUtils.getCurrentDateStr()?.replace("-", "")?.toInt()//当前日期yyyyMMdd
                    val choice =
                        date_choice_ac.text.toString().replace("-", "").toInt()//yyyy-MM-dd
                    Log.e("YHT", "mShiftState = " + mShiftState + " mStationState = " + mStationState)
                    Log.e("YHT", "today = " + today + " choice = " + choice)
                    // With a matching shift and station state, today or later saves at once; an
                    // earlier day asks for confirmation only when removing a checked user. In
                    // every other case removal asks for confirmation and adding saves at once.
                    if (mShiftState && mStationState) {
                        if (choice >= (today ?: 0))
                            changePbModel(model)
                        else {
                            if (model.isCheck) {
                                lifecycleScope.launch {
                                    val showConfirmPopup = showConfirmPopup(
                                        this@NewPbActivity,
                                        "请注意!!!",
                                        "取消后将无法重新排班",
                                        "确定"
                                    )
                                    // The popup result is true only when the confirm button is
                                    // chosen; otherwise nothing is saved.
                                    if (showConfirmPopup) {
                                        changePbModel(model)
                                    }
                                }
                            } else {
                                changePbModel(model)
                            }
                        }
                    } else if (model.isCheck) {
                        lifecycleScope.launch {
                            val showConfirmPopup = showConfirmPopup(
                                this@NewPbActivity,
                                "请注意!!!",
                                "取消后将无法重新排班",
                                "确定"
                            )
                            if (showConfirmPopup) {
                                changePbModel(model)
                            }
                        }
                    } else changePbModel(model)
                }
            })
        //岗位展示
        station_recycler.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        station_recycler.addItemDecoration(RecycleViewDivider(this, RecyclerView.VERTICAL))
        station_recycler.adapter = mStationAdaper
        //人员展示
        user_recycler.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 3)
        user_recycler.addItemDecoration(
            GridDividerDecoration(1)
        )
        user_recycler.adapter = mUserAdaper
//搜索框
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the SearchView; filtering happens on every
            // text change instead.
            override fun onQueryTextSubmit(query: String): Boolean { //提交搜索时触发
                Log.e("YHT", "onQueryTextSubmit = " + query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean { //输入框有变化时触发
                Log.e("YHT", "onQueryTextChange = " + newText)
                // Saved so initUserChecked can reapply the filter after reloading the check marks.
                searchContent = newText
                filterData(newText)
                return false
            }
        })

        // Loading is stopped later by the end of the station, user and check chain or by one of
        // its error branches; the shift list loads alongside it.
        startLoading()
        initStationRecycler()
        initShiftData()
    }

    private fun initShiftData() {
        // The second argument is the passed date with its last two characters dropped.
        mViewModel.queryShiftList(
            Settings.Account.deptId,
            date?.substring(0, date!!.length - 2)
        ).observe(this@NewPbActivity) {
            it.run {
                when (code == 200 && msg == "success") {
                    true -> {
                        data.shiftList.forEachIndexed { index, shiftListBean ->
                            val changeState =
                                shiftListBean.name + "(" + TypeUtils.changeNewPbState(shiftListBean.state) + ")"
                            // Labels are inserted at their index, so shiftList keeps the server's
                            // order.
                            shiftList.add(index, changeState)
                            //记录跳转带入班次的position
                            if (shiftListBean.name == shift_choice_ac.text.toString()) currentId = index
                            //班次名称对应班次的id
                            shiftIdList[changeState] = shiftListBean.id.toString()
                        }
                    }
                    else -> warningToast(msg)
                }
            }
        }
    }

    /**
     * 修改和新建人员
     */
    private fun changePbModel(model: PbUserModel) {
        // "D" is sent when the user is already checked and "A" when not, so one tap toggles the
        // assignment.
        startLoading()
        mViewModel.saveSchedule(
            date_choice_ac.text.toString().replace("-", ""),
            shiftId,
            stationId, model.userId, if (model.isCheck) "D" else "A"
        )
            .observe(this) {
                // On success the check marks are reloaded so the grid and the station count show
                // the saved change.
                stopLoading()
                if (it.code == 200 && it.msg == "success") {
                    initUserChecked()
                } else {
                    // A failure with no data only shows the message; otherwise each returned entry
                    // becomes one line of name, formatted date and shift name, shown in a popup
                    // titled with the message.
                    if (it.data.isNullOrEmpty()) warningToast(it.msg)
                    else {
                        pbList.clear()
                        it.data.forEach { data ->
                            val str =
                                data.userName + "\t\t " + DateUtils.getFormatDateString(data.date) + "\t " + data.shiftName
                            pbList.add(str)
                        }
                        lifecycleScope.launch {
                            showSelectFacePopup(it.msg, this@NewPbActivity, pbList.toTypedArray())
                        }
                    }
                }
            }
    }

    /**
     * 获取拥有有效被排班状态的用户列表
     */
    private fun initUserRecycler() {
        // Loads users for the whole startDate to endDate range, not only the shown day, so the
        // grid is the same on every date in the range.
        mViewModel.queryPbUserList(startDate, endDate, null)
            .observe(this) {
                when (it.code == 200 && it.msg == "success") {
                    true -> {
                        dataList.clear()
                        it.data.userList.forEachIndexed { index, selectPbUserBody ->
                            val pingYin = PinyinUtils.getPingYin(selectPbUserBody.userName)
                            // The first pinyin letter, uppercased, becomes the sort letter; for
                            // example pinyin starting "li" gives "L", and anything outside A to Z
                            // gives "#".
                            val sortString = pingYin.substring(0, 1).uppercase(Locale.getDefault())
                            val letter = when (sortString.matches(Regex("[A-Z]"))) {
                                true -> sortString
                                else -> "#"
                            }
                            dataList.add(
                                PbUserModel(
                                    selectPbUserBody.userName,
                                    selectPbUserBody.userId.toString(),
                                    letter,
                                    false
                                )
                            )
                        }
                        //根据a-z进行排序源数据
                        Collections.sort(dataList, PinyinComparator2())

                        // The full sorted list is shown before the check marks arrive;
                        // initUserChecked then marks the scheduled users.
                        mUserAdaper?.addData(dataList, user_recycler)
                        //获取人员对应是否选定当前岗位
                        initUserChecked()
                    }
                    else -> {
                        // Loading is stopped here because the chain ends without reaching
                        // initUserChecked.
                        stopLoading()
                        warningToast(it.msg)
                    }
                }
            }

    }

    /**
     * 获取人员对应是否选定当前岗位
     */
    private fun initUserChecked() {
        // Asks which users are scheduled for the current shift, station and day; the models built
        // from the answer are all marked checked.
        mViewModel.queryDailySchedule(
            shiftId,
            stationId,
            date_choice_ac.text.toString().replace("-", "")
        )
            .observe(this) {
                stopLoading()
                when (it.code == 200 && it.msg == "success") {
                    true -> {
                        val userModels = arrayListOf<PbUserModel>()
                        it.data.userList.forEachIndexed { index, dailyUserBody ->
                            val pingYin = PinyinUtils.getPingYin(dailyUserBody.userName)
                            val sortString = pingYin.substring(0, 1).uppercase(Locale.getDefault())
                            val letter = when (sortString.matches(Regex("[A-Z]"))) {
                                true -> sortString
                                else -> "#"
                            }

                            userModels.add(
                                index, PbUserModel(
                                    dailyUserBody.userName,
                                    dailyUserBody.userId.toString(),
                                    letter,
                                    true
                                )
                            )
                        }
                        //排班过的根据a-z进行排序
                        Collections.sort(userModels, PinyinComparator2())

                        //更新岗位下人员的选中状态
                        mUserAdaper?.updateUserData(
                            dataList,
                            userModels,
                            userModels.map { model -> model.userId }.toMutableList())
                        Log.e("YHT", "lastPosition = " + lastPosition + " scheduleNum = " + it.data.scheduleNum)
                        // The station count is written to lastPosition, so it lands on the station
                        // that was selected when the query was sent.
                        mStationAdaper?.changePositionData(lastPosition, it.data.scheduleNum)
                        // The reload redraws the full list, so an active search is applied again
                        // to keep the grid filtered.
                        if (!TextUtils.isEmpty(searchContent)) filterData(searchContent)


                    }
                    else -> warningToast(it.msg)
                }
            }
    }

    /**
     * 获取岗位列表
     */
    private fun initStationRecycler() {
        //初始进入当前岗位为从第一开始取得
        lastPosition = 0
        // Uses the same shortened date as the shift query plus the full compact day.
        mViewModel.queryStationByShift(
            shiftId,
            date?.substring(0, date!!.length - 2),
            Settings.Account.deptId,
            date_choice_ac.text.toString().replace("-", "")
        )
            .observe(this@NewPbActivity) {
                when (it.code == 200 && it.msg == "success") {
                    true -> {
                        if (it.data.stationList.isNotEmpty()) {
                            val stations = arrayListOf<StationModel>()
                            it.data.stationList.forEachIndexed { index, stationListBean ->
                                when {
                                    //与跳转带入的岗位和班次一致
                                    stationListBean.stationId.toString() == firstId && lastShiftId == shiftId -> {
                                        // Entry 0 was already added as checked by the index-0
                                        // branch, so it is unchecked to leave a single selected
                                        // station.
                                        if (index != 0) stations[0].isCheck = false

                                        stationId = stationListBean.stationId.toString()
                                        lastPosition = index

                                        stations.add(
                                            index, StationModel(
                                                index, stationListBean.stationName, stationListBean.stationId.toString(),
                                                stationListBean.stationState,
                                                true, stationListBean.scheduleNum
                                            )
                                        )
                                    }
                                    index == 0 -> {
                                        stations.add(
                                            index, StationModel(
                                                index,
                                                stationListBean.stationName,
                                                stationListBean.stationId.toString(),
                                                stationListBean.stationState,
                                                true,
                                                stationListBean.scheduleNum
                                            )
                                        )
                                    }
                                    else -> stations.add(
                                        index, StationModel(
                                            index, stationListBean.stationName,
                                            stationListBean.stationId.toString(),
                                            stationListBean.stationState,
                                            false, stationListBean.scheduleNum
                                        )
                                    )
                                }
                            }

                            // Scrolls to the preselected station, then shows the stations and
                            // loads users; the user load continues the chain to initUserChecked.
                            station_recycler.scrollToPosition(lastPosition)
                            mStationAdaper?.addData(stations, station_recycler)
                            initUserRecycler()
                        } else {
                            stopLoading()
                            // An empty day clears both lists so no station or user from the
                            // previous day stays on screen.
                            mStationAdaper?.clearData()
                            mUserAdaper?.clearData()
                            warningToast("当日的岗位数据为空")
                        }
                    }
                    else -> {
                        stopLoading()
                        // On a failed query only the users are cleared; the station list keeps its
                        // previous content.
                        mUserAdaper?.clearData()
                        warningToast(it.msg)
                    }
                }
            }
    }

    /**
     * Rebuilds filterList from dataList each time and shows it; an empty query matches every user
     * because indexOf of an empty string is 0.
     */
    private fun filterData(filterStr: String) {
        filterList.clear()
        for (userListBean in dataList) {
            // A user matches when the name contains the query or the initials start with it as
            // typed, in lowercase or in uppercase, so "zs" matches a name with initials "ZS".
            val name: String = userListBean.userName
            //过滤出包含搜索关键字的数据
            if (name.indexOf(filterStr) != -1 || PinyinUtils.getFirstSpell(name).startsWith(
                    filterStr
                ) || PinyinUtils.getFirstSpell(name).lowercase(Locale.getDefault())
                    .startsWith(filterStr) || PinyinUtils.getFirstSpell(name).uppercase(Locale.getDefault()).startsWith(
                    filterStr
                )
            ) filterList.add(userListBean)
        }
        //过滤出包含搜索条件的联系人后再排序
        Collections.sort(filterList, PinyinComparator2())
        // The filtered list replaces the adapter data; clearing the search shows the full dataList
        // again through the empty-query match.
        mUserAdaper?.addData(filterList, user_recycler)
    }
}
