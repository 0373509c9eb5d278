/*
 * Shows one department's attendance for a chosen day as a list of shift rows, with controls to
 * change the day, the month summary target and the department. initView wires the buttons, the
 * calendar, the event-bus listener and the list, and initData resolves the starting department
 * from the saved selection or, failing that, the logged-in user. Both the calendar and the
 * department event route through initAttendLog, which observes a view-model query and refills
 * mShiftData, the observable list the adapter renders. The click handlers read mDate, mMonth,
 * mDeptId and mLastParentId only when a click happens, so they always use the latest values.
 */
package com.unicom.yuhetian.ui.others.acts

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.LayoutNewKqRecordItemBinding
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.body.AttendLogBody
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.recycler.ProgressViewTest
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_new_kq.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/*
    TODO 其他页面 考勤页面 界面
 */
class NewKqActivity : BaseVMActivity() {

    /**
     * Month string passed to the summary screen; initCalendar sets it and the month-change
     * listener replaces it.
     */
    private var mMonth: String? = null
    /**
     * Selected day as a dashed string; detail and reload calls strip the hyphens before sending
     * it.
     */
    var mDate: String? = null
    /**
     * Department whose records are shown; it is null until initData or a dept_state event fills
     * it.
     */
    var mDeptId: String? = null
    private val mViewModel: UserViewModel by viewModel()
    /**
     * Parent id handed to the department picker; "0" is also the parent saved for the login user's
     * own department.
     */
    private var mLastParentId: String? = "0"
    /**
     * Backing list for the adapter; clearing and refilling it is all that is needed to redraw the
     * rows.
     */
    private val mShiftData by lazy { ObservableArrayList<AttendLogBody.DataBean.DataListBean>() }
    override fun getLayoutId() = R.layout.activity_new_kq

    override fun initView() {
        // Converting to Int drops a leading zero, so a month string "03" gives the label 3月考勤汇总.
        kq_data_btn.text = "${DateUtils.getCurrentMonthStrOnly()?.toInt().toString()}月考勤汇总"

        // TODO 单位选择列表
        kq_dept_choice.setOnClickListener{
            // initEvent listens for department changes on the dept_state channel.
            this@NewKqActivity.go2ActivityFrByData(
                SelectActivity::class.java,
                130,
                "DEPT",
                mLastParentId
            )
        }

        // TODO 月考勤汇总
        kq_data_btn.setOnClickListener {
            Log.e("YHT"," mMonth = $mMonth")
            // The button label, department and month travel as extras, so the summary screen sees
            // the month last shown in the calendar.
            this@NewKqActivity.go2ActivityFrByData(NewKqRecordActivity::class.java,130
                ,kq_data_btn.text.toString(),mDeptId, mMonth)

        }

        // TODO 返回
        new_pb_back.setOnClickListener {
            finish()
        }

        // initCalendar sets mDate and mMonth before initEvent registers the listener that reads
        // mDate.
        initCalendar()
        initEvent()

        // TODO 班次列表
        initShiftRecycler()

    }


    private fun initShiftRecycler() {
        // The bind block runs on every (re)bind of a row, so each view must be reset for the item
        // now at adapterPosition.
        val type = Type<LayoutNewKqRecordItemBinding>(R.layout.layout_new_kq_record_item)
            .onBind {
                    val item = mShiftData[it.adapterPosition]
                    val pro = it.itemView.findViewById<ProgressViewTest>(R.id.new_kq_record_progress)
                    // Bar maximum is the expected count and progress is the actual count; 20
                    // expected and 18 present fills 18 of 20.
                    pro.setMaxCount(item.shoudAttNum) //应到
                    pro.setCurrentCount(item.attNum) // 实到

                    val itemRoot = it.itemView.findViewById<LinearLayout>(R.id.new_record_item_root_llt)
                    val itemRootBtn = it.itemView.findViewById<ImageView>(R.id.new_kq_record_btn)

                    val itemBtn = it.itemView.findViewById<LinearLayout>(R.id.new_record_item_llt)
                    // Toggles the detail block and swaps the arrow icon; the toggle state lives
                    // only in the views.
                    itemBtn.setOnClickListener {
                        itemRoot.apply {
                            if (visibility == View.VISIBLE){
                                visibility = View.GONE
                                itemRootBtn.setImageResource(R.mipmap.arrows_top)
                            } else {
                                visibility = View.VISIBLE
                                itemRootBtn.setImageResource(R.mipmap.arrows_down)
                            }
                        }
                    }

                    // The listener is cleared first because a recycled row may still hold a
                    // listener from an earlier item with a nonzero count.
                    it.itemView.findViewById<LinearLayout>(R.id.new_record_item_root_zt_llt).setOnClickListener(null)
                    // A zero count shows blue and stays inert; a nonzero count turns red and opens
                    // the detail screen with the ZAOTUI tag for this shift.
                    if (item.leaveNum == 0) it.itemView.findViewById<TextView>(R.id.new_kq_record_zt).setTextColor(Color.parseColor("#3473e0"))
                    else {
                        it.itemView.findViewById<TextView>(R.id.new_kq_record_zt).setTextColor(Color.RED)
                        it.itemView.findViewById<LinearLayout>(R.id.new_record_item_root_zt_llt).setOnClickListener {

                            // Removing hyphens turns a dashed day string into digits only, the
                            // same form initData and initEvent send.
                            val date = mDate?.replace("-","")

                            this@NewKqActivity.go2ActivityFrByData(
                                KqStateDetailActivity::class.java,
                                168,
                                "ZAOTUI",
                                mDeptId,
                                date,
                                item.shiftId.toString()
                            )

                        }
                    }

                    // Same clear-then-set pattern as above, here for absentNum with the KUANGGONG
                    // tag.
                    it.itemView.findViewById<LinearLayout>(R.id.new_record_item_root_kg_llt).setOnClickListener(null)
                    if (item.absentNum == 0) it.itemView.findViewById<TextView>(R.id.new_kq_record_ab).setTextColor(Color.parseColor("#3473e0"))
                    else {
                        it.itemView.findViewById<TextView>(R.id.new_kq_record_ab).setTextColor(Color.RED)
                        it.itemView.findViewById<LinearLayout>(R.id.new_record_item_root_kg_llt).setOnClickListener {
                            val date = mDate?.replace("-","")

                            this@NewKqActivity.go2ActivityFrByData(
                                KqStateDetailActivity::class.java,
                                168,
                                "KUANGGONG",
                                mDeptId,
                                date,
                                item.shiftId.toString()
                            )

                        }
                    }

                    // Same pattern for lateNum with the chidao tag.
                    it.itemView.findViewById<LinearLayout>(R.id.new_record_item_root_cd_llt).setOnClickListener(null)
                    if (item.lateNum == 0) it.itemView.findViewById<TextView>(R.id.new_kq_record_late).setTextColor(Color.parseColor("#3473e0"))
                    else {
                        it.itemView.findViewById<TextView>(R.id.new_kq_record_late).setTextColor(Color.RED)
                        it.itemView.findViewById<LinearLayout>(R.id.new_record_item_root_cd_llt).setOnClickListener {
                            val date = mDate?.replace("-","")
                            this@NewKqActivity.go2ActivityFrByData(
                                KqStateDetailActivity::class.java,
                                168,
                                "chidao",
                                mDeptId,
                                date,
                                item.shiftId.toString()
                            )

                        }
                    }

                    it.itemView.findViewById<LinearLayout>(R.id.new_record_item_root_zc_llt).setOnClickListener(null)
                    // The normal count gets no colour change; only a nonzero count makes it
                    // clickable.
                    if (item.normalNum != 0){
                        it.itemView.findViewById<LinearLayout>(R.id.new_record_item_root_zc_llt).setOnClickListener {
                            val date = mDate?.replace("-","")
                            this@NewKqActivity.go2ActivityFrByData(
                                KqStateDetailActivity::class.java,
                                168,
                                "ZHENGCHANG",
                                mDeptId,
                                date,
                                item.shiftId.toString()
                            )

                        }
                    }

            }
        // Binds each item to the layout variable BR.item and maps this item class to the row type
        // built above.
        val adapter = LastAdapter(mShiftData, BR.item)
            .map<AttendLogBody.DataBean.DataListBean>(type)
        val manager = LinearLayoutManager(this)
        kq_recyclerView.layoutManager = manager
        kq_recyclerView.itemAnimator = DefaultItemAnimator()
        // Inserts a 10-pixel divider in a light grey between rows.
        kq_recyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL,10,Color.parseColor("#FFF3F6F9")))
        adapter.into(kq_recyclerView)

    }

    private fun initCalendar() {
        // Limits selection to day 1 of the month two before today's month up through today; if
        // today's month index is 5, the earliest day is day 1 of month 3.
        kq_calendarView.state()
            .edit()
            .setMaximumDate(CalendarDay.today())
            .setMinimumDate(CalendarDay.from(CalendarDay.today().year,CalendarDay.today().month-2,1))
            .commit()

        // The preselected day and mDate come from two different DateUtils helpers applied to
        // today's date string.
        kq_calendarView.setSelectedDate(CalendarDay.from(DateUtils.getSpecifiedDayBefore2(DateUtils.getCurrentDateStr())))

        // TODO 点击日期
        mDate = DateUtils.getSpecifiedDayBefore(DateUtils.getCurrentDateStr())
        mMonth = DateUtils.getCurrentMonthStr2()

        // Month paging only relabels the summary button and updates mMonth; it does not reload the
        // list.
        kq_calendarView.setOnMonthChangedListener { widget, date ->
            Log.e("YHT-Date","day = ${date.day} month = ${date.month} year = ${date.year}")
            // The month is treated as zero-based here, so month 2 becomes the label 3月.
            kq_data_btn.text = "${(date.month+1).toString()}月考勤汇总"
            mMonth = DateUtils.getCurrentMonthStr2(date.date)
        }
        // Only a selection, not a deselection, updates mDate and reloads the list for the current
        // department.
        kq_calendarView.setOnDateChangedListener { widget, date, selected ->
            if(selected){
                mDate = DateUtils.getCurrentDayStr(date.date)
                initAttendLog(mDate, mDeptId)
            }
        }
    }

    override fun initData() {
        // The saved department is used only if its id, name and parent id are all non-empty;
        // otherwise the login user's department is loaded and saved.
        mViewModel.getSaveDeptItem().observe(this@NewKqActivity, Observer {
            if (!TextUtils.isEmpty(it.detpId) && !TextUtils.isEmpty(it.deptName) && !TextUtils.isEmpty(it.parentId)) {
                kq_dept_choice.text = it.deptName
                mDeptId = it.detpId
                mLastParentId = it.parentId
                val date = DateUtils.getSpecifiedDayBefore(DateUtils.getCurrentDateStr())?.replace("-","")
                initAttendLog(date ,it.detpId)
            } else {
                mViewModel.getLoginUserInfo().observe(this@NewKqActivity, Observer { it1 ->
                    kq_dept_choice.text = it1.deptName
                    mDeptId = it1.deptId

                    val date = DateUtils.getSpecifiedDayBefore(DateUtils.getCurrentDateStr())?.replace("-","")
                    initAttendLog(date ,it1.deptId)

                    // Stores parent "0" so the next start takes the saved-department branch.
                    mViewModel.putSaveDeptItem(it1.deptId, it1.deptName, "0")
                })
            }
        })
    }

    /**
     * Each call starts a new query and attaches a new observer tied to this activity's lifecycle.
     */
    private fun initAttendLog(nowDate: String? ,deptId: String?) {
        val observer = Observer<AttendLogBody> {
            // Success requires both code 200 and the exact message "success"; any other response
            // shows the tip, hides the list and toasts the message.
            if (it.code == 200 && it.msg == "success") {
                if (it.data.dataList.isNotEmpty()){
                    kq_tips.visibility = View.GONE
                    kq_recyclerView.visibility = View.VISIBLE
                    // Replacing the whole list makes the adapter redraw every row from the new
                    // shift data.
                    mShiftData.clear()
                    mShiftData.addAll(it.data.dataList)
                } else {
                    // On an empty result the old rows stay in mShiftData, but the list is hidden
                    // behind the tip.
                    kq_tips.visibility = View.VISIBLE
                    kq_recyclerView.visibility = View.GONE
                }
            } else {
                kq_tips.visibility = View.VISIBLE
                kq_recyclerView.visibility = View.GONE
                warningToast(it.msg)
            }
        }
        mViewModel.queryAttendLog(nowDate,deptId).observe(this@NewKqActivity,observer)
    }

    private fun initEvent() {
        // Department changes arrive on the dept_state channel while the activity is alive.
        LiveEventBus.get()
            .with("dept_state", DeptStateEvent::class.java)
            .observe(this@NewKqActivity, Observer {
                // Updates the picker's parent, the current department and the saved selection
                // together, so a restart reopens the same department.
                mLastParentId = it.item.pid.toString()
                mDeptId = it.item.detpId
                mViewModel.putSaveDeptItem(it.item.detpId, it.item.name, it.item.pid.toString())
                kq_dept_choice.text = it.item.name

                // TODO 日历
                val date = mDate?.replace("-","")
                // Reloads for the day currently selected in the calendar, not for today.
                initAttendLog(date,mDeptId)
            })
    }

    /**
     * Gives the base class the same injected UserViewModel this screen uses.
     */
    override fun getViewModel(): BaseViewModel = mViewModel
}
