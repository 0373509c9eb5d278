/*
 * Lets the user pick calendar days and then either returns them to the caller or sends them to the
 * view model to clear or copy a shift schedule for a department. If the launching intent carries a
 * "BUNDLE" extra, the activity works in clear/copy mode: the bottom button toggles select-all for
 * the month, and the separate confirm view submits after a popup. Without that extra, the bottom
 * button returns the selected dates with result 121. initView reads the extras into fields that
 * initData then uses to set calendar limits, listeners and schedule dots. Shared state is the
 * checkDate map, which tap, select-all, month-change and clear actions all update.
 */
package com.unicom.yuhetian.ui.others.acts

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ext.showConfirmPopup
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.body.PbDetailBody
import com.unicom.yuhetian.ui.others.model.PbCheckUserModel
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.date.EventDecorator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date

/**
 * The bottom button's label doubles as state: while it reads "全选" the next tap selects days, and
 * while it reads "全不选" the next tap clears them.
 */
class ChoiseDateActivity:BaseVMActivity() {

    /**
     * Koin supplies this view model, and it is also returned from getViewModel for the base class.
     */
    val mViewModel: UserViewModel by viewModel()

    /**
     * Set once in initData to today's 1-based month and never changed; the select-all handler
     * compares it with mChangeMonth to tell the current month from others.
     */
    private var mLastMonth: Int? = null

    /**
     * Year of the month being shown; starts as today's year, is replaced by endDate's year, and
     * then follows each month change.
     */
    private var mLastYear: Int? = null

    /**
     * 1-based month being shown, taken first from endDate's "yyyyMM" prefix and then from each
     * month change.
     */
    private var mChangeMonth: Int? = null;

    /**
     * Both dates come from the bundle as digit strings; endDate is sliced as "yyyyMMdd" in
     * initData and parsed with that pattern here.
     */
    private var startDate: String? = null

    private var endDate: String? = null

    var deptId: String? = null

    var shiftId: String? = null

    /**
     * True when the "TYPE" extra contains "清空"; it picks whether the confirm view calls
     * emptyWorklog or copyWorklog.
     */
    var isClear = false

    /**
     * Maps a day key to whether it is selected; deselecting a day stores false instead of removing
     * the key, so every reader filters for true values.
     */
    val checkDate: HashMap<String, Boolean> by lazy {
        HashMap<String, Boolean>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choise_date
    }

    override fun initView() {
        val bundleExtra = intent.getBundleExtra("BUNDLE")
        // Inside this block, getString reads from the bundle, so every later field value depends
        // on the bundle's keys.
        with(bundleExtra) {
            if (this != null) {
                findViewById<Button>(R.id.date_choice_sure).text = "全选"

                val type= intent.getStringExtra("TYPE")

                findViewById<TextView>(R.id.date_choice_back).text = type
                if (type != null) {
                    if (type.contains("清空")) {
                        findViewById<TextView>(R.id.date_choice_banci_tips).text = "该月份所选日期的排班将会被清空"
                        isClear = true
                    }else{
                        findViewById<TextView>(R.id.date_choice_banci_tips).text = "已选日期的排班人员将与复制人员一致"
                        isClear = false
                    }
                }

                // Title is the shift name and its cost, separated by a tab.
                findViewById<TextView>(R.id.date_choice_banci_title).text = "${getString("BANCI")}\t${getString("BANCICOST")}"
                with(getString("START")) {
                    startDate = this
                }
                with(getString("end")) {
                    endDate = this
                }
                with(getString("DEPTID")) {
                    deptId = this
                }
                with(getString("BANCIID")){
                    shiftId = this
                }

                // Nothing happens on tap when endDate is null, because the let block is skipped.
                findViewById<Button>(R.id.date_choice_sure).setOnClickListener {
                    endDate?.let { endDate ->
                        Log.e("YHT","mLastMonth = $mLastMonth  mChangeMonth = $mChangeMonth");
                        // The full-month branch runs when the shown month or year differs from
                        // today's; only the month of today's year falls through to the else
                        // branch, where days before today must stay unselected.
                        if (mLastMonth != mChangeMonth || mLastYear != CalendarDay.today().year){
                            if (findViewById<Button>(R.id.date_choice_sure).text.toString() == "全选"){
                                // Both values are null only if initData found no endDate, in which
                                // case a warning is shown instead.
                                if (mLastYear != null && mChangeMonth != null){
                                    // For a 31-day month this marks days 1 through 31, both in the
                                    // widget and in checkDate.
                                    val days = DateUtils.getMonthOfDay(mLastYear!!, mChangeMonth!!)
                                    for (i in 1..days) {
                                        val cloneDate = DateUtils.changeDateStyle2(mLastYear!!, mChangeMonth!!, i)
                                        findViewById<MaterialCalendarView>(R.id.calendarView).setDateSelected(Date(DateUtils.getString2TimeStamp(cloneDate, "yyyyMMdd")),true);
                                        val formatDateString = DateUtils.getFormatDateString2(cloneDate);
                                        formatDateString?.let {
                                            checkDate[formatDateString] = true
                                        }
                                    }
                                    findViewById<Button>(R.id.date_choice_sure).text = "全不选"
                                }else{
                                    warningToast("日期错误")
                                }
                            }else{
                                // Clearing also resets the label, so the next tap selects again.
                                clearAllCheck()
                                findViewById<Button>(R.id.date_choice_sure).text = "全选"
                            }
                        }else{
                            // The walk starts from today's date string, so past days in this month
                            // are never auto-selected.
                            val currentDateStr2 = DateUtils.getCurrentDateStr2();
                            currentDateStr2?.let {
                                if (findViewById<Button>(R.id.date_choice_sure).text.toString() == "全选"){
                                    val end = Integer.parseInt(endDate)
                                    // Days are walked on a calendar from today through endDate,
                                    // both ends included, stopping at the end of this month.
                                    val calendar = Calendar.getInstance()
                                    calendar.timeInMillis = DateUtils.getString2TimeStamp(it, "yyyyMMdd")
                                    val month = calendar.get(Calendar.MONTH)
                                    val last = DateUtils.getString2TimeStamp(endDate, "yyyyMMdd")
                                    while (calendar.timeInMillis <= last && calendar.get(Calendar.MONTH) == month) {
                                        // Calendar months are 0-based, hence the +1 before
                                        // building the date string.
                                        val cloneDate = DateUtils.changeDateStyle2(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                                        findViewById<MaterialCalendarView>(R.id.calendarView).setDateSelected(Date(DateUtils.getString2TimeStamp(cloneDate, "yyyyMMdd")),true);
                                        val formatDateString = DateUtils.getFormatDateString2(cloneDate);
                                        formatDateString?.let {
                                            checkDate[formatDateString] = true
                                        }
                                        calendar.add(Calendar.DAY_OF_MONTH, 1)
                                    }
                                    findViewById<Button>(R.id.date_choice_sure).text = "全不选"
                                }else{
                                    clearAllCheck()
                                    findViewById<Button>(R.id.date_choice_sure).text = "全选"
                                }
                            }
                        }
                    }
                }
            } else {
                // Without a bundle the button confirms instead of toggling.
                findViewById<Button>(R.id.date_choice_sure).text = "确定"
                findViewById<Button>(R.id.date_choice_sure).visibility = View.VISIBLE
                findViewById<Button>(R.id.date_choice_sure).setOnClickListener {
                    // Only keys whose value is true are collected; keys left at false by
                    // deselection are skipped.
                    val selected = arrayListOf<String>()
                    checkDate.keys.forEach {
                        checkDate[it]?.let { k ->
                            if (k) {
                                selected.add(it)
                            }
                        }
                    }
                    // Sorting the keys as strings puts same-format dates into chronological order,
                    // since a HashMap yields keys in no set order.
                    selected.sort()
                    // The caller receives the sorted list under "DATE" with result code 121.
                    setResult(121, Intent().putExtra("DATE", selected))
                    finish()
                }
            }
        }
        findViewById<TextView>(R.id.date_choice_back).setOnClickListener {
            finish()
        }
        // Resetting the label keeps it in step with the now-empty map; then today is selected in
        // the widget.
        findViewById<TextView>(R.id.date_choice_banci_clear).setOnClickListener {
            findViewById<Button>(R.id.date_choice_sure).text = "全选"
            clearAllCheck()
            findViewById<MaterialCalendarView>(R.id.calendarView).setSelectedDate(CalendarDay.today())
        }
        findViewById<TextView>(R.id.date_choice_banci_sure).setOnClickListener {
            if (isClear){
                // showConfirmPopup suspends until the user answers, so it runs in a
                // lifecycle-bound coroutine.
                lifecycleScope.launch {
                    val showConfirmPopup = showConfirmPopup(this@ChoiseDateActivity, "请注意!", "该月份所选日期的排班将会被清空.","确定")
                    if (showConfirmPopup){
                        startLoading()
                        // Selected keys lose their hyphens before sending, so "yyyy-MM-dd" keys go
                        // out as "yyyyMMdd".
                        mViewModel.emptyWorklog(deptId,shiftId,ArrayList<String>().apply {
                            checkDate.keys.forEach {
                                checkDate[it]?.let { k ->
                                    if (k) {
                                        add(it.replace("-",""))
                                    }
                                }
                            }
                        }).observe(this@ChoiseDateActivity, Observer {
                            stopLoading()
                            // Success needs both code 200 and the exact message "success";
                            // anything else shows the server message as a warning.
                            if (it.code == 200 && it.msg == "success") {
                                lifecycleScope.launch {
                                    val showConfirmPopup = showConfirmPopup(this@ChoiseDateActivity, "", "清除成功","退出")
                                    if (showConfirmPopup){
                                        // Result 97 is set only after the user dismisses the
                                        // success popup with its button.
                                        setResult(97)
                                        finish()
                                    }
                                }
                            }else{
                                warningToast(it.msg)
                            }
                        })
                    }
                }
            }else{
                // The copy path needs the "state" bundle entry to be a PbCheckUserModel; the cast
                // fails otherwise.
                val checkUserMap = bundleExtra!!.getSerializable("state") as PbCheckUserModel
                Log.e("YHT","checkUserMap = ${checkUserMap.toString()}")
                lifecycleScope.launch {
                    val showConfirmPopup = showConfirmPopup(this@ChoiseDateActivity, "请注意!", "该月份所选日期的排班将会被覆盖.","确定")
                    if (showConfirmPopup){
                        startLoading()
                        mViewModel.copyWorklog(deptId,shiftId,ArrayList<String>().apply {
                            checkDate.keys.forEach {
                                checkDate[it]?.let { k ->
                                    if (k) {
                                        add(it.replace("-",""))
                                    }
                                }
                            }
                        },checkUserMap).observe(this@ChoiseDateActivity, Observer {
                            stopLoading()
                            if (it.code == 200 && it.msg == "success") {
                                lifecycleScope.launch {
                                    val showConfirmPopup = showConfirmPopup(this@ChoiseDateActivity, "", "复制成功","退出")
                                    if (showConfirmPopup){
                                        setResult(97)
                                        finish()
                                    }
                                }
                            }else{
                                warningToast(it.msg)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Only days marked true are unselected in the widget, since false entries are already
     * unselected; then the whole map is emptied.
     */
    private fun clearAllCheck(){
        checkDate.keys.forEach {
            checkDate[it]?.let { k ->
                if (k){
                    // Keys are parsed with "yyyy-MM-dd", which matches the hyphenated keys the
                    // select-all loops store.
                    findViewById<MaterialCalendarView>(R.id.calendarView)
                        .setDateSelected(Date(DateUtils.getString2TimeStamp(it, "yyyy-MM-dd")),false);
                }
            }
        }
        checkDate.clear()
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Relies on initView having already filled startDate and endDate from the bundle.
     */
    override fun initData() {
        // The widget's month is 0-based, so +1 gives the 1-based month that mChangeMonth is
        // compared with.
        mLastMonth = CalendarDay.today().month + 1;
        mLastYear = CalendarDay.today().year

        // Limits, the start page and the first month's dots are set only when both dates are
        // present.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            Log.e("YHT","endDate = $endDate ")
            val dateS = DateUtils.changeStringToDate(startDate)
            DateUtils.changeStringToDate(endDate)

            // For an endDate with "yyyyMM" prefix, the month and year are split out and that
            // month's schedule is loaded for dots.
            endDate?.let {
                val month = it.substring(4,6)
                mChangeMonth = month.toInt()
                mLastYear = it.substring(0,4).toInt()
                initDateDot(it.substring(0,6),null)
            }

            // Navigation spans the first day of the current month through month 11 of two years
            // ahead, which is December given the 0-based months used here.
            findViewById<MaterialCalendarView>(R.id.calendarView).state().edit()
                .setMaximumDate(CalendarDay.from(CalendarDay.today().year + 2, 11, 31))
                .setMinimumDate(CalendarDay.from(CalendarDay.today().year, CalendarDay.today().month, 1))
                .commit();

            findViewById<MaterialCalendarView>(R.id.calendarView).setCurrentDate(dateS);
        }

        // Multiple selection is what lets select-all and single taps add days side by side.
        findViewById<MaterialCalendarView>(R.id.calendarView).selectionMode = MaterialCalendarView.SELECTION_MODE_MULTIPLE

        val currentTimeMillis = System.currentTimeMillis()
        val formatDate = DateUtils.getFormatDate(currentTimeMillis,"yyyy-MM-dd")
        // Moving to another month drops all selections, resets the label and reloads dots for that
        // month.
        findViewById<MaterialCalendarView>(R.id.calendarView).setOnMonthChangedListener(object : OnMonthChangedListener{
            override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {
                Log.e("YHT-Date","day = ${date.day} month = ${date.month} year = ${date.year}")
                // The +1 keeps mChangeMonth in the same 1-based form as mLastMonth.
                mChangeMonth = date.month + 1
                mLastYear = date.year;
                clearAllCheck()
                findViewById<Button>(R.id.date_choice_sure).text = "全选"
                initDateDot(DateUtils.getCurrentMonthStr( date.date), null)
            }
        })

        // Each tap either rolls back a past-day selection or records the new state in checkDate.
        findViewById<MaterialCalendarView>(R.id.calendarView).setOnDateChangedListener(object : OnDateSelectedListener{
            override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                Log.e("YHT-Date","selected = $selected  day = ${date.day} month = ${date.month} year = ${date.year}")
                // formatDate is today's date, fixed when initData runs, so "today" does not
                // advance if the screen stays open past midnight.
                if (formatDate != null){
                    val toInt = formatDate.split("-")[2].toInt()
                    val month = formatDate.split("-")[1].toInt()
                    Log.e("YHT","toInt = $toInt day = ${date.day} month = $month day = ${date.month}");
                    // Only days earlier than today within the current month and year are rejected.
                    // The widget's month is 0-based, so it gets +1 before
                    // comparing with the parsed 1-based month.
                    if (toInt > date.day && month == date.month + 1 && formatDate.split("-")[0].toInt() == date.year){
                        findViewById<MaterialCalendarView>(R.id.calendarView).setDateSelected(date,false);
                        warningToast("无法操作已过日期的排班")
                    }else{
                        // Stores the tap result keyed by the widget's year, month and day, and
                        // keeps false entries for deselected days.
                        with(DateUtils.changeDateStyle(date.year,date.month,date.day)) {
                            checkDate[this] = selected
                        }
                    }
                }
            }
        })
    }

    /**
     * 查询该月排班并标记日期
     */
    private fun initDateDot(date: String?, userId: String?){
        // The month string and the current shiftId and deptId select the schedule; if the response
        // fails, no dots are added.
        mViewModel.queryUserMonthSchedule(date, shiftId, deptId).observe(this, Observer { listData ->
            if (listData.code == 200 && listData.msg == "success") {
                changeListDate(listData.data.scheduleList);
            }
        })
    }

    /**
     * Each tranDay in the list becomes one CalendarDay that the decorator will mark.
     */
    private fun changeListDate(scheduleList: List<PbDetailBody.DataBean.ScheduleListBean>) {
        val calendarDays = mutableListOf<CalendarDay>()
        for (scheduleListBean in scheduleList) {
            val date = DateUtils.changeStringToDate(scheduleListBean.tranDay)
            val from = CalendarDay.from(date)
            calendarDays += from;
        }
        // addDecorator adds one more decorator instead of replacing the old ones, so each month
        // load adds to the earlier marks.
        findViewById<MaterialCalendarView>(R.id.calendarView).addDecorator(EventDecorator(arrayListOf(Color.parseColor("#FFFF6102"),Color.parseColor("#FF969856")), calendarDays))
    }
}
