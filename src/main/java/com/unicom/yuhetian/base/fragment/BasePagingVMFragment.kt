/*
 * Displays a PagedList from a BaseLPagingModel in the shared refresh/recycler layout.
 * Pull-to-refresh calls refresh, and load more calls loadMoreRetry. initView assigns mViewModel,
 * which initData then observes, so initView must run first. Each new list goes to the adapter from
 * getAdapter. The model's boundary flag switches the state view to content, and its loadMoreState
 * turns loading more on or off.
 */
package com.unicom.yuhetian.base.fragment

import android.util.Log
import androidx.lifecycle.Observer
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.viewmodel.BaseLPagingModel
import com.unicom.yuhetian.ext.yes

abstract class BasePagingVMFragment<M, VM : BaseLPagingModel<M>, VH : RecyclerView.ViewHolder>
    : BaseVMFragment(), OnRefreshListener, OnLoadMoreListener {

    lateinit var mViewModel: VM
    /**
     * Created on first access in initView, so getAdapter is called once per fragment instance.
     */
    private val mAdapter: PagedListAdapter<M, VH> by lazy { getAdapter() }

    abstract fun getAdapter(): PagedListAdapter<M, VH>
    abstract fun afterViewCreated()
    override fun getLayoutRes(): Int {
        return R.layout.common_refresh_recyclerview
    }

    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.apply {
            setOnRefreshListener(this@BasePagingVMFragment)
            setOnLoadMoreListener(this@BasePagingVMFragment)
        }
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!.layoutManager =
                LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter = mAdapter

        mViewModel = getViewModel() as VM
        mViewModel.apply {
            // Only a true boundary value switches to content; false leaves the current state as it
            // is.
            mBoundaryData.observe(this@BasePagingVMFragment, Observer { it.yes { requireView().findViewById<MultiStateView>(R.id.mMultipleStatusView)!!.viewState = MultiStateView.ViewState.CONTENT } })
            // Each loadMoreState value enables or disables load more on the refresh layout.
            loadMoreState.observe(this@BasePagingVMFragment, Observer { requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.setEnableLoadMore(it) })
        }

        // Runs after the listeners, adapter and view model are set, so subclasses can use
        // mViewModel here.
        afterViewCreated()
    }

    override fun initData() {
        // Only plays the header animation; the data arrives through the pagedList observer below.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.autoRefreshAnimationOnly()
        mViewModel.pagedList.observe(this, Observer { mAdapter.submitList(it) })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        Log.e("VM", "onRefresh")
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        Log.e("VM", "onLoadMore")
        mViewModel.loadMoreRetry()
    }

    /**
     * Stops both the refresh and the load-more indicators without any condition.
     */
    override fun dismissLoading() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.apply {
            finishRefresh()
            finishLoadMore()
        }
    }
}
