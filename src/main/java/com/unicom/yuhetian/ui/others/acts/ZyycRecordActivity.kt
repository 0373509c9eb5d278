/*
 * Shows a paged, filterable list of records fetched through UserViewModel.pageHandleIllegalList,
 * with a type filter and a start/end date range read back from three text views. Every filter
 * change, pull-to-refresh and load-more goes through loadPageData, which reads the current view
 * texts, sends the request and fills the observable mListData that LastAdapter binds into the
 * RecyclerView. Paging state lives in mPage and totolNum: mPage is reset to 1 before a fresh query
 * and advanced after each non-empty page. mRequestSeq tags each request so only the latest
 * response updates the list.
 */
package com.unicom.yuhetian.ui.others.acts

import android.app.DatePickerDialog
import android.graphics.Color
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.LayoutHandler
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.body.HandleIllegalBody
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.image.ImageLoader
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own refresh and load-more listener for the SmartRefreshLayout, registering itself in
 * initView.
 */
class ZyycRecordActivity : BaseVMActivity(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Labels offered by the type popup, in display order; each must also be a key of recordIds, or
     * the choice maps to null.
     */
    val records: Array<String> by lazy {
        arrayOf(
            "全部",
            "脱岗",
            "异常离线",
            "轨迹重叠",
            "滞留"
        )
    }
    /**
     * Maps each label to the type code sent to the server; the first label maps to null, which
     * loadPageData turns into no type filter at all.
     */
    val recordIds: HashMap<String, String?> by lazy {
        hashMapOf<String, String?>(
            Pair("全部", null),
            Pair("脱岗", "T"),
            Pair("异常离线", "Y"),
            Pair("轨迹重叠", "G"),
            Pair("滞留", "Z")
        )
    }
    /**
     * Current type code, kept so that refresh, load-more and date changes reuse the last chosen
     * filter.
     */
    var recordId: String? = null

    /**
     * Total row count from the last successful response; onLoadMore compares it with the rows
     * already requested.
     */
    private var totolNum = 0

    /**
     * Observable, so LastAdapter updates the RecyclerView on each change; after a successful first
     * page, index 0 holds an empty placeholder bean shown as the header row.
     */
    private val mListData = ObservableArrayList<HandleIllegalBody.DataBean.DataListBean>()
    /**
     * Next page to request, starting at 1.
     */
    internal var mPage: Int = 1
    /**
     * Incremented by every loadPageData call; a response whose captured value no longer matches
     * belongs to a superseded request and is dropped.
     */
    private var mRequestSeq = 0

    private val mViewModel: UserViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_zyyc_record

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        findViewById<TextView>(R.id.zyyc_record_back).setOnClickListener {
            finish()
        }

        findViewById<AppCompatTextView>(R.id.reason_choice).setOnClickListener {
            // The popup suspends until a choice is made, so it runs in lifecycleScope; the label,
            // its code and page 1 are then set before reloading.
            lifecycleScope.launch {
                val type =
                    showSelectFacePopup(null, this@ZyycRecordActivity, records)
                findViewById<AppCompatTextView>(R.id.reason_choice).text = type
                recordId = recordIds[type]
                mPage = 1
                loadPageData(recordId)
            }
        }

        findViewById<AppCompatTextView>(R.id.start_choice).setOnClickListener {
            DateUtils.showDatePickDialog(
                this@ZyycRecordActivity,
                DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    val selectedYearDay = DateUtils.changeDateStyle(year, month, dayOfMonth)

                    //判断是否设置了终止时间
                    if (findViewById<AppCompatTextView>(R.id.end_choice).text.toString() != "截止时间") {
                        //判断终止时间是否大于起始时间
                        val endYearDayOfNum =
                            findViewById<AppCompatTextView>(R.id.end_choice).text.toString()
                                .replace("-", "").toLong()
                        // Hyphens are removed and the rest is parsed as a Long, so the two dates
                        // are compared as plain numbers.
                        val selectedYearDayOfNum = selectedYearDay.replace("-", "").toLong()

                        // An end equal to the chosen start passes; only a strictly earlier end is
                        // rejected, and then the start text stays unchanged.
                        when (endYearDayOfNum < selectedYearDayOfNum) {
                            true -> warningToast("起始时间需小于截止时间")
                            else -> {
                                findViewById<AppCompatTextView>(R.id.start_choice).text = selectedYearDay
                                mPage = 1
                                loadPageData(recordId)
                            }
                        }
                    } else {
                        // With no end date set yet, the start is only stored; no request is made
                        // until the end date is picked.
                        findViewById<AppCompatTextView>(R.id.start_choice).text = selectedYearDay
                    }
                }, DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM-dd")
            )
        }

        findViewById<AppCompatTextView>(R.id.end_choice).setOnClickListener {
            // If the start label still shows its placeholder, no start date was picked, so the end
            // picker is not opened.
            when (findViewById<AppCompatTextView>(R.id.start_choice).text.toString()) {
                "起始时间" -> warningToast("请先选择起始时间")
                else -> {
                    DateUtils.showDatePickDialog(
                        this@ZyycRecordActivity,
                        DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                            val selectedYearDay =
                                DateUtils.changeDateStyle(year, month, dayOfMonth).replace("-", "")
                                    .toLong()
                            val startYearDay =
                                findViewById<AppCompatTextView>(R.id.start_choice).text.toString()
                                    .replace("-", "").toLong()

                            // Same numeric comparison as the start picker: equal days are allowed,
                            // and an earlier end is refused with a warning.
                            when (selectedYearDay < startYearDay) {
                                true -> warningToast("截止时间需大于起始时间")
                                else -> {
                                    findViewById<AppCompatTextView>(R.id.end_choice).text =
                                        DateUtils.changeDateStyle(year, month, dayOfMonth)
                                    mPage = 1
                                    loadPageData(recordId)
                                }
                            }
                        }, DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM-dd")
                    )
                }
            }
        }

        // Both gestures are handled here; onRefresh and onLoadMore both lead into loadPageData.
        findViewById<SmartRefreshLayout>(R.id.record_refresh_swipe).run {
            setOnRefreshListener(this@ZyycRecordActivity)
            setOnLoadMoreListener(this@ZyycRecordActivity)
        }

        // Payloads on "DUMP_IMG" are cast to ArrayList<String>, and only the first image is opened
        // in the viewer. ("DUMP" carries MainActivity's DumpEvent.)
        LiveEventBus.get().with("DUMP_IMG").observe(this, Observer {
            val list = it as java.util.ArrayList<String>
            when {
                list.isNullOrEmpty() -> warningToast("无记录图片")
                else -> XPopup.Builder(this)
                    .asImageViewer(null, list.first(), true,
                        0, -7829368, 1, false, ImageLoader()
                    ).show()

            }
        })

    }

    override fun initData() {

        // 数据绑定变量 id 为 2
        LastAdapter(mListData, BR.item)
            .handler(object : LayoutHandler {
                // The layout depends only on position: row 0 always gets the header layout, which
                // is why page 1 puts a blank bean at index 0.
                override fun getItemLayout(item: Any, position: Int): Int {
                    return when (position) {
                        0 -> R.layout.layout_zyyc_record_item_heard
                        else -> R.layout.layout_zyyc_record_item
                    }
                }
            })
            .map(
                HandleIllegalBody.DataBean.DataListBean::class.java,
                Type<ViewDataBinding>(R.layout.layout_zyyc_record_item)
            )
            .into(findViewById<RecyclerView>(R.id.record_recycler).apply {
                layoutManager = LinearLayoutManager(this@ZyycRecordActivity)
                itemAnimator = DefaultItemAnimator()
                addItemDecoration(
                    RecycleViewDivider(
                        AppContext,
                        LinearLayoutManager.VERTICAL,
                        1,
                        Color.parseColor("#cccccc")
                    )
                )
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Pull-to-refresh is enabled only while the first attached child's top
                        // edge is at or below the list's top; with no children the value is 0, so
                        // it stays enabled. Once scrolled down, that top is negative, so a
                        // downward drag scrolls the list instead of refreshing.
                        val topRowVerticalPosition = if (recyclerView.childCount <= 0) {
                            0
                        } else {
                            recyclerView.getChildAt(0).top
                        }
                        this@ZyycRecordActivity.findViewById<SmartRefreshLayout>(R.id.record_refresh_swipe).setEnabled(
                            topRowVerticalPosition >= 0
                        )
                    }
                })
            })
    }

    //加载分页数据
    fun loadPageData(mType: String?) {
        //显示加载状态布局
        startLoading()
        val requestSeq = ++mRequestSeq
        val endTime = findViewById<AppCompatTextView>(R.id.end_choice).text.toString()
        // Placeholder labels mean no bound and are sent as null; chosen dates are sent with
        // hyphens removed.
        val startTime = findViewById<AppCompatTextView>(R.id.start_choice).text.toString()
        //调用服务接口获取数据
        mViewModel.pageHandleIllegalList(
            when (startTime) {
                "起始时间" -> null
                else -> startTime.replace("-", "")
            },
            when (endTime) {
                "截止时间" -> null
                else -> endTime.replace("-", "")
            },
            when (mType) {
                // A null type sends no type list; otherwise the single code is wrapped in a
                // one-element list.
                null -> null
                else -> arrayListOf(mType)
            },
            mPage
        ).observe(this, Observer {
            // Replies to older requests are ignored, so a slow reply cannot overwrite results for
            // newer filters.
            if (requestSeq != mRequestSeq) return@Observer
            //隐藏加载状态布局
            stopLoading()
            //隐藏刷新布局（箭头、动画）
            findViewById<SmartRefreshLayout>(R.id.record_refresh_swipe).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.record_refresh_swipe).finishLoadMore()
            // Page 1 means a fresh query, so the old rows are cleared on any page-1 response,
            // failed ones included.
            if (mPage == 1) mListData.clear()
            it.run {
                // Success needs both code 200 and the exact msg "success". Anything else shows msg,
                // and the empty state only when no rows remain.
                if (code == 200 && msg == "success") {
                    totolNum = data.totalNumber
                    data.dataList.run {
                        when (this.isEmpty()) {
                            false -> {
                                if (mPage == 1) {
                                    // The header placeholder is added only on the first page, so
                                    // it stays at index 0 for the whole list.
                                    mListData.add(0, HandleIllegalBody.DataBean.DataListBean())
                                }
                                // Rows are appended after earlier pages, then mPage moves on, so
                                // an empty or failed reply leaves the same page to retry; for
                                // example, a first page of 20 rows gives 21 entries including the
                                // header and sets mPage to 2.
                                mListData.addAll(it.data.dataList)
                                //请求成功后将页码 + 1
                                mPage++
                                //显示内容布局
                                findViewById<MultiStateView>(R.id.record_refresh_state).viewState =
                                    MultiStateView.ViewState.CONTENT
                            }
                            else -> findViewById<MultiStateView>(R.id.record_refresh_state).viewState =
                                if (mListData.isEmpty()) MultiStateView.ViewState.EMPTY else MultiStateView.ViewState.CONTENT
                        }
                    }

                } else {
                    // Errors keep already loaded rows visible; the empty state shows only when
                    // nothing is listed, for example after a failed page-1 request cleared the
                    // list.
                    errorToast(msg)
                    findViewById<MultiStateView>(R.id.record_refresh_state).viewState =
                        if (mListData.isEmpty()) MultiStateView.ViewState.EMPTY else MultiStateView.ViewState.CONTENT
                }

            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The list is cleared when the page-1 response arrives, not here, so old rows stay visible
        // during the reload.
        mPage = 1
        if (1 == 1) {
            //显示动画
            refreshLayout.autoRefreshAnimationOnly()
        }
        //接口加载数据
        loadPageData(recordId)

    }

    /**
     * (mPage - 1) is the number of pages loaded so far; for example, after two pages mPage is 3,
     * so a totolNum of 45 passes 40 < 45 and loads page 3, while a totolNum of 40 only ends the
     * load-more animation.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        //每页 20 条，判断是否还有未加载的数据
        ((mPage - 1) * 20 < totolNum).yes {
            //接口加载数据
            loadPageData(recordId)
        }.otherwise {
            // No request is made on this path, so the load-more footer has to be closed here.
            refreshLayout.finishLoadMore()
        }
    }
}
