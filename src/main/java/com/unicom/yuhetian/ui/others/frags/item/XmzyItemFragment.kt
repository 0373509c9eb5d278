/*
 * Lists paged dispatch-log entries filtered by two values, using mListData and mListObserver from
 * the base list fragment. newInstance stores the values and initData reads them back, then starts
 * the first load. A "DCITEM" event-bus subscription replaces both values, resets to page 1 and
 * reloads. getListData fetches page mPage, and tapping a row opens HomeActivity with that row's
 * id.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.base.fragment.BaseListMVFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.LayoutXmzyItemBinding
import com.unicom.yuhetian.event.UserListEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.HomeActivity
import com.unicom.yuhetian.ui.others.body.XmzyItemBody
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import org.koin.androidx.viewmodel.ext.android.viewModel

class XmzyItemFragment : BaseListMVFragment<XmzyItemBody.DataBean.DataListBean>(){

    companion object {
        const val KEY = "key"
        const val DATA = "DATA"

        /**
         * Either value may be null; they are stored under KEY and DATA for initData.
         */
        fun newInstance(deptId1: String?, deptId2: String?): XmzyItemFragment {
            val fragment = XmzyItemFragment()
            val args = Bundle()
            args.putString(KEY, deptId1)
            args.putString(DATA, deptId2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These filters are sent to getPageDispatchLog. They start from the arguments and each DCITEM
     * event replaces them.
     */
    private var deptId1: String? = null
    private var deptId2: String? = null

    private val mUserViewModel: UserViewModel by viewModel()

    override fun initData() {
        arguments?.let {
            deptId1 = it.getString(KEY).toString()
            deptId2 = it.getString(DATA).toString()
            // The layout's mRefreshLayout is passed to onRefresh, so the first load runs only
            // after both filters are assigned.
            onRefresh(requireView().findViewById<SmartRefreshLayout>(com.unicom.yuhetian.R.id.mRefreshLayout))
        }
        initStarEvent()
    }

    override fun getViewModel(): BaseViewModel = mUserViewModel

    override fun initRecyclerView() {

        // LastAdapter binds each entry of mListData to layout_xmzy_item through the item binding
        // variable.
        LastAdapter(mListData, BR.item)
            .map<XmzyItemBody.DataBean.DataListBean, LayoutXmzyItemBinding>(layout = com.unicom.yuhetian.R.layout.layout_xmzy_item){

                onClick {
                    // A tap made while a row is being removed can report NO_POSITION. Returning
                    // early keeps mListData from being indexed with -1.
                    if (it.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                    go2MsgDetailActivity(mListData[it.adapterPosition])
                }

            }.into(requireView().findViewById<RecyclerView>(com.unicom.yuhetian.R.id.mRecyclerView).apply {
                // Rows are laid out as a vertical list, with a RecycleViewDivider between them.
                layoutManager = LinearLayoutManager(mActivity)
                itemAnimator = DefaultItemAnimator()
                addItemDecoration(
                    RecycleViewDivider(
                        AppContext,
                        LinearLayoutManager.VERTICAL
                    )
                )
            })

    }

    override fun getListData() {
        // Each filter is wrapped in a one-element list. The page mPage is requested, and results
        // go to mListObserver, which the base class owns.
        mUserViewModel.getPageDispatchLog(arrayListOf(deptId1.toString()),arrayListOf(deptId2.toString()),mPage).observe(this,mListObserver)
    }

    private fun initStarEvent() {
        activity?.let {
            // The subscription is tied to the hosting activity's lifecycle, so it outlives this
            // fragment's view. No subscription is made while the fragment is detached.
            LiveEventBus
                .get()
                .with("DCITEM", UserListEvent::class.java)
                .observe(it, Observer {
                    // The page is reset first so the new filter starts from page one. The event's
                    // deptId and date become deptId1 and deptId2.
                    mPage = 1
                    deptId1 = it.deptId
                    deptId2 = it.date
                    initViewModelAction()
                })
        }

    }

    override fun update() {
        // Reloads from page one and keeps the current filters.
        mPage = 1
        initViewModelAction()
    }

    private fun go2MsgDetailActivity(dataBean: XmzyItemBody.DataBean.DataListBean) {
        // Passes 110, the "item_add_xq" type and the row id to go2ActivityFrByData. Nothing
        // happens while the fragment is detached.
        activity?.let { it.go2ActivityFrByData(HomeActivity::class.java,110,"item_add_xq",dataBean.id) }
    }

}
