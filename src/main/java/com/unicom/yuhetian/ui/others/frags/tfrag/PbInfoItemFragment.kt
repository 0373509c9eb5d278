/*
 * Shows one department's schedule list for a single date, with a header of attendance and
 * scheduled counts. The companion's newInstance stores the department id, name and date as
 * arguments, and lazyLoad reads them back, sets up the list and runs the first query. Later
 * reloads come from an UPDATE bus event or a pull-to-refresh, and both query with
 * Settings.Account.deptId rather than the argument id. Tapping a row opens PbDetailActivity with
 * the user plus the stored department name and date.
 */
package com.unicom.yuhetian.ui.others.frags.tfrag

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.PbDetailActivity
import com.unicom.yuhetian.ui.others.adapter.PbItemAdapter
import com.unicom.yuhetian.ui.others.body.PbItemBody
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider

import org.koin.androidx.viewmodel.ext.android.viewModel

class PbInfoItemFragment : BaseVMFragment(), PbItemAdapter.OnUserItemClickListener {

    /**
     * Set from the arguments in lazyLoad and null before it runs; the date is reused by every
     * reload and by item clicks.
     */
    private var mDate: String? = null
    private var mDeptName: String? = null
    private var mDeptId: String? = null
    private var mAdapter: PbItemAdapter? = null
    private val mViewModel: UserViewModel by viewModel()

    override fun getLayoutRes() = R.layout.layout_pb_infot_item

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
    }

    /**
     * Fills the header with the planned attendance count first and the scheduled count second,
     * then makes it visible.
     */
    private fun initContentView(one: String, two: String) {
        requireView().findViewById<AppCompatTextView>(R.id.top_content).text =
                String.format("当日出勤计划" + one + "人，已排班" + two + "人")
        requireView().findViewById<AppCompatTextView>(R.id.top_content).visibility = View.VISIBLE
    }

    override fun lazyLoad() {
        // The list views are looked up in this fragment's own view. Nothing here runs if the
        // fragment is detached.
        activity?.apply {
            mAdapter = PbItemAdapter(this, this@PbInfoItemFragment)
            requireView().findViewById<RecyclerView>(R.id.item_refresh_recycler).layoutManager = LinearLayoutManager(this)
            requireView().findViewById<RecyclerView>(R.id.item_refresh_recycler).itemAnimator = DefaultItemAnimator()
            requireView().findViewById<RecyclerView>(R.id.item_refresh_recycler).addItemDecoration(
                RecycleViewDivider(
                    this,
                    LinearLayoutManager.VERTICAL,
                    10,
                    Color.parseColor("#FFF3F6F9")
                )
            )
            requireView().findViewById<RecyclerView>(R.id.item_refresh_recycler).adapter = mAdapter
            requireView().findViewById<RecyclerView>(R.id.item_refresh_recycler).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pull-to-refresh is only enabled while the list is at its top
                    val topRowVerticalPosition =
                        if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                            0
                        ).top
                    requireView().findViewById<SwipeRefreshLayout>(R.id.item_refresh_swipe).isEnabled =
                        topRowVerticalPosition >= 0
                }
            })
        }
        // Runs only when arguments were set, as newInstance does, so without them there is no
        // initial load.
        arguments?.run {
            mDate = getString(DATE)
            mDeptName = getString(KEY)
            mDeptId = getString(DEPTID)
            initUserList(mDeptId, mDate)
        }

        // Observed with this fragment as lifecycle owner, so an UpdateEvent posted elsewhere
        // reloads the list while the fragment is active.
        LiveEventBus.get().with("UPDATE", UpdateEvent::class.java)
            .observe(
                this, Observer {
                    initUserList(Settings.Account.deptId, mDate)
                }
            )

        requireView().findViewById<SwipeRefreshLayout>(R.id.item_refresh_swipe).setOnRefreshListener {
            initUserList(Settings.Account.deptId, mDate)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.item_refresh_swipe)
            .setColorSchemeResources(R.color.colorPrimary)
    }

    override fun stopLoad() {
        // Ends any running refresh spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.item_refresh_swipe).isRefreshing = false
    }

    private fun initUserList(deptId: String?, date: String?) {
        // Always asks for page 1, and each call registers a new observer on the LiveData that
        // queryScheduleList returns.
        mViewModel.queryScheduleList(1, deptId, date).observe(this, Observer<PbItemBody> {
            requireView().findViewById<SwipeRefreshLayout>(R.id.item_refresh_swipe).isRefreshing = false
            // Success needs both code 200 and the exact message "success"; any other pair goes to
            // the false branch.
            when (it.code == 200 && it.msg == "success") {
                true -> {
                    initContentView(it.data.totalAttendPeople, it.data.scheduledPeople)
                    when {
                        // Rows go to the adapter only when the list is non-empty; an empty list
                        // switches the state view to EMPTY.
                        it.data.dataList.isNotEmpty() -> {
                            mAdapter?.addPbItemDataList(it.data.dataList)
                            requireView().findViewById<MultiStateView>(
                                R.id.item_refresh_state
                            ).viewState =
                                MultiStateView.ViewState.CONTENT
                        }
                        else -> requireView().findViewById<MultiStateView>(
                            R.id.item_refresh_state
                        ).viewState =
                            MultiStateView.ViewState.EMPTY
                    }
                }
                // On failure the server message is written into the EMPTY view's text, but the
                // view state is not changed here.
                false -> requireView().findViewById<MultiStateView>(
                    R.id.item_refresh_state
                ).getView(MultiStateView.ViewState.EMPTY)
                    ?.findViewById<TextView>(R.id.multi_content)?.text = it.msg
            }
        })
    }

    override fun onItemClickListener(userId: String, userName: String) {
        activity?.run {
            val intent = Intent(this, PbDetailActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("user_name", userName)
            // The department name and date reuse the argument keys, so the detail screen reads
            // them under the same names.
            intent.putExtra(KEY, mDeptName)
            startActivity(intent.putExtra(DATE, mDate))
        }
    }

    companion object {
        const val DATE = "DATE"
        const val DEPTID = "DEPTID"
        /**
         * The constant is named KEY, but its value is "DEPTNAME", and it stores the department
         * name.
         */
        const val KEY = "DEPTNAME"

        /**
         * The date may be null, and getString then returns null for it in lazyLoad.
         */
        fun newInstance(dId: String, dName: String, date: String?) =
            PbInfoItemFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, dName)
                    putString(DEPTID, dId)
                    putString(DATE, date)
                }
            }
    }
}
