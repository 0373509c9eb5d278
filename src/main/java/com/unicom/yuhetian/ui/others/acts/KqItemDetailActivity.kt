/*
 * Shows one person's attendance for a month on a calendar and switches to a per-day detail list
 * when a day is tapped. The user id, the month and the department id come from intent extras.
 * initView sets up the calendar bounds, the month picker and the tap handling, and initData loads
 * the month summary and the colored day dots. initUserDate fills mDataList with the chosen day's
 * shifts, and each shift row builds its own nested list of log entries. The month totals are
 * cached in fields so that a second tap on the same day can restore them without another request.
 */
package com.unicom.yuhetian.ui.others.acts

import android.app.DatePickerDialog
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseDataBindVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.ActivityKqItemDetailBinding
import com.unicom.yuhetian.databinding.LayoutNewKqDetailChildItemBinding
import com.unicom.yuhetian.databinding.LayoutNewKqDetailChildItemChildBinding
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.body.KqItemDetailItemBody
import com.unicom.yuhetian.ui.others.body.LogMonthBody
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.TypeUtils
import com.unicom.yuhetian.utils.date.MoreEventDecorator
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.HashMap

class KqItemDetailActivity:BaseDataBindVMActivity<ActivityKqItemDetailBinding>() {

    /**
     * Maps each calendar day to the dot colors it should show. initDots rebuilds it, and
     * MoreEventDecorator receives it.
     */
    private val mDotsDate by lazy { HashMap<CalendarDay,ArrayList<Int>>() }
    /**
     * The last day that produced a selection event. It is compared on the next tap to toggle the
     * view, and it is reused when the "KQ" event asks for a reload.
     */
    private var mLastDate:CalendarDay? = null
    override fun getLayoutId() = R.layout.activity_kq_item_detail

    /**
     * Backing list of the outer recycler. LastAdapter is given this observable list, so the clear
     * and addAll calls in initUserDate are what change the rows.
     */
    private val mDataList by lazy { ObservableArrayList<KqItemDetailItemBody.DataBean.ShiftDateListBean>() }
    private val mUserViewModel by viewModel<UserViewModel>()
    private var mUserId:String? = null
    /**
     * The month string from the "state" extra. It drives the calendar bounds, the month request
     * and the data passed to ModifyKqDetailActivity.
     */
    var mDate:String? = null
    /**
     * Month totals, already suffixed with "h", are kept here because the day request writes its
     * own values into the same two text views.
     */
    private var mWorkTime:String? = null
    private var mOverTime:String? = null

    override fun initView() {
        // The "TYPE" extra is used as the user id for both requests.
        mUserId = intent.getStringExtra("TYPE")
        mDate = intent.getStringExtra("state")
        findViewById<TextView>(R.id.kq_item_detail_back).setOnClickListener {
            finish()
        }
        findViewById<MaterialCalendarView>(R.id.kq_item_detail_calendar).removeViewAt(0)

        mDate?.let {
            val dateS =  DateUtils.changeStringToDate3(it)
            findViewById<TextView>(R.id.kq_item_detail_date).text = it
            // Limits the calendar to the first through last day of the passed month. The day
            // count is looked up with month + 1, while CalendarDay.from gets month unchanged.
            findViewById<MaterialCalendarView>(R.id.kq_item_detail_calendar).setCurrentDate(dateS)
            val shown = findViewById<MaterialCalendarView>(R.id.kq_item_detail_calendar).currentDate
            findViewById<MaterialCalendarView>(R.id.kq_item_detail_calendar).state().edit().setMaximumDate(CalendarDay.from(shown.year, shown.month, DateUtils.getMonthOfDay(shown.year,shown.month + 1))).setMinimumDate(CalendarDay.from(shown.year,shown.month,1)).commit()
            findViewById<MaterialCalendarView>(R.id.kq_item_detail_calendar).setCurrentDate(dateS)
        }

        findViewById<TextView>(R.id.kq_item_detail_date).setOnClickListener {
            DateUtils.showDatePickDialog(
                this,
                listener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    findViewById<TextView>(R.id.kq_item_detail_date).text = DateUtils.changeDateStyle(year,month,0)
                    val dateS =  DateUtils.changeStringToDate3(findViewById<TextView>(R.id.kq_item_detail_date).text.toString())
                    Log.e("YHT","year = "+ year+ " month = "+month+ " day = "+DateUtils.getMonthOfDay(year,month))
                    findViewById<MaterialCalendarView>(R.id.kq_item_detail_calendar).state().edit().setMaximumDate(CalendarDay.from(year, month, DateUtils.getMonthOfDay(year,month + 1))).setMinimumDate(CalendarDay.from(year,month,1)).commit()
                    findViewById<MaterialCalendarView>(R.id.kq_item_detail_calendar).setCurrentDate(dateS)
                },
                curDate = findViewById<TextView>(R.id.kq_item_detail_date).text.toString(),
                isDay = false
            )
        }

        // Only selection events are handled, because a deselection arrives with selected false and
        // is ignored.
        findViewById<MaterialCalendarView>(R.id.kq_item_detail_calendar).setOnDateChangedListener(OnDateSelectedListener { widget, date, selected ->
            Log.e("YHT","date = "+date+" selected = "+selected)
            if (selected){
                // Tapping the already shown day again goes back to the month summary
                if (date != mLastDate || findViewById<LinearLayout>(R.id.kq_item_detail_llt2).visibility == View.GONE){
                    findViewById<LinearLayout>(R.id.kq_item_detail_llt2).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.kq_item_detail_llt).visibility = View.GONE
                    initUserDate(date)
                }else{
                    // Clears the highlight and puts the cached month totals back into the text
                    // views that the day request overwrote.
                    findViewById<MaterialCalendarView>(R.id.kq_item_detail_calendar).setDateSelected(date, false)
                    findViewById<TextView>(R.id.new_kq_record_averageDuration_detail).text = mWorkTime
                    findViewById<TextView>(R.id.new_kq_record_averageAttNum_detail).text = mOverTime
                    findViewById<LinearLayout>(R.id.kq_item_detail_llt2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.kq_item_detail_llt).visibility = View.VISIBLE
                }
                // Set in both branches. After a toggle back, llt2 is GONE, so a third tap on the
                // same day shows the detail again.
                mLastDate = date
            }
        })
        initRecycler()

        // Any "KQ" event reloads the last chosen day. If no day has been tapped yet, mLastDate is
        // null and initUserDate does nothing.
        LiveEventBus.get().with("KQ").observe(this, Observer {
            initUserDate(mLastDate)
        })
    }

    /**
     * Outer list with one row per shift. Each bound row gets a nested recycler for that shift's
     * logDateList.
     */
    private fun initRecycler(){
        val type = Type<LayoutNewKqDetailChildItemBinding>(R.layout.layout_new_kq_detail_child_item)
            .onBind {
                // Indexes mDataList by adapterPosition, so the row and the list must stay in step.
                val dataItemBean = mDataList[it.adapterPosition]
                initChildRecycler(it.itemView.findViewById(R.id.new_kq_detail_child_recycler),dataItemBean.logDateList)
            }
        val adapter = LastAdapter(mDataList, BR.item).map<KqItemDetailItemBody.DataBean.ShiftDateListBean>(type)

        adapter.into(findViewById<RecyclerView>(R.id.kq_item_detail_recycler).apply {
            layoutManager = LinearLayoutManager(this@KqItemDetailActivity)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(RecycleViewDivider(this@KqItemDetailActivity,
                1,
                2,
                Color.parseColor("#FFF3F6F9")))
        })
    }

    /**
     * Runs on every outer bind, so a recycled row gets a fresh adapter and layout manager each
     * time.
     */
    private fun initChildRecycler(recyclerView: RecyclerView, list: List<KqItemDetailItemBody.DataBean.ShiftDateListBean.LogDateListBean>){
        val type = Type<LayoutNewKqDetailChildItemChildBinding>(R.layout.layout_new_kq_detail_child_item_child)
            .onBind {
                val dataBean = list[it.adapterPosition]
                val change = it.itemView.findViewById<TextView>(R.id.new_kq_detail_child_change)
                // When the converted result type equals the literal, the cell shows "/" and cannot
                // be clicked. Every other type shows a red edit link.
                if (TypeUtils.changeTypeToString(dataBean.resultType) == "正常"){
                    change.text = "/"
                    change.setTextColor(Color.parseColor("#FF666666"))
                    // The listener is cleared because recycled views may still hold one from an
                    // earlier row.
                    change.setOnClickListener(null)
                }else{
                    change.text = "修改"
                    change.setTextColor(Color.RED)
                    change.setOnClickListener {
                        // Passes 168, the entry's logId as a string and mDate to
                        // ModifyKqDetailActivity.
                        go2ActivityFrByData(ModifyKqDetailActivity::class.java,168,dataBean.logId.toString(),mDate)
                    }
                }
            }
        val adapter = LastAdapter(list, BR.item).map<KqItemDetailItemBody.DataBean.ShiftDateListBean.LogDateListBean>(type)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@KqItemDetailActivity)
            itemAnimator = DefaultItemAnimator()
            // The divider is added only once per RecyclerView. Without this check, rebinding a
            // recycled row would stack another divider on each bind.
            if (itemDecorationCount == 0) {
                addItemDecoration(RecycleViewDivider(this@KqItemDetailActivity,
                    1,
                    2,
                    Color.parseColor("#FFF3F6F9")))
            }
        }

        adapter.into(recyclerView)
    }

    /**
     * Requests one day's detail. Parameters: the month text with hyphens removed, the user id, the
     * chosen day formatted by changeDateStyle with hyphens removed, and the "DEPTID" extra. A null
     * day sends nothing.
     */
    private fun initUserDate(date: CalendarDay?){
        date?.let {
            mUserViewModel.getUserLogDate(
                findViewById<TextView>(R.id.kq_item_detail_date).text.toString().replace("-",""),
                mUserId,
                DateUtils.changeDateStyle(it.year,it.month,it.day).replace("-",""),
                intent.getStringExtra("DEPTID")
            ).observe(this@KqItemDetailActivity, Observer {
                // The list is cleared before the result is checked, so a failed response leaves
                // the detail list empty rather than stale.
                mDataList.clear()
                if (it.code == 200 && it.msg == "success"){
                    // These are the same views that show the month totals. The cached mWorkTime
                    // and mOverTime strings are used to restore them.
                    findViewById<TextView>(R.id.new_kq_record_averageDuration_detail).text = it.data.duration.toString() + "h"
                    findViewById<TextView>(R.id.new_kq_record_averageAttNum_detail).text = it.data.overtimeHours.toString() + "h"
                    // An empty shift list leaves mDataList empty after the clear above.
                    if (it.data.shiftDateList.isNotEmpty()){
                        mDataList.addAll(it.data.shiftDateList)
                    }
                }else{
                    warningToast(it.msg)
                }
            })
        }
    }

    /**
     * Loads the month summary. It depends on mDate and mUserId having been read in initView, and
     * stopLoading runs on every response, success or failure.
     */
    public override fun initData() {
        startLoading()
        mUserViewModel.getUserLogMonth(mDate?.replace("-",""),mUserId,intent.getStringExtra("DEPTID")).observe(this@KqItemDetailActivity, Observer {
            stopLoading()
            if(it.code == 200 && it.msg == "success"){
                // The whole month body goes to the layout binding. Only the two totals are copied
                // into fields for later restoring.
                mDataBind.item = it.data
                mWorkTime = it.data.workHours.toString() + "h"
                mOverTime = it.data.overtimeHours.toString() + "h"
                // Dots are built only when the month has entries.
                if (it.data.logMonthList.isNotEmpty()){
                    initDots(it.data.logMonthList)
                }
            }else{
                warningToast(it.msg)
            }
        })
    }

    /**
     * Turns each day's resultType into dot colors. Codes are checked in the order E, L, A, and the
     * first one a code contains wins. A code with none of these letters adds no color.
     */
    private fun initDots(list:List<LogMonthBody.DataBean.LogMonthListBean>){
        mDotsDate.clear()
        list.forEach {
            // A comma-separated value gives one color per part. For example "E,A" gives the E
            // color then red. Without a comma, the whole string yields at most one color, so "EA"
            // gives only the E color.
            mDotsDate[CalendarDay.from(DateUtils.changeStringToDate(it.date))] = if (it.resultType.contains(",")){
                arrayListOf<Int>().apply {
                    it.resultType.split(",").forEach {
                        if (it.contains("E")){
                            add(Color.parseColor("#FF00BE79"))
                        }else{
                            if (it.contains("L")){
                                add(Color.parseColor("#FFF8C14A"))
                            }else{
                                if(it.contains("A")){
                                    add(Color.RED)
                                }
                            }
                        }
                    }
                }
            }else{
                arrayListOf<Int>().apply {
                    if (it.resultType.contains("E")){
                        add(Color.parseColor("#FF00BE79"))
                    }else{
                        if (it.resultType.contains("L")){
                            add(Color.parseColor("#FFF8C14A"))
                        }else{
                            if (it.resultType.contains("A")){
                                add(Color.RED)
                            }
                        }
                    }
                }
            }
        }
        // A new MoreEventDecorator is added on every call, using the rebuilt map.
        findViewById<MaterialCalendarView>(R.id.kq_item_detail_calendar).addDecorator(MoreEventDecorator(mDotsDate))
    }

    /**
     * Hands the user view model to the base activity as its view model.
     */
    override fun getViewModel(): BaseViewModel = mUserViewModel

    override fun update() {

    }
}
