/*
 * Shows records from the view model's eqReplaceList in a RecyclerView inside a SmartRefreshLayout,
 * with a header row on top and a detail screen opened on row taps. The base list fragment and this
 * class share mListData. addHeardData puts a blank bean at index 0, and the layout handler draws
 * index 0 with the header layout. getListData hands the LiveData to the base class's
 * mListObserver. An "UPDATE" event on LiveEventBus sets mPage back to 1 and reloads.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.LayoutHandler
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseListMVFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.LayoutGhItemBinding
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.HomeActivity
import com.unicom.yuhetian.ui.others.body.SbGhBody
import com.unicom.yuhetian.utils.recycler.ItemHeaderDecoration
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import org.koin.androidx.viewmodel.ext.android.viewModel

class SbglItemFragment : BaseListMVFragment<SbGhBody.DataBean.ListBean>() {
    /**
     * Koin supplies the UserViewModel, and getViewModel returns this same instance to the base
     * class.
     */
    private val mViewModel: UserViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initRecyclerView() {
        isCanLoadMore = false
        val type1 = Type<LayoutGhItemBinding>(R.layout.layout_gh_item)
            .onClick {
                // Position 0 is the header placeholder, and RecyclerView gives -1 for a holder
                // that is no longer bound, so both are skipped. For example, tapping the first
                // real record gives position 1 and opens mListData[1].
                if (it.adapterPosition > 0) {
                    val listBean = mListData[it.adapterPosition]
                    // Opens HomeActivity with a fixed code and key, and passes the tapped record's
                    // id as a string.
                    activity?.go2ActivityFrByData(
                        HomeActivity::class.java,
                        196,
                        "item_add_gh_xq",
                        listBean.id.toString()
                    )
                }
            }
        val adapter = LastAdapter(mListData, BR.item)
            .handler(object : LayoutHandler {
                // The layout is chosen by position, not by item type. If the placeholder were
                // missing from index 0, the first real record would be drawn as the header.
                override fun getItemLayout(item: Any, position: Int): Int {
                    // the first row is the header
                    return if (position == 0) {
                        R.layout.layout_gh_item_heard
                    } else {
                        R.layout.layout_gh_item
                    }
                }
            })
            .map<SbGhBody.DataBean.ListBean>(type1)

        // view!! throws if the fragment's view does not exist yet, so this must run after the view
        // is created.
        val mRecyclerView = view!!.findViewById<RecyclerView>(R.id.mRecyclerView)
        adapter.into(mRecyclerView.apply {
            layoutManager = LinearLayoutManager(mActivity)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                RecycleViewDivider(
                    mActivity,
                    LinearLayoutManager.VERTICAL,
                    1,
                    Color.parseColor("#cccccc")
                )
            )
            addItemDecoration(ItemHeaderDecoration())
            initAnim(this)
        })
    }

    override fun addHeardData(list: MutableList<SbGhBody.DataBean.ListBean>) {
        // The empty bean takes index 0, so real records start at index 1, which matches the click
        // check and the layout handler.
        list.add(0, SbGhBody.DataBean.ListBean())
    }


    override fun getListData() {
        mViewModel.eqReplaceList().observe(this, mListObserver)
    }

    override fun lazyLoad() {
    }

    override fun initData() {
        val mRefreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        onRefresh(mRefreshLayout)
        // Setting mPage to 1 before initViewModelAction makes the reload start from the first
        // page. The subscription is tied to this fragment's lifecycle.
        LiveEventBus.get().with("UPDATE").observe(this, Observer {
            mPage = 1
            initViewModelAction()
        })
    }

    companion object {
        const val KEY = "key"
        /**
         * Arguments set this way are kept by the system when it recreates the fragment.
         */
        fun newInstance(type: String): SbglItemFragment {
            val reposFragment = SbglItemFragment()
            val arguments = Bundle()
            arguments.putString(KEY, type)
            reposFragment.arguments = arguments
            return reposFragment
        }
    }
}
