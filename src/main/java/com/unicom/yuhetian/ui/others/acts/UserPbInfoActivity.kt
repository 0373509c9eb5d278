/*
 * Shows one user's shift schedule for a chosen month: a header row of shift names, a column of day
 * keys, and a matching list of per-day work entries. initView wires the back button, the month
 * picker, both lists and the two scroll views so that paired views move together. initData loads
 * the month's shifts for the "TYPE" extra, and on success initDateRecyclerData builds the day keys
 * and loads the worklog for them. The loading indicator started in initData is stopped either by a
 * failed shift result or by the worklog result.
 */
package com.unicom.yuhetian.ui.others.acts

import android.app.DatePickerDialog
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.adapter.UserPbDateAdapter
import com.unicom.yuhetian.ui.others.adapter.UserPbPositionAdapter
import com.unicom.yuhetian.ui.others.body.UserPbShiftBody
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.recycler.MyScrollView
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import com.unicom.yuhetian.utils.recycler.ScrollViewListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserPbInfoActivity : BaseVMActivity() {
    private val mUserViewModel: UserViewModel by viewModel()

    private var mPbDateAdapter: UserPbDateAdapter? = null
    /**
     * The same list instance is cleared and refilled on every load, then handed to both the date
     * adapter and the worklog request.
     */
    private val mDateList: ArrayList<String> by lazy { ArrayList<String>() }
    var mPositionAdapter: UserPbPositionAdapter? = null
    /**
     * Set once in initView to the month at setup with the dash removed (yyyy-MM becomes yyyyMM);
     * each load compares its own yyyyMM key against it to decide whether this is that month.
     */
    var mLastDate: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_user_pb_info
    }

    override fun getViewModel(): BaseViewModel {
        return mUserViewModel
    }

    override fun initView() {
        findViewById<TextView>(R.id.user_pb_back).setOnClickListener {
            finish()
        }

        // When the "DEPTID" extra is absent, the label keeps whatever text the layout gives it.
        intent.getStringExtra("DEPTID")?.let {
            findViewById<TextView>(R.id.pb_user_info).text = it
        }
        val formatDate = DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM")
        mLastDate = formatDate?.replace("-", "")
        findViewById<AppCompatTextView>(R.id.pb_date_choice).text = formatDate
        findViewById<AppCompatTextView>(R.id.pb_date_choice).setOnClickListener {
            // The picked day is ignored and 0 is passed instead; initDateRecyclerData later splits
            // this text on "-" and parses parts 0 and 1 as year and month, so the text must keep
            // that shape.
            val listener = DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                val date = DateUtils.changeDateStyle(year, month, 0)
                findViewById<AppCompatTextView>(R.id.pb_date_choice).text = date
                initData()
            }

            // The picker opens on the month currently shown in the label.
            DateUtils.showDatePickDialog(
                this,
                listener,
                findViewById<AppCompatTextView>(R.id.pb_date_choice).text.toString(),
                false
            )
        }

        findViewById<RecyclerView>(R.id.user_pb_date_recycler).apply {
            mPbDateAdapter = UserPbDateAdapter(this@UserPbInfoActivity)
            val linearLayoutManager = LinearLayoutManager(this@UserPbInfoActivity)
            layoutManager = linearLayoutManager
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                RecycleViewDivider(
                    this@UserPbInfoActivity,
                    VERTICAL, 2, Color.parseColor("#FFF3F6F9")
                )
            )
            adapter = mPbDateAdapter
        }

        findViewById<RecyclerView>(R.id.user_pb_recycler).apply {
            mPositionAdapter = UserPbPositionAdapter(this@UserPbInfoActivity)
            val linearLayoutManager = LinearLayoutManager(this@UserPbInfoActivity)
            layoutManager = linearLayoutManager
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                RecycleViewDivider(
                    this@UserPbInfoActivity,
                    VERTICAL, 2, Color.parseColor("#FFF3F6F9")
                )
            )
            adapter = mPositionAdapter
        }

        val recyclerView1: RecyclerView = findViewById(R.id.user_pb_date_recycler)
        val recyclerView2: RecyclerView = findViewById(R.id.user_pb_recycler)

        // Keep the date list and the position list scrolling together
        recyclerView1.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A non-zero state means this list is being dragged or flung; the list moved by
                // scrollBy stays idle, so it does not send the delta back and the two listeners do
                // not bounce scrolls between each other.
                if (recyclerView.scrollState != 0) {
                    recyclerView2.scrollBy(dx, dy)
                }
            }
        })

        recyclerView2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != 0) {
                    recyclerView1.scrollBy(dx, dy)
                }
            }
        })

        // The two scroll views copy each other's offset with scrollTo; neither listener checks
        // which view started the scroll.
        findViewById<MyScrollView>(R.id.user_pb_shift_scroll).setScrollViewListener(object : ScrollViewListener {
            override fun onScrollChanged(
                scrollView: MyScrollView?,
                x: Int,
                y: Int,
                oldx: Int,
                oldy: Int
            ) {
                findViewById<MyScrollView>(R.id.user_pb_scroll).scrollTo(x, y)
            }
        })

        findViewById<MyScrollView>(R.id.user_pb_scroll).setScrollViewListener(object : ScrollViewListener {
            override fun onScrollChanged(
                scrollView: MyScrollView?,
                x: Int,
                y: Int,
                oldx: Int,
                oldy: Int
            ) {
                findViewById<MyScrollView>(R.id.user_pb_shift_scroll).scrollTo(x, y)
            }
        })
    }

    /**
     * Without the "TYPE" extra nothing loads and no loading indicator starts; this is also re-run
     * after each month pick. Only code 200 with msg "success" counts as success, and in that case
     * the indicator stays on until the worklog result arrives.
     */
    override fun initData() {
        intent.getStringExtra("TYPE")?.let {
            val date = findViewById<AppCompatTextView>(R.id.pb_date_choice).text.toString()
                .replace("-", "")

            startLoading()
            mUserViewModel.getMonthShift(it, date).observe(this) { result ->
                if (result.code == 200 && result.msg == "success") {
                    initTopShift(result.data)
                    initDateRecyclerData(it)
                } else {
                    stopLoading()
                    warningToast(result.msg)
                }
            }
        }
    }

    /**
     * Clears the previous header before inflating one item per shift, so repeated loads do not
     * stack duplicate headers; an empty list leaves the header empty.
     */
    private fun initTopShift(data: MutableList<UserPbShiftBody.DataBean>) {
        findViewById<LinearLayout>(R.id.user_pb_shift_llt).removeAllViews()
        data.forEach {
            val view =
                LayoutInflater.from(this).inflate(R.layout.layout_user_pb_item, null)
            view.findViewById<TextView>(R.id.user_pb_shift_name).text = it.name
            findViewById<LinearLayout>(R.id.user_pb_shift_llt).addView(view)
        }
    }

    private fun initDateRecyclerData(userId: String) {
        val dates = findViewById<AppCompatTextView>(R.id.pb_date_choice).text.toString()
            .split("-")
        val date =
            findViewById<AppCompatTextView>(R.id.pb_date_choice).text.toString()
                .replace("-", "")
        // Number of days in the selected month, from the year and month parsed out of the label
        // text.
        val maxDay = DateUtils.getMonthOfDay(dates[0].toInt(), dates[1].toInt())

        mDateList.clear()
        // Days are zero-padded to build yyyyMMdd keys: day 7 becomes the month key plus "07", day
        // 15 the month key plus "15", running from day 1 to maxDay.
        for (i in 1..maxDay) {
            if (i < 10) {
                mDateList.add(date + "0" + i)
            } else {
                mDateList.add(date + i)
            }
        }
        // The flag is true only when the displayed month equals mLastDate.
        mPbDateAdapter?.addPbItemDataList(
            findViewById<RecyclerView>(R.id.user_pb_date_recycler),
            mDateList, date == mLastDate
        )

        // The worklog is requested for the same user id, month key and day keys; stopLoading runs
        // for every result, whether it succeeds or fails.
        mUserViewModel.getUserWorklog(
            userId, date, mDateList
        ).observe(this) {
            stopLoading()
            if (it.code == 200 && it.msg == "success") {
                mPositionAdapter?.addPbItemDataList(
                    findViewById<RecyclerView>(R.id.user_pb_recycler),
                    it.data.dateWorkList, date == mLastDate
                )

                // Runs in lifecycleScope, so the pending scroll is dropped if the activity is
                // destroyed; both lists scroll 500 ms after the worklog data is handed to the
                // adapter.
                lifecycleScope.launch {
                    val delayTime = 500L
                    delay(delayTime)
                    if (date == mLastDate) {
                        // The day of month minus one is used as the adapter position. When it is
                        // null, neither list scrolls.
                        DateUtils.getCurrentDayStr()?.toInt()?.let {
                            findViewById<RecyclerView>(R.id.user_pb_date_recycler).scrollToPosition(
                                it - 1
                            )
                            findViewById<RecyclerView>(R.id.user_pb_recycler).scrollToPosition(it - 1)
                        }
                    } else {
                        // For any month other than mLastDate, both lists go back to their first
                        // row, for example after picking a different month.
                        findViewById<RecyclerView>(R.id.user_pb_date_recycler).scrollToPosition(0)
                        findViewById<RecyclerView>(R.id.user_pb_recycler).scrollToPosition(0)
                    }
                }
            } else {
                warningToast(it.msg)
            }
        }
    }
}
