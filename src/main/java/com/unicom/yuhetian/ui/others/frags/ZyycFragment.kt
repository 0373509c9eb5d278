/*
 * Shows a paged list of records for one department, filtered by state ("N" or "S"), an optional
 * date range and a search keyword, loaded through UserViewModel.pageIllegalList. Each filter
 * change stores its new value in a field and then calls onRefresh, which resets mPage to 1 and
 * reloads. Load-more reads the same fields with the advanced page. The department comes from the
 * saved selection or, if that is incomplete, from the logged-in user. mEmptyText keeps the
 * original empty-view text, so a later empty result can undo the error message that handleError
 * writes.
 */
package com.unicom.yuhetian.ui.others.frags

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.acts.ZyycDetailActivity
import com.unicom.yuhetian.ui.others.adapter.ZyycItemAdapter
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.date.DoubleTimeSelectDialog
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import kotlinx.android.synthetic.main.fragment_zyyc.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ZyycFragment : BaseVMFragment(), OnRefreshListener, OnLoadMoreListener,
    ZyycItemAdapter.OnZyycItemClickListener {

    /**
     * Sent as the single department filter; a null value is sent as an empty string.
     */
    private var mDeptId: String? = null
    /**
     * Range bounds in yyyyMMdd form, set only by the date dialog; both stay null until a range is
     * picked.
     */
    private var defaultWeekBegin: String? = null
    private var defaultWeekEnd: String? = null
    /**
     * "N" is the unprocessed filter and the default, "S" the processed one; the value is also
     * passed to the detail screen.
     */
    private var mState: String = "N"
    private var mDoubleTimeSelectDialog: DoubleTimeSelectDialog? = null
    private var mAdapter: ZyycItemAdapter? = null
    /**
     * Next page to request; page 1 replaces the adapter list, and higher pages append to it.
     */
    private var mPage = 1
    private var mKeyWork: String? = null
    /**
     * Original empty-view text, captured by handleError before it writes its own message.
     */
    private var mEmptyText: CharSequence? = null
    private val mViewModel: UserViewModel by viewModel()
    /**
     * Parent id of the current department, handed to SelectActivity; it is "0" when the department
     * came from the login user.
     */
    private var mLastParentId = "0"

    override fun getLayoutRes() = R.layout.fragment_zyyc

    override fun getViewModel() = mViewModel

    override fun initData() {
        //接收选中的内容
        mViewModel.getSaveDeptItem().observe(this, Observer {
            // If the saved id, name or parent id is null or empty, the login user's department is
            // used instead and saved with parent id "0". The saved item's field is detpId, while
            // the user's field is deptId.
            if (it.detpId.isNullOrEmpty() || it.deptName.isNullOrEmpty() || it.parentId.isNullOrEmpty()) {
                mViewModel.getLoginUserInfo().observe(this@ZyycFragment, Observer {
                    zyyc_dept_choice.text = it.deptName
                    mDeptId = it.deptId
                    mViewModel.putSaveDeptItem(it.deptId, it.deptName, "0")
                    onRefresh(zyyc_item_refresh)
                })
            } else {
                zyyc_dept_choice.text = it.deptName
                mDeptId = it.detpId
                // Only a complete saved item updates the parent id; the fallback branch leaves it
                // as it was.
                mLastParentId = it.parentId
                onRefresh(zyyc_item_refresh)
            }
        })

        zyyc_dept_choice_searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                Log.e("YHT", "onQueryTextSubmit = $query")
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                Log.e("YHT", "onQueryTextChange = $newText")
                // Every keystroke reloads from page 1, while submit only logs; both return false,
                // so the SearchView keeps its default handling.
                mKeyWork = newText
                // An empty query also reloads; mKeyWork is left empty and is sent with the request.
                onRefresh(zyyc_item_refresh)
                return false
            }

        })
    }

    /**
     * 初始化告警列表数据
     */
    private fun initListData() {
        // The filter fields are read at call time, so callers must update them before calling
        // onRefresh or onLoadMore.
        mViewModel.pageIllegalList(
            arrayListOf(mState),
            arrayListOf(mDeptId.orEmpty()),
            mPage,
            defaultWeekBegin,
            defaultWeekEnd,
            mKeyWork
        ).observe(this, Observer {
            // Both indicators are stopped first, so neither keeps spinning whichever branch
            // follows.
            zyyc_item_refresh.finishLoadMore()
            zyyc_item_refresh.finishRefresh()
            (it.code == 200).yes {
                (it.data != null && it.data.dataList.isNotEmpty()).yes {
                    zyyc_item_state.setViewState(MultiStateView.ViewState.CONTENT)
                    // totalNumber is compared with mPage * 20, so it acts as a total item count at
                    // 20 per page. With 45: page 1 gives 45 > 20, load-more stays on and mPage
                    // becomes 2; page 2 gives 45 > 40 and mPage becomes 3; page 3 gives 45 > 60
                    // false, load-more turns off and mPage stays 3.
                    val pageCount = it.data!!.totalNumber
                    // The flag is true only on page 1, where it replaces the list.
                    mAdapter?.addDataList(it.data!!.dataList, mPage == 1)
                    zyyc_item_refresh.setEnableLoadMore(pageCount > mPage * 20)
                    (pageCount > mPage * 20).yes {
                        mPage++
                    }
                }.otherwise {
                    (mPage == 1).yes {
                        mAdapter?.clearDataList()
                        // Restores the text that handleError replaced, if it has run.
                        mEmptyText?.let { t -> zyyc_item_state.getView(MultiStateView.ViewState.EMPTY)?.findViewById<TextView>(R.id.multi_content)?.text = t }
                        zyyc_item_refresh.finishRefresh()
                        zyyc_item_refresh.finishLoadMore()
                        zyyc_item_state.setViewState(MultiStateView.ViewState.EMPTY)
                    }
                }
            }.otherwise {
                // On a code other than 200 the message is shown; already loaded pages stay visible
                // unless this was page 1.
                errorToast(it.msg)
                (mPage == 1).yes {
                    zyyc_item_refresh.finishRefresh()
                    zyyc_item_refresh.finishLoadMore()
                    mAdapter?.clearDataList()
                    zyyc_item_state.setViewState(MultiStateView.ViewState.EMPTY)
                }
            }
        })
    }


    override fun initView() {
        activity?.let {
            // The adapter gets this fragment as its listener, so item taps arrive at onItemClick.
            mAdapter = ZyycItemAdapter(it, this)
            it.findViewById<RecyclerView>(R.id.zyyc_item_recycler).layoutManager =
                LinearLayoutManager(it)
            it.findViewById<RecyclerView>(R.id.zyyc_item_recycler).itemAnimator =
                DefaultItemAnimator()
            it.findViewById<RecyclerView>(R.id.zyyc_item_recycler).addItemDecoration(
                RecycleViewDivider(
                    it, LinearLayoutManager.VERTICAL, 1,
                    Color.parseColor("#cccccc")
                )
            )
            it.findViewById<RecyclerView>(R.id.zyyc_item_recycler).adapter = mAdapter
        }

        zyyc_type_choice.text = "选择时间"
        zyyc_type_choice.setOnClickListener {
            activity?.let { activity ->
                run {
                    // The dialog is built once and then reused, and its callback keeps this
                    // activity.
                    if (mDoubleTimeSelectDialog == null) {
                        mDoubleTimeSelectDialog = DoubleTimeSelectDialog(
                            activity,
                            "2020-01-01",
                            DateUtils.getCurrentDateStr(),
                            "2030-12-31"
                        )
                        mDoubleTimeSelectDialog?.setOnDateSelectFinished { startTime, endTime ->
                            defaultWeekBegin = startTime.replace("-", "")
                            defaultWeekEnd = endTime.replace("-", "")
                            activity.findViewById<AppCompatTextView>(R.id.zyyc_type_choice).text =
                                "$startTime\n$endTime"
                            onRefresh(activity.findViewById<SmartRefreshLayout>(R.id.zyyc_item_refresh))
                        }
                    }
                    mDoubleTimeSelectDialog?.apply {
                        if (!isShowing) {
                            // The buttons are reset before each showing, and the dialog is not
                            // shown again while it is already visible.
                            recoverButtonState()
                            show()
                        }
                    }
                }
            }
        }

        zyyc_item_refresh.setOnRefreshListener(this)
        zyyc_item_refresh.setOnLoadMoreListener(this)

        zyyc_dept_choice.setOnClickListener {
            activity?.run {
                // Opens the department picker with request code 130 and the last parent id.
                go2ActivityFrByData(SelectActivity::class.java, 130, "DEPT", mLastParentId)
            }
        }

        zyyc_state_choice.text = "未处理"

        zyyc_state_choice.setOnClickListener {
            activity?.run {
                lifecycleScope.launch {
                    // Waits for the popup's choice. Any result other than the two labels leaves
                    // mState unchanged, but the list still reloads afterwards.
                    when (showSelectFacePopup(
                        null,
                        this@run,
                        arrayOf("已处理", "未处理")
                    )) {
                        "已处理" -> {
                            mState = "S"
                            findViewById<AppCompatTextView>(R.id.zyyc_state_choice).text = "已处理"
                        }
                        "未处理" -> {
                            mState = "N"
                            findViewById<AppCompatTextView>(R.id.zyyc_state_choice).text = "未处理"
                        }
                    }
                    onRefresh(findViewById<SmartRefreshLayout>(R.id.zyyc_item_refresh))
                }
            }
        }

        initEvent()
    }

    private fun initEvent() {
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java)
            .observe(this, Observer {
                activity?.apply {
                    // The chosen department is kept in fields, saved in the view model with its
                    // pid as a string, shown in the label and reloaded from page 1.
                    mLastParentId = it.item.pid.toString()
                    mViewModel.putSaveDeptItem(it.item.detpId, it.item.name, it.item.pid.toString())
                    mDeptId = it.item.detpId
                    findViewById<AppCompatTextView>(R.id.zyyc_dept_choice).text = it.item.name
                    onRefresh(findViewById<SmartRefreshLayout>(R.id.zyyc_item_refresh))
                }
            })

        LiveEventBus.get().with("UPDATE", UpdateEvent::class.java)
            .observe(this, Observer {
                // Any "UPDATE" event resets the state filter to unprocessed and reloads, keeping
                // the department, dates and keyword.
                mState = "N"
                zyyc_state_choice.text = "未处理"
                onRefresh(zyyc_item_refresh)
            })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The page must be reset before loading, so the result replaces the list instead of
        // appending to it.
        mPage = 1
        // Plays only the refresh animation, so this listener is not fired a second time.
        refreshLayout.autoRefreshAnimationOnly()
        initListData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses mPage as advanced by the last successful load, without resetting it.
        initListData()
    }

    override fun onItemClick(illegalId: String) {
        activity?.run {
            // Passes the record id and the current state filter to the detail screen with request
            // code 163.
            go2ActivityFrByData(ZyycDetailActivity::class.java, 163, illegalId, mState)
        }
    }

    override fun update() {

    }

    override fun dismissLoading() {
        zyyc_item_refresh.finishRefresh()
        zyyc_item_refresh.finishLoadMore()
    }

    override fun handleError() {
        val emptyView = zyyc_item_state
            .getView(MultiStateView.ViewState.EMPTY)
            ?.findViewById<TextView>(R.id.multi_content)
        // Only the first call saves the text, so a repeated error never saves its own message as
        // the original.
        if (mEmptyText == null) mEmptyText = emptyView?.text
        emptyView?.text = "服务器异常"
        // On later pages the list already shown stays visible.
        if (mPage == 1) zyyc_item_state.setViewState(MultiStateView.ViewState.EMPTY)
    }
}
