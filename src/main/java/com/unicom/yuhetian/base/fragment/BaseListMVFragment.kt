/*
 * Manages a paged, pull-to-refresh list in a shared refresh/recycler layout. A refresh sets mPage
 * to 1, and both refresh and load more go through initViewModelAction to the subclass's
 * getListData. Each result reaches mListObserver, which replaces mListData on page 1 or appends to
 * it on later pages, advances mPage and stops the refresh indicators. mPage, mListData and
 * isCanLoadMore are shared by the observer and the refresh callbacks.
 */
package com.unicom.yuhetian.base.fragment

import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.kennyc.view.MultiStateView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ext.no
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes

abstract class BaseListMVFragment<M : Any> : BaseVMFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds every page loaded so far; a page-1 result replaces its contents and later pages are
     * appended.
     */
    val mListData = ObservableArrayList<M>()
        get() = field
    /**
     * Number of the next page to request. The observer advances it after each non-empty result, so
     * after page 1 loads it holds 2.
     */
    var mPage = 1 //初始页面为第一页

    protected var mIsHasNet = true // 是否有网络

    /**
     * Read once when the load-more listener is registered and again each time loading finishes.
     * Changing it later only decides whether finishLoadMore is called.
     */
    protected var isCanLoadMore = true // 是否可以加载更多

    /**
     * 数据变化释放
     */
    protected val mListObserver = object : Observer<List<M>?> {
        // A non-empty page shows the content state, is stored and advances mPage. An empty or null
        // page shows the empty state only on page 1. On later pages mPage is left unchanged, so
        // the next load more asks for the same page again.
        override fun onChanged(it: List<M>?) {
            ((it?.isNotEmpty() == true).yes {
                requireView().findViewById<MultiStateView>(R.id.mMultipleStatusView)!!.viewState = MultiStateView.ViewState.CONTENT
                Log.e("YHT--mListObserver", "mPage = $mPage")
                ((mPage == 1).yes {
                    mListData.clear()
                    mListData.addAll(it!!)
                    // addHeardData runs only after a page-1 reload, so subclasses can change the
                    // fresh list before later pages are appended.
                    addHeardData(mListData)
                } otherwise { mListData.addAll(it!!) })
                mPage++
            } otherwise {
                ((mPage == 1).yes {
                    requireView().findViewById<MultiStateView>(R.id.mMultipleStatusView)!!.viewState = MultiStateView.ViewState.EMPTY
                })
            })
            // Both indicators are stopped whether the page had data or not.
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.finishRefresh()
            isCanLoadMore.yes { requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.finishLoadMore() }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.common_refresh_recyclerview
    }

    override fun initView() {
        initRecyclerView() // 子类初始化
        initRefreshLayout() // 初始化刷新
    }

    private fun initRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.run {
            setOnRefreshListener(this@BaseListMVFragment)
            isCanLoadMore.yes { setOnLoadMoreListener(this@BaseListMVFragment) }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mPage = 1
        initViewModelAction()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With no network, load more only stops its indicator and resets mPage to 1, so the next
        // successful result replaces the list.
        mIsHasNet.no {
            mPage = 1
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore()
        } otherwise { initViewModelAction() }
    }

    /**
     * 请求列表数据
     */
    fun initViewModelAction() {
        (mPage == 1).yes { requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.autoRefreshAnimationOnly() }
        // Only page-1 requests, such as those from onRefresh, play the refresh header animation
        // first.
        getListData()
    }

    /**
     * 获取数据
     */
    abstract fun getListData()

    /**
     * 添加头部数据
     *
     */
    open fun addHeardData(list: MutableList<M>) {

    }

    /**
     * 开启动画
     */
    protected fun initAnim(recyclerView: RecyclerView) {
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.item_anim)
        val lac = LayoutAnimationController(animation)
        lac.order = LayoutAnimationController.ORDER_NORMAL
        // Each item starts 0.1 of the animation's duration after the one before it, in adapter
        // order.
        lac.delay = 0.1f
        recyclerView.layoutAnimation = lac
    }

    /**
     * 列表初始化
     */
    abstract fun initRecyclerView()

    /**
     * 消失
     */
    override fun dismissLoading() {
        // Stops the same indicators as mListObserver but leaves mListData and mPage untouched.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.apply {
            finishRefresh()
            isCanLoadMore.yes { finishLoadMore() }
        }
    }
}
