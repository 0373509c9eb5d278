/*
 * Shows one day's list of examine tasks for a department type, with each row linking to a detail
 * screen. Online, the list is paged from the server; offline, it is read from locally saved
 * examine data. downLoadData fills that local copy by fetching page 1, clearing the old records
 * and saving each task with its log detail. Two activity-scoped bus events, "DCITEM" and "UPDATE",
 * change the filter or force a reload after the fragment is created.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseListMVFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.data.db.examine.Examine
import com.unicom.yuhetian.data.db.examine.ExamineDetail
import com.unicom.yuhetian.databinding.LayoutDcrwItemBinding
import com.unicom.yuhetian.event.UserListEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.DcDetailActivity
import com.unicom.yuhetian.ui.others.body.DcItemBody.DataBean
import com.unicom.yuhetian.utils.NetUtil
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DcItemFragment : BaseListMVFragment<DataBean.AtExamineLogListBean>() {
    companion object {
        const val KEY = "key"
        const val DATA = "DATA"
        const val NAME = "NAME"
        /**
         * Packs the type, date and name into the arguments that initData later reads.
         */
        fun newInstance(type: String, date: String, name: String): DcItemFragment {
            val reposFragment = DcItemFragment()
            val args = Bundle()
            args.putString(KEY, type)
            args.putString(DATA, date)
            args.putString(NAME, name)
            reposFragment.arguments = args
            return reposFragment
        }
    }

    internal val mUserViewModel: UserViewModel by viewModel()
    private var mName: String? = null
    internal var mType: String? = null
    internal var mDate: String? = null

    override fun initData() {
        arguments?.let {
            // String templates turn a missing argument into the text "null" rather than a null
            // value, so these fields are non-null after this point.
            mType = "${it.getString(KEY)}"
            mDate = "${it.getString(DATA)}"
            mName = "${it.getString(NAME)}"
            // view!! requires initData to run after the view exists.
            onRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))
        }
        initStarEvent()
        downLoadData()
    }

    override fun getViewModel(): BaseViewModel {
        return mUserViewModel
    }

    override fun initRecyclerView() {
        LastAdapter(mListData, BR.item)
            .map<DataBean.AtExamineLogListBean, LayoutDcrwItemBinding>(Type<LayoutDcrwItemBinding>(R.layout.layout_dcrw_item)
                .onBind {
                    // Every bound row starts shimmering, including recycled views. Only rows whose
                    // finishState is "S" have it stopped again.
                    it.binding.shimmerLayout.run {
                        setShimmerColor(0x55FFFFFF)
                        setShimmerAngle(45)
                        startShimmerAnimation()

                    }
                    val atExamineResultMap = mListData[it.adapterPosition]
                    if (atExamineResultMap.finishState == "S") {
                        it.binding.shimmerLayout.stopShimmerAnimation()
                    }
                }
                .onClick {
                    // A click can arrive while the row is being removed, when adapterPosition is
                    // NO_POSITION; indexing mListData with it would throw.
                    if (it.adapterPosition != RecyclerView.NO_POSITION) {
                        go2MsgDetailActivity(mListData[it.adapterPosition])
                    }
                })
            .into(view!!.findViewById<RecyclerView>(R.id.mRecyclerView).apply {
                this.layoutManager = LinearLayoutManager(mActivity.applicationContext)
                this.itemAnimator = DefaultItemAnimator()
                this.addItemDecoration(
                    RecycleViewDivider(
                        AppContext, LinearLayoutManager.VERTICAL, 10, Color.parseColor("#FFF3F6F9")
                    )
                )
            })
    }

    override fun getListData() {
        // A network state of 1 is treated as offline. Any other value takes the server path.
        mIsHasNet = NetUtil.getNetWorkStart(AppContext) != 1
        if (mIsHasNet) {
            // Strips the dashes and appends 0000 and 2359 so the query spans the whole day. If
            // mDate is null, the concatenation yields the text "null0000".
            val startDate: String = mDate?.replace("-", "") + "0000"
            val endDate: String = mDate?.replace("-", "") + "2359"
            Log.e("YHT", "getListData page = ${mPage}")
            mUserViewModel.queryExamineList(
                startDate, endDate, arrayListOf(mType!!), mPage, mName
            ).observe(this@DcItemFragment, mListObserver)
        } else {
            // Offline data is not paged, so load-more is turned off and the page is pinned to 1.
            isCanLoadMore = false
            mPage = 1
            mUserViewModel.getExamineData().observe(this@DcItemFragment, mListObserver)
        }
    }

    private fun initStarEvent() {
        activity?.run {
            // The observers are tied to the activity's lifecycle, not the fragment's. The event
            // replaces both filters, mType from deptId and mDate from date, before reloading.
            LiveEventBus.get().with("DCITEM", UserListEvent::class.java).observe(this) {
                mType = it.deptId
                mDate = it.date
                lifecycleScope.launch {
                    // The 50 ms delay defers the refresh and download to a later turn of the
                    // coroutine.
                    delay(50)
                    onRefresh(this@run.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))
                    downLoadData()
                }
            }
            LiveEventBus.get().with("UPDATE").observe(this) {
                lifecycleScope.launch {
                    delay(50)
                    // Resets to the first page so the reload replaces the list instead of
                    // appending to it.
                    mPage = 1
                    getListData()
                }
            }
        }
    }

    private fun go2MsgDetailActivity(bean: DataBean.AtExamineLogListBean) {
        activity?.run {
            go2ActivityFrByData(
                DcDetailActivity::class.java,
                97,
                bean.id.toString(),
                bean.finishState == "S" || bean.taskState == "O"
            )
        }
    }

    /**
     * The lock only covers registering the observers. The callbacks run later, outside it.
     */
    @Synchronized
    internal fun downLoadData() {
        activity?.run {
            if (NetUtil.getNetWorkStart(this@run) != 1) {
                val startDate: String = mDate?.replace("-", "") + "0000"
                val endDate: String = mDate?.replace("-", "") + "2359"
                // Always fetches page 1 with no name filter, whatever page or name the visible
                // list uses.
                mUserViewModel.queryExamineList(startDate, endDate, arrayListOf(mType!!), 1).observe(
                    this@DcItemFragment
                ) {
                    // Old cached data is cleared first, and nothing is saved unless the clear
                    // reports true.
                    mUserViewModel.clearExamineData().observe(this@DcItemFragment) { boolean ->
                        if (boolean) {
                            // Each row's id is used for both of the first two Examine fields, and
                            // its overall and finishNum are stored as text.
                            it.forEach { it1 ->
                                val atExamine = Examine(
                                    it1.id,
                                    it1.id,
                                    it1.createTime,
                                    it1.endTime,
                                    it1.receiveUserName,
                                    it1.deptName,
                                    it1.finishState,
                                    it1.taskState,
                                    it1.overall.toString(),
                                    it1.finishNum.toString(),
                                    it1.type,
                                    it1.userRollName
                                )
                                mUserViewModel.saveExamineData(atExamine)
                                val id = it1.id
                                // Issues one detail request per task. Each reply's string() text
                                // is saved under the same id, so a task and its detail share a
                                // key.
                                mUserViewModel.queryLogDetail(id).observe(this@run) {
                                    val data = it.string()
                                    val mExamineDetail = ExamineDetail(
                                        it1.id, it1.id, data
                                    )
                                    mUserViewModel.saveExamineDetailData(mExamineDetail)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
