/*
 * Shows an attendance log list for one type and date in a RecyclerView, on top of
 * BaseListMVFragment's list flow. newInstance stores the type and date as arguments, and initData
 * reads them back and subscribes to bus events. getListData asks UserViewModel for the log and
 * passes its data list to the base class's list observer. The "DCITEM" and "UPDATE" events and
 * update() reset the page to 1 and reload through initViewModelAction. A tapped row opens
 * KqItemDetailActivity.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseListMVFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.LayoutKqItemBinding
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.event.UserListEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.KqItemDetailActivity
import com.unicom.yuhetian.ui.others.body.AttendLogBody
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import org.koin.androidx.viewmodel.ext.android.viewModel

class KqItemFragment : BaseListMVFragment<AttendLogBody.DataBean.DataListBean>() {

    /**
     * Created lazily through Koin and handed to the base class through getViewModel().
     */
    private val mUserViewModel: UserViewModel by viewModel()

    companion object {
        fun newInstance(type: String?, date: String) = KqItemFragment().apply {
            val b = Bundle()
            b.putString(KEY, type)
            b.putString(DATA, date)
            this.arguments = b
        }

        const val KEY = "key"
        const val DATA = "DATA"
    }



    private var mType: String? = null
    private var mDate: String? = null


    override fun initData() {
        arguments?.let {
            // A missing argument becomes the text "null", not null, because toString() on a null
            // String? returns "null".
            mType = it.getString(KEY).toString()
            mDate = it.getString(DATA).toString()
        }
        initStarEvent()
    }

    override fun getViewModel(): BaseViewModel = mUserViewModel


    override fun getListData() {
        // One day's shifts come in one piece: no further pages.
        isCanLoadMore = false
        mUserViewModel.queryAttendLog(mDate, mType).observe(this, Observer { mListObserver.onChanged(it.data.dataList) })
    }

    override fun initRecyclerView() {

        val type = Type<LayoutKqItemBinding>(R.layout.layout_kq_item)
            .onClick {
                // During a layout change the holder can report NO_POSITION (-1), and indexing
                // mListData with it would throw.
                if (it.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                go2MsgDetailActivity(mListData[it.adapterPosition])
            }


        // Each row binds its bean to the layout's item variable. mListData is the list the base
        // class fills through mListObserver.
        LastAdapter(mListData, BR.item)
            .map<AttendLogBody.DataBean.DataListBean>(type)
            .into(requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
                layoutManager = LinearLayoutManager(mActivity.applicationContext)
                itemAnimator = DefaultItemAnimator()
                addItemDecoration(RecycleViewDivider(AppContext, LinearLayoutManager.VERTICAL))
            })
    }

    private fun initStarEvent() {
        activity?.let {
            // Observers are tied to this fragment's lifecycle, not the host activity's. They
            // also call initViewModelAction() to reload.
            LiveEventBus.get().with("DCITEM", UserListEvent::class.java)
                .observe(this@KqItemFragment, Observer {
                    mPage = 1
                    // The type and date are replaced before the reload, so getListData queries the
                    // new pair.
                    mType = it.deptId
                    mDate = it.date
                    initViewModelAction()
                })


            LiveEventBus.get().with("UPDATE", UpdateEvent::class.java)
                .observe(this@KqItemFragment, Observer {
                    mPage = 1
                    initViewModelAction()
                })
        }
    }

    /**
     * The detail screen gets the fragment's current date and type with request code 199.
     */
    private fun go2MsgDetailActivity(dataBean: AttendLogBody.DataBean.DataListBean) {
        activity?.let {
            it.go2ActivityFrByData(
                KqItemDetailActivity::class.java,
                199,
                mDate,
                mType
            )

        }
    }


    /**
     * Does the same reload as the "UPDATE" event and keeps the current type and date.
     */
    override fun update() {
        mPage = 1
        initViewModelAction()
    }
}
