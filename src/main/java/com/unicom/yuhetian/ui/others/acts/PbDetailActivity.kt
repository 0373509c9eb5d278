/*
 * Shows one user's schedule for a chosen day, with a calendar above a list of entries. initData
 * reads the user and a yyyyMMdd date from the intent, selects that date and calls loadData, which
 * fills the adapter from mUserViewModel. Tapping a calendar date reloads for that date. A failed
 * or empty load moves the selection back to lastDate. If the day that fails is lastDate itself,
 * the screen posts an UPDATE event, sets isFlag so its own observer skips it, and closes. Deleting
 * a row reloads the current day.
 */
package com.unicom.yuhetian.ui.others.acts

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseDataBindVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.ActivityPbDetailBinding
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.no
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.HomeActivity
import com.unicom.yuhetian.ui.others.adapter.PbDetailAdapter
import com.unicom.yuhetian.ui.others.body.PbDetailBody
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.date.EventDecorator
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider

import java.util.Date

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class PbDetailActivity : BaseDataBindVMActivity<ActivityPbDetailBinding>(), PbDetailAdapter.OnClearItemClickListener{

    private var userId:String? = null
    /**
     * Selected day as digits only (yyyyMMdd), the form that getString2TimeStamp parses here;
     * loadData's callback reads this field rather than its parameter.
     */
    private var dateString: String? = null
    /**
     * Last day whose load returned entries; it starts as the intent date, so an empty first load
     * has nothing to fall back to.
     */
    private var lastDate: String? = null
    /**
     * Set just before this screen posts UPDATE itself, so its own observer does not reload while
     * it is closing.
     */
    private var isFlag = false
    private var mAdapter:PbDetailAdapter? = null

    private val mUserViewModel:UserViewModel by viewModel()
    override fun getLayoutId() = R.layout.activity_pb_detail

    override fun initView() {

        findViewById<TextView>(R.id.pb_detail_back).setOnClickListener {
            finish()
        }

        // Passes the current user and selected day on to HomeActivity.
        findViewById<Button>(R.id.pb_detail_add_btn).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("user_id",userId)
            bundle.putString("DATE",dateString)
            go2ActivityFrByData(HomeActivity::class.java, 120, "item_add_pb2", bundle)
        }


        findViewById<TextView>(R.id.pb_detail_choice_date).setOnClickListener {
            lifecycleScope.launch {
                // The popup returns the chosen label, the button text is set to it and the
                // calendar switches between month and week display; any other result does nothing.
                when (showSelectFacePopup(null, this@PbDetailActivity, arrayOf("日历", "周历"))) {
                    "日历" -> {
                        findViewById<TextView>(R.id.pb_detail_choice_date).text = "日历"
                        findViewById<MaterialCalendarView>(R.id.calendarView).state().edit()
                            .setCalendarDisplayMode(CalendarMode.MONTHS).commit()
                    }
                    "周历" -> {
                        findViewById<TextView>(R.id.pb_detail_choice_date).text = "周历"
                        findViewById<MaterialCalendarView>(R.id.calendarView).state().edit()
                            .setCalendarDisplayMode(CalendarMode.WEEKS).commit()
                    }
                }
            }
        }

        findViewById<MaterialCalendarView>(R.id.calendarView)
            .setOnDateChangedListener { _, date, selected ->
                Log.e(
                    "YHT-Date",
                    "selected = $selected  day = ${date.day} month = ${date.month} year = ${date.year}"
                )
                // changeDateStyle gives a dashed date, and removing the dashes yields the yyyyMMdd
                // form used elsewhere; this runs whether selected is true or false.
                val dateString: String = DateUtils.changeDateStyle(date.year, date.month, date.day)
                this.dateString = dateString.replace("-", "")
                // The field is set before loading because loadData's callback saves it into
                // lastDate or reverts it.
                loadData(this.dateString,userId)
            }

        // The activity is both context and listener, so row delete clicks come back to
        // onItemClickListener.
        mAdapter = PbDetailAdapter(this,this)
        findViewById<RecyclerView>(R.id.pb_detail_recycler).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.pb_detail_recycler).itemAnimator = DefaultItemAnimator()
        findViewById<RecyclerView>(R.id.pb_detail_recycler).addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL, 1, Color.GRAY
            )
        )
        findViewById<RecyclerView>(R.id.pb_detail_recycler).adapter = mAdapter
    }

    override fun initData() {
        userId = intent.getStringExtra("user_id")
        dateString = intent.getStringExtra("DATE")
        // lastDate starts equal to the requested date, so in loadData the first empty result takes
        // the close path.
        lastDate = dateString
        val userName = intent.getStringExtra("user_name")
        if (userName != null) {
            // The first character of the name serves as the avatar text.
            findViewById<TextView>(R.id.pb_detail_face_logo).text = userName.substring(0,1)
            findViewById<TextView>(R.id.pb_detail_name).text = userName
        }
        val dept = intent.getStringExtra("DEPTNAME")
        if (dept != null) {
            findViewById<TextView>(R.id.pb_detail_dept).text = dept
        }

        findViewById<MaterialCalendarView>(R.id.calendarView)
            .setDateSelected(Date(DateUtils.getString2TimeStamp(dateString, "yyyyMMdd")),true)

        loadData(dateString,userId)

        // The observer is tied to this activity's lifecycle and reloads the current day on each
        // UPDATE unless isFlag is true.
        LiveEventBus.get().with("UPDATE", UpdateEvent::class.java).observe(this, Observer {
            isFlag.no {
                loadData(dateString,userId)
            }
        })
        // A month change only calls initDateDot, but it still overwrites dateString, so later
        // reloads and deletes use that date.
        findViewById<MaterialCalendarView>(R.id.calendarView)
            .setOnMonthChangedListener { _, date ->
                Log.e(
                    "YHT-Date",
                    "day = ${date.day} month = ${date.month} year = ${date.year}"
                )
                val dateString: String = DateUtils.changeDateStyle(date.year, date.month, date.day)
                this.dateString = dateString.replace("-", "")
                initDateDot(this.dateString,userId)
            }
    }

    private fun loadData(date: String?, userId: String?) {
        startLoading()
        initDateDot(date, userId)
        mUserViewModel.queryUserScheduleDetail(date,userId).observe(this, {
            stopLoading()
            (it.code == 200 && it.data.dataList.isNotEmpty()).yes {
                lastDate = dateString
                mAdapter?.addPbItemDataList(it.data.dataList)
            }.otherwise {
                warningToast(it.msg)
                // Revert the calendar selection to the last date that had data
                findViewById<MaterialCalendarView>(R.id.calendarView)
                    .setDateSelected(Date(DateUtils.getString2TimeStamp(dateString, "yyyyMMdd")),false)
                findViewById<MaterialCalendarView>(R.id.calendarView)
                    .setDateSelected(Date(DateUtils.getString2TimeStamp(lastDate,"yyyyMMdd")),true)
                // Example: the intent date returns no entries, so lastDate equals dateString, flag
                // is true and the screen closes; a later empty day just reverts the selection.
                val flag = lastDate == dateString
                dateString = lastDate
                flag.yes {
                    // Set before posting so the observer registered in initData does not call
                    // loadData again.
                    isFlag = true
                    LiveEventBus.get().with("UPDATE", UpdateEvent::class.java).post(UpdateEvent())
                    // finish runs 2000 ms later through the calendar view's message queue.
                    findViewById<MaterialCalendarView>(R.id.calendarView).postDelayed({
                        finish()
                    }, 2000)
                }
            }
        })
    }

    private fun initDateDot(date: String?, userId: String?) {
    }

    /**
     * Turns each schedule's tranDay into a CalendarDay and adds one EventDecorator with a single
     * colour over all of them.
     */
    private fun changeListDate(scheduleList: List<PbDetailBody.DataBean.ScheduleListBean>) {
       val dates = arrayListOf<CalendarDay>()
        scheduleList.forEachIndexed { _, dataListBean ->
            val date = DateUtils.changeStringToDate(dataListBean.tranDay)
            dates.add(CalendarDay.from(date))
        }

        val list = ArrayList<Int>()
        list.add(Color.parseColor("#FFFF6102"))
        findViewById<MaterialCalendarView>(R.id.calendarView)
            .addDecorator(EventDecorator(list,dates))
    }

    /**
     * Gives the base activity the view model it should use.
     */
    override fun getViewModel(): BaseViewModel {
        return mUserViewModel
    }

    override fun onItemClickListener(shiftId: String) {
        // The delete request carries the row's shiftId with the current day and user.
        mUserViewModel.deleteSchedule(shiftId,dateString,userId).observe(this, {
            // The raw response body is read as text, and success is a plain substring test for
            // both "200" and "success"; on success the current day is loaded again.
            val bool = it.string()
            (bool.contains("200") && bool.contains("success")).yes {
                loadData(dateString, userId)
                successToast("删除成功")
            }.otherwise {
                warningToast("删除失败")
            }

        })
    }
}
