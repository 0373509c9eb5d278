/*
 * Shows a paged list of leave records for one type and date, queried for the signed-in user
 * through UserViewModel and rendered with LastAdapter. newInstance stores the type and date in the
 * arguments. initData reads them, triggers the first refresh and subscribes to "UPDATE" events,
 * which can replace the date and reload from page one. Tapping a row opens QjWorkDetailActivity
 * for that record.
 */
package com.unicom.yuhetian.ui.others.frags.ifrag

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseListMVFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.databinding.LayoutQjRecordItemBinding
import com.unicom.yuhetian.event.DateEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.QjWorkDetailActivity
import com.unicom.yuhetian.ui.others.body.LeaveLogBody
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import org.koin.androidx.viewmodel.ext.android.viewModel

class AbnormalWorkFragment : BaseListMVFragment<LeaveLogBody.DataBean.LeaveListBean>() {

    private val mViewModel by viewModel<UserViewModel>()

    private var mType:String = ""

    private var mDate:String=""

    companion object {
        const val KEY = "key"
        const val DATE = "DATE"

        fun newInstance(type:String,date:String): AbnormalWorkFragment {
            val repos = AbnormalWorkFragment()
            val bundle = Bundle()
            bundle.putString(KEY,type)
            bundle.putString(DATE,date)
            repos.arguments = bundle
            return repos
        }
    }

    override fun initData() {

        arguments?.let {
            // A missing key makes getString return null, and toString on that null yields the text
            // "null", not an empty string.
            mType = it.getString(KEY).toString()
            mDate = it.getString(DATE).toString()
            // view!! requires initData to run after the view is created. The first load happens
            // only when arguments are present.
            onRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))
        }

        initEvent()
    }

    override fun initRecyclerView() {

        LastAdapter(mListData, BR.item)
                .map<LeaveLogBody.DataBean.LeaveListBean, LayoutQjRecordItemBinding>(R.layout.layout_qj_record_item) {
                    onClick {
                        // A tap can land while the row is being removed or rebound, when the
                        // position is NO_POSITION (-1); indexing mListData with it would throw.
                        if (it.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                        go2MsgDetailActivity(mListData[it.adapterPosition])
                    }
                }
                .into(view!!.findViewById<RecyclerView>(R.id.mRecyclerView).apply {
                    layoutManager = LinearLayoutManager(mActivity)
                    itemAnimator = DefaultItemAnimator()
                    addItemDecoration(RecycleViewDivider(AppContext, LinearLayoutManager.VERTICAL, 10, Color.parseColor("#FFF3F6F9")))
                })
    }

    override fun getListData() {
        // The result goes to mListObserver from the base class, and mPage picks which page is
        // requested.
        mViewModel.queryLeaveLog(Settings.Account.userId,mType,mDate,mPage).observe(this,mListObserver)
    }
    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    private fun go2MsgDetailActivity(dataBean: LeaveLogBody.DataBean.LeaveListBean){
        activity?.let {
            it.go2ActivityFrByData(QjWorkDetailActivity::class.java,123,dataBean.id.toString(),dataBean.isAudit)
        }
    }


    private fun initEvent(){

        // The observer is tied to this fragment's lifecycle. An event with a null or empty date
        // keeps the current mDate but still resets to page 1 and reloads.
        LiveEventBus.get().with("UPDATE", DateEvent::class.java).observe(this, Observer {
            mPage=1
            if(!TextUtils.isEmpty(it.date)){
                mDate = it.date!!
            }
            initViewModelAction()
        })
    }

    override fun update() {
        // Paging restarts at the first page before reloading with the current type and date.
        mPage=1
        initViewModelAction()
    }

}
