/*
 * Lists SbWxBody maintenance records from the view model's eqMaintainList in a RecyclerView, and
 * opens a detail screen when a row is tapped. The base list fragment owns mListData, mPage and
 * mListObserver. getListData connects the view model's LiveData to mListObserver, and addHeardData
 * adds a blank bean at index 0. The adapter's layout handler shows index 0 with the header layout,
 * and the click handler ignores it. A LiveEventBus "UPDATE" event restarts paging at page 1 and
 * reloads, so edits made elsewhere show up here.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.graphics.Color
import android.os.Bundle
import android.util.Log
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
import com.unicom.yuhetian.databinding.LayoutWxItemBinding
import com.unicom.yuhetian.event.DateEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.HomeActivity
import com.unicom.yuhetian.ui.others.body.SbWxBody
import com.unicom.yuhetian.utils.recycler.ItemHeaderDecoration
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import org.koin.androidx.viewmodel.ext.android.viewModel

class SbwxItemFragment : BaseListMVFragment<SbWxBody.DataBean.AtEqMaintainListBean>() {

    /**
     * Koin provides the UserViewModel, and getViewModel returns this same instance to the base
     * class.
     */
    private val mViewModel: UserViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initRecyclerView() {
        isCanLoadMore = false
        val type1 = Type<LayoutWxItemBinding>(R.layout.layout_wx_item)
            .onClick {
                // This skips the header at position 0 and the -1 that RecyclerView reports for an
                // unbound holder. A tap on position 2, for example, opens the record at
                // mListData[2].
                if (it.adapterPosition > 0) {
                    val listBean = mListData[it.adapterPosition]
                    // Opens HomeActivity with a fixed code and key, and the tapped record's id as
                    // a string.
                    activity?.go2ActivityFrByData(
                        HomeActivity::class.java,
                        196,
                        "item_add_wx_xq",
                        listBean.id.toString()
                    )
                }
            }
        val adapter = LastAdapter(mListData, BR.item)
            .handler(object : LayoutHandler {
                // Index 0 always gets the header layout whatever the item is, so this depends on
                // addHeardData having put the placeholder there.
                override fun getItemLayout(item: Any, position: Int): Int {
                    // the first row is the header
                    return if (position == 0) {
                        R.layout.layout_wx_item_heard
                    } else {
                        R.layout.layout_wx_item
                    }
                }
            })
            .map<SbWxBody.DataBean.AtEqMaintainListBean>(type1)

        // view!! throws unless the fragment's view already exists.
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
        })

    }

    override fun addHeardData(list: MutableList<SbWxBody.DataBean.AtEqMaintainListBean>) {
        // The blank bean at index 0 moves every real record down by one position, which is why the
        // click handler reads mListData with adapterPosition directly.
        list.add(0, SbWxBody.DataBean.AtEqMaintainListBean())
    }

    override fun getListData() {
        mViewModel.eqMaintainList().observe(this, mListObserver)
    }

    override fun lazyLoad() {
        // Both lazyLoad and stopLoad only write a log line under the tag "YHT" and start no
        // loading.
        Log.e("YHT","lazyLoad")
    }

    override fun stopLoad() {
        Log.e("YHT","stopLoad")
    }
    override fun initData() {
        val mRefreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        onRefresh(mRefreshLayout)
        // The subscription is tied to this fragment's lifecycle. mPage is reset before
        // initViewModelAction so that the reload asks for the first page again.
        LiveEventBus.get().with("UPDATE")
            .observe(this, Observer {
                mPage = 1
                initViewModelAction()
            })
    }

    companion object {
        const val KEY = "key"
        /**
         * Puts the type string into the fragment's arguments under KEY, where the system keeps it
         * if it recreates the fragment.
         */
        fun newInstance(type: String): SbwxItemFragment {
            val reposFragment = SbwxItemFragment()
            val arguments = Bundle()
            arguments.putString(KEY, type)
            reposFragment.arguments = arguments
            return reposFragment
        }
    }
}
