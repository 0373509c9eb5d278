/*
 * Shows a paged list of task handling records, filtered by task type and an optional date range.
 * Every type change, date change, pull-to-refresh and load-more goes through loadPageData, which
 * asks UserViewModel.logDisposeList for page mPage and fills DcRecordAdapter from the observed
 * reply. recordId, mPage, totolNum and mRequestSeq are shared between these paths: a filter change
 * or refresh sets mPage to 1 before loading, each non-empty successful reply advances it, and only
 * the reply to the latest request is applied. Tapping a row's address opens UserLocationActivity
 * with that row's location fields.
 */
package com.unicom.yuhetian.ui.others.acts

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.adapter.DcRecordAdapter
import com.unicom.yuhetian.ui.others.body.DcRecordBody
import com.unicom.yuhetian.ui.others.model.LocationModel
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_zyyc_record.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DcRecordActivity : BaseVMActivity(), OnLoadMoreListener, OnRefreshListener,

    DcRecordAdapter.OnAddressClickListener {

    /**
     * Labels offered in the type popup; each must match a key of recordIds exactly, because the
     * chosen text is looked up there.
     */
    val records by lazy {
        arrayOf("全部", "临时任务", "日常任务")
    }

    // "全部" maps to no filter
    val recordIds by lazy {
        // A label missing from this map also yields null, which loads the list without a type
        // filter.
        HashMap<String, String?>().apply {
            put("全部", null)
            put("临时任务", "T")
            put("日常任务", "N")
        }
    }

    /**
     * Current type filter, reused by refresh, load-more and date changes so they keep the chosen
     * type.
     */
    var recordId: String? = null
    /**
     * Total record count from the last successful reply; onLoadMore compares it with the rows
     * already requested.
     */
    private var totolNum = 0
    /**
     * Next page to request; when it is 1, the reply replaces the list instead of appending to it.
     */
    var mPage: Int = 1
    /**
     * Bumped once per request so the observer can tell whether its reply is still the newest.
     */
    private var mRequestSeq = 0

    private val mViewModel: UserViewModel by viewModel()
    private val mAdapter: DcRecordAdapter by lazy { DcRecordAdapter(this, this) }

    override fun getLayoutId() = R.layout.activity_zyyc_record

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initView() {
        zyyc_record_back.text = "督察任务处理记录"
        zyyc_record_back.setOnClickListener { finish() }
        reason_choice.setOnClickListener {
            lifecycleScope.launch {
                val type = showSelectFacePopup(null, this@DcRecordActivity, records)
                reason_choice.text = type
                recordId = recordIds[type]
                // A new filter starts again from the first page.
                mPage = 1
                loadPageData(recordId)
            }
        }
        start_choice.setOnClickListener {
            DateUtils.showDatePickDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                val dateStr = DateUtils.changeDateStyle(year, month, dayOfMonth)
                val oldStart = start_choice.text.toString()
                start_choice.text = dateStr
                val isEndValue = end_choice.text.toString()
                // The list reloads only once an end date is set as well; picking just a start date
                // changes the label and nothing else.
                if (isEndValue != "截止时间") {
                    // Both labels have their dashes removed and are compared as numbers, so a
                    // later day gives a larger value.
                    val endNum = end_choice.text.toString().replace("-", "").toLong()
                    val startNum = dateStr.replace("-", "").toLong()
                    if (endNum < startNum) {
                        // A start after the end is rejected and the previous label is put back.
                        start_choice.text = oldStart
                        warningToast("起始时间需小于截止时间")
                        return@OnDateSetListener
                    }
                    mPage = 1
                    loadPageData(recordId)
                }
            }, DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM-dd"))
        }
        end_choice.setOnClickListener {
            // The end-date check below parses the start label, so a start date must exist first.
            if (start_choice.text.toString() == "起始时间") {
                warningToast("请先选择起始时间")
                return@setOnClickListener
            }
            DateUtils.showDatePickDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                val dateStr = DateUtils.changeDateStyle(year, month, dayOfMonth)
                val endNum = dateStr.replace("-", "").toLong()
                val startNum = start_choice.text.toString().replace("-", "").toLong()
                // Equal start and end dates pass, giving a one-day range.
                if (endNum < startNum) {
                    warningToast("截止时间需大于起始时间")
                    return@OnDateSetListener
                }
                end_choice.text = dateStr
                mPage = 1
                loadPageData(recordId)
            }, DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM-dd"))
        }
        record_refresh_swipe.setOnRefreshListener(this)
        record_refresh_swipe.setOnLoadMoreListener(this)
        val recyclerView = record_recycler
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(RecycleViewDivider(AppContext, LinearLayoutManager.VERTICAL, 10, Color.parseColor("#FFF3F6F9")))
        // pull-to-refresh only while the list is scrolled to its top
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Top edge of the first visible row; it turns negative once the list is scrolled,
                // and an empty list counts as being at the top.
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                record_refresh_swipe.isEnabled = topRowVerticalPosition >= 0
            }
        })
        recyclerView.adapter = mAdapter
    }

    override fun initData() {
        loadPageData(null)
    }

    fun loadPageData(recordId: String?) {
        startLoading()
        // The observer captures this value and later checks it against mRequestSeq.
        val seq = ++mRequestSeq
        val endTime = end_choice.text.toString()
        val startTime = start_choice.text.toString()
        // Dates become a time-of-day range: the start gets 000000 appended and the end 235959, so
        // both end days are fully included.
        mViewModel.logDisposeList(recordId,
            if (startTime == "起始时间") null else startTime.replace("-", "") + "000000",
            if (endTime == "截止时间") null else endTime.replace("-", "") + "235959", mPage)
            .observe(this,
                Observer<DcRecordBody> {
                    // Replies to requests superseded by a newer one are ignored.
                    if (seq != mRequestSeq) return@Observer
                    stopLoading()
                    record_refresh_swipe.finishRefresh()
                    record_refresh_swipe.finishLoadMore()
                    // The list is cleared when the reply arrives, not when the request is sent, so
                    // old rows stay visible until then; an error reply on page 1 also clears them.
                    if (mPage == 1) {
                        mAdapter.clearListData()
                    }
                    if (it.code == 200 && it.msg == "success") {
                        totolNum = it.data.totalNum
                        val listData = it.data.disposeList
                        if (listData.isNotEmpty()) {
                            mAdapter.addListData(listData)
                            // mPage advances only after a non-empty page, so mPage - 1 is the
                            // number of pages loaded since the last reset.
                            mPage++
                            record_refresh_state.viewState = MultiStateView.ViewState.CONTENT
                        } else {
                            record_refresh_state.viewState = MultiStateView.ViewState.EMPTY
                        }
                    } else {
                        errorToast(it.msg)
                        if (mPage == 1) {
                            record_refresh_state.viewState = MultiStateView.ViewState.EMPTY
                        }
                    }
                })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // This assumes 20 rows per page. After two pages mPage is 3, so (3 - 1) * 20 = 40: a total
        // of 45 loads another page, while a total of 40 just ends the load-more animation.
        if ((mPage - 1) * 20 < totolNum) {
            loadPageData(recordId)
        } else {
            refreshLayout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        if (1 == 1) {
            refreshLayout.autoRefreshAnimationOnly()
        }
        loadPageData(recordId)
    }

    override fun onAddressClick(bean: DcRecordBody.DataBean.DisposeListBean) {
        // Copies the row's coordinates and both location texts into one model for the next screen.
        val locationModel = LocationModel(
            bean.coordinates,
            bean.disposeLocation,
            bean.punchLocation
        )
        val bundle = Bundle()
        bundle.putSerializable("MODEL", locationModel)
        // The model travels in the bundle under the key "MODEL".
        go2ActivityFrByData(UserLocationActivity::class.java, 168, "YC", bundle)
    }

}
