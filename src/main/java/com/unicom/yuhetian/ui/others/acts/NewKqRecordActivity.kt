/*
 * Shows a month's attendance summary for one department: average hours per day, average overtime
 * per day, average attendance days, and a list of people. The department comes from the saved
 * selection, from the logged-in user's department when that selection is incomplete, or from a
 * "dept_state" bus event. The month comes from the date text with its dashes removed. Each
 * department change, date pick or pull-to-refresh calls initRecordData, which refills mDataList.
 * The LastAdapter renders that list, and tapping a row opens KqItemDetailActivity.
 */
package com.unicom.yuhetian.ui.others.acts

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.LayoutNewKqRecordItemChildBinding
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.body.KqDetailBody
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.TypeUtils
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 新考勤汇总
 */
class NewKqRecordActivity : BaseVMActivity() {
    private val mViewModel by viewModel<UserViewModel>()
    /**
     * The adapter is bound to this observable list, so clear and addAll in initRecordData update
     * the rows directly.
     */
    private val mDataList by lazy { ObservableArrayList<KqDetailBody.DataBean.AttendLogDetailListBean>() }
    /**
     * Stays null until initData or a bus event sets it, and is passed unchanged to every request
     * and to the detail screen.
     */
    var mDeptId: String? = null
    /**
     * Starts as "0" and is passed to SelectActivity as its extra. The saved item or the event's
     * pid replace it.
     */
    var mLastParentId = "0"
    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId(): Int = R.layout.activity_new_kq_record

    override fun initView() {
        // The optional "TYPE" extra replaces the back button's label.
        intent.getStringExtra("TYPE")?.let { findViewById<TextView>(R.id.new_kq_record_back).text = it }
        findViewById<TextView>(R.id.new_kq_record_back).setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.kq_record_dept).setOnClickListener {
            this.go2ActivityFrByData(
                SelectActivity::class.java, 130, "DEPT", mLastParentId
            )
        }
        // A "state" extra presets the date text. Every request reads its month from this text
        // view, so it must stay in a form whose dashes can simply be stripped.
        intent.getStringExtra("state")?.let {
            findViewById<AppCompatTextView>(R.id.kq_record_date).text = it
        }
        findViewById<AppCompatTextView>(R.id.kq_record_date).setOnClickListener {
            // The picker opens on the current date text. The picked year and month are written
            // back to the view and then reloaded for the current department.
            DateUtils.showDatePickDialog(this,
                { _, year, month, _ ->
                    findViewById<AppCompatTextView>(R.id.kq_record_date).text =
                        DateUtils.changeDateStyle(year, month, 0)
                    initRecordData(
                        mDeptId,
                        findViewById<AppCompatTextView>(R.id.kq_record_date).text.toString().replace(
                            "-", ""
                        )
                    )
                }, findViewById<AppCompatTextView>(R.id.kq_record_date).text.toString(), false
            )
        }
        // A refresh repeats the request for the department and month already shown.
        findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            initRecordData(
                mDeptId,
                findViewById<AppCompatTextView>(R.id.kq_record_date).text.toString().replace(
                    "-", ""
                )
            )
        }

        initEvent()
        initRecycler()
    }

    private fun initRecycler() {
        val type = Type<LayoutNewKqRecordItemChildBinding>(R.layout.layout_new_kq_record_item_child)
            .onBind {
                // Rows are indexed by adapter position, so the adapter and mDataList must hold the
                // same order.
                val item = mDataList[it.adapterPosition]
                it.itemView.findViewById<TextView>(R.id.new_kq_record_item_child_state).text =
                    TypeUtils.changeKqInfo(item.attNum, item.errNum)
            }.onClick {
                val item = mDataList[it.adapterPosition]
                Log.e("YHT", "mDeptId = $mDeptId")
                // Request code 168 is sent with the row's user id, the current department and the
                // raw date text, with dashes kept.
                this.go2ActivityFrByData(
                    KqItemDetailActivity::class.java,
                    168,
                    item.userId.toString(),
                    mDeptId,
                    findViewById<AppCompatTextView>(R.id.kq_record_date).text.toString()
                )
            }
        val adapter = LastAdapter(mDataList, BR.item)
            .map<KqDetailBody.DataBean.AttendLogDetailListBean>(type)

        findViewById<RecyclerView>(R.id.new_kq_record_recycler).run {
            layoutManager = LinearLayoutManager(this@NewKqRecordActivity)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(RecycleViewDivider(this@NewKqRecordActivity, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#FFF3F6F9")))
            adapter.into(this)
        }
    }

    override fun initData() {
        // If any of id, name or parent id in the saved item is empty, the logged-in user's
        // department is used instead.
        mViewModel.getSaveDeptItem().observe(this) {
            if (TextUtils.isEmpty(it.detpId) || TextUtils.isEmpty(it.deptName) || TextUtils.isEmpty(it.parentId)) {
                // The fallback saves the user's department with parent "0", so the department
                // picker later opens at that parent.
                mViewModel.getLoginUserInfo().observe(this) { it1 ->
                    findViewById<AppCompatTextView>(R.id.kq_record_dept).text = it1.deptName
                    mDeptId = it1.deptId
                    //保存默认的部门
                    mViewModel.putSaveDeptItem(it1.deptId, it1.deptName, "0")
                    initRecordData(
                        mDeptId,
                        findViewById<AppCompatTextView>(R.id.kq_record_date).text.toString().replace(
                            "-", ""
                        )
                    )
                }
            } else {
                findViewById<AppCompatTextView>(R.id.kq_record_dept).text = it.deptName
                // The saved item's field is named detpId, and its parent id becomes the value
                // passed to the picker.
                mDeptId = it.detpId
                mLastParentId = it.parentId
                initRecordData(
                    mDeptId,
                    findViewById<AppCompatTextView>(R.id.kq_record_date).text.toString().replace(
                        "-", ""
                    )
                )
            }
        }
    }

    fun initRecordData(deptId: String?, month: String) {
        // The spinner is turned on before the request and turned off by any response, including
        // failures.
        findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).isRefreshing = true
        // Each call observes a new LiveData from the view model, so the department and month are
        // fixed for that response.
        mViewModel.getAttendLogDetail(month, deptId).observe(this) {
            findViewById<SwipeRefreshLayout>(R.id.mRefreshLayout).run {
                isRefreshing = false
            }
            // Success needs both code 200 and msg "success". Otherwise only a toast with msg is
            // shown, and the old rows and averages stay on screen.
            if (it.code == 200 && it.msg == "success") {
                // Clearing first keeps rows from an earlier department or month from remaining. An
                // empty result therefore leaves the list empty.
                mDataList.clear()
                findViewById<TextView>(R.id.new_kq_record_averageDuration).text =
                    it.data.averageDuration.toString() + "时/日"
                findViewById<TextView>(R.id.new_kq_record_averageOvertime).text =
                    it.data.averageOvertime.toString() + "时/日"
                findViewById<TextView>(R.id.new_kq_record_averageAttNum).text =
                    it.data.averageAttNum.toString() + "天"
                if (it.data.attendLogDetailList.isNotEmpty()) {
                    findViewById<MultiStateView>(R.id.mMultipleStatusView).setViewState(
                        MultiStateView.ViewState.CONTENT
                    )
                    mDataList.addAll(it.data.attendLogDetailList)
                } else {
                    // With no rows, the empty view is shown and its text is set here.
                    findViewById<MultiStateView>(R.id.mMultipleStatusView).setViewState(
                        MultiStateView.ViewState.EMPTY
                    )
                    // The empty view and its text view are reached with safe calls, so a layout
                    // without multi_content is skipped.
                    findViewById<MultiStateView>(R.id.mMultipleStatusView).getView(MultiStateView.ViewState.EMPTY)?.apply {
                        findViewById<TextView>(R.id.multi_content)?.apply {
                            text = "暂无考勤汇总数据"
                        }
                    }
                }
            } else warningToast(it.msg)
        }
    }

    private fun initEvent() {
        //事件总线接收部门
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java)
            .observe(this) {
                // The picked item's pid becomes the parent passed to the next SelectActivity
                // launch.
                mLastParentId = it.item.pid.toString()
                mDeptId = it.item.detpId
                // Saving the pick lets initData restore this department instead of falling back to
                // the user's own.
                mViewModel.putSaveDeptItem(it.item.detpId, it.item.name, it.item.pid.toString())
                findViewById<AppCompatTextView>(R.id.kq_record_dept).text = it.item.name
                initRecordData(
                    mDeptId,
                    findViewById<AppCompatTextView>(R.id.kq_record_date).text.toString()
                        .replace("-", "")
                )
            }
    }
}
