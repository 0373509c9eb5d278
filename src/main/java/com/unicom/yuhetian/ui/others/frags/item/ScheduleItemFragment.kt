/*
 * Shows a paged list of users filtered by a type value and opens a user's detail screen when a row
 * is tapped. initData reads the type and date arguments and then calls onRefresh. getListData asks
 * UserViewModel for page mPage filtered by mType and hands the results to the base class's shared
 * list observer. A "user_event" bus event replaces the type with a department id and reloads the
 * list.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.content.Intent
import android.os.Bundle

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
import com.unicom.yuhetian.databinding.LayoutUserItemBinding
import com.unicom.yuhetian.event.UserListEvent
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.PbDetailActivity
import com.unicom.yuhetian.ui.others.body.UserInfoListBody
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider

import org.koin.androidx.viewmodel.ext.android.viewModel

class ScheduleItemFragment : BaseListMVFragment<UserInfoListBody.DataBean.UserListBean>() {
    private var mType: String? = null
    private var mDate: String? = null

    private val mUserViewModel: UserViewModel by viewModel()

    override fun initData() {
        arguments?.run {
            // When arguments exist, a missing key gives the text "null" here, because toString on
            // a null String? returns that text, so mType and mDate are not null after this block.
            mType = getString(TYPE).toString()
            mDate = getString(DATE).toString()

            // Runs after mType is assigned, so any list request that onRefresh sets off carries
            // the type; without arguments no refresh is started here.
            val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            onRefresh(refreshLayout)
        }
        initStarEvent()
    }

    override fun getViewModel(): BaseViewModel = mUserViewModel

    override fun initRecyclerView() {
        val type = Type<LayoutUserItemBinding>(R.layout.layout_user_item)
            .onClick {
                // A holder being removed or re-laid out reports NO_POSITION (-1), and indexing
                // mListData with it would throw, so the click is dropped.
                if (it.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                go2MsgDetailActivity(mListData[it.adapterPosition] as UserInfoListBody.DataBean.UserListBean)
            }
        // Each UserListBean in mListData is bound to the row layout's item variable; only that
        // class is mapped, which is what the cast in the click handler relies on.
        LastAdapter(mListData, BR.item)
            .map(UserInfoListBody.DataBean.UserListBean::class.java, type).into(
                requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
                    layoutManager = LinearLayoutManager(mActivity)
                    itemAnimator = DefaultItemAnimator()
                    addItemDecoration(RecycleViewDivider(AppContext, LinearLayoutManager.VERTICAL))
                }
            )
    }

    override fun getListData() {
        // Each call requests page mPage for the current mType; the LiveData is observed for this
        // fragment's lifecycle and its results go to mListObserver.
        mUserViewModel.getUserListByCondition(mPage, mType)
            .observe(this, mListObserver)
    }

    // 部门变化时从第一页重新加载列表
    private fun initStarEvent() {
        LiveEventBus.get().with("user_event", UserListEvent::class.java)
            .observe(this) {
                mPage = 1
                // The event's deptId replaces the type from the arguments for every later page
                // request.
                mType = it.deptId
                initViewModelAction()
            }
    }

    private fun go2MsgDetailActivity(item: UserInfoListBody.DataBean.UserListBean) {
        // The user id is converted to text and passed under "user_id".
        startActivity(Intent(mActivity, PbDetailActivity::class.java)
            .putExtra("user_id", item.userId.toString()))
    }

    companion object {
        const val TYPE = "TYPE"
        const val DATE = "DATE"
        /**
         * Both values are stored in the Bundle, so they survive fragment re-creation and are read
         * back in initData.
         */
        fun newInstance(type: String, date: String): ScheduleItemFragment {
            return ScheduleItemFragment().apply {
                arguments = Bundle().apply {
                    putString(TYPE, type)
                    putString(DATE, date)
                }
            }
        }
    }
}
