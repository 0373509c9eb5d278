/*
 * Shows a four-tab task pager filtered by department and date. initView wires the choice buttons
 * and subscribes to the "dept_state" bus. initData reads the saved department from UserViewModel,
 * falling back to the logged-in user's department, then builds the pager. Later department or date
 * changes do not rebuild the pager; they post a UserListEvent on the "DCITEM" channel with the
 * department id and the date label text. mLastParentId is shared by the saved item, the bus event
 * and the department picker launch.
 */
package com.unicom.yuhetian.ui.others.frags

import android.app.DatePickerDialog
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer

import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.event.UserListEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.main.adapter.PagerAdapter
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.frags.item.DcItemFragment
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.utils.DateUtils

import kotlinx.android.synthetic.main.fragment_ryxx.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

class DcrwFragment : BaseVMFragment() {
    override fun getLayoutRes(): Int = R.layout.fragment_ryxx
    /**
     * The tab titles; their order sets the page order, and each title is also passed to its page
     * as its type.
     */
    private val typeNames by lazy {
        arrayOf("我的任务", "我发布的", "系统任务", "全部任务")
    }

    internal val mViewModel: UserViewModel by lazy {
        getViewModel(UserViewModel::class)
    }

    private var mDeptItem: DeptItem? = null
    /**
     * Defaults to "0" until a saved item or a dept_state event supplies a parent id, which is then
     * passed to SelectActivity.
     */
    var mLastParentId = "0"

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        initChoiceClick()
        initEvent()
    }

    private fun initChoiceClick() {
        type_choice.text = resources.getString(R.string.choice_type_one)
        type_choice.visibility = View.VISIBLE
        type_choice.setOnClickListener {

        }

        item_ryxx_view.visibility = View.VISIBLE
        dept_choice.setOnClickListener {
            activity?.let {
                // Uses request code 130 and key "DEPT". This fragment reacts to department changes
                // only through the dept_state events observed in initEvent.
                it.go2ActivityFrByData(
                    SelectActivity::class.java,
                    130,
                    "DEPT",
                    mLastParentId
                )
            }
        }

        // Starts at today's date in yyyy-MM-dd form; this label text is the date given to every
        // page and every posted event.
        date_choice.text = DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM-dd")
        date_choice.setOnClickListener {
            activity?.let {
                DateUtils.showDatePickDialog(
                    it,
                    DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                        it.date_choice.text = DateUtils.changeDateStyle(year, month, day)
                        // A date change posts Settings.Account.deptId, not the department
                        // currently shown on dept_choice.
                        LiveEventBus.get().with("DCITEM", UserListEvent::class.java)
                            .post(UserListEvent(Settings.Account.deptId, it.date_choice.text.toString()))
                    },
                    it.date_choice.text.toString()
                )
            }
        }
    }

    /**
     * Replaces item_container with the pager and creates one DcItemFragment per title, each seeded
     * with deptId and the current date label.
     */
    internal fun initUserList(deptId: String) {
        item_container.visibility = View.GONE
        lspb_viewpager_llt.visibility = View.VISIBLE
        lspb_tabLayout.tabMode = TabLayout.MODE_FIXED
        activity?.let {
            val item = arrayListOf<DcItemFragment>()
            for (i in 0 until typeNames.size) {
                item.add(DcItemFragment.newInstance(deptId, it.date_choice.text.toString(), typeNames[i]))
            }
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
            // resumed state.
            it.lspb_viewPager.offscreenPageLimit = 1
            it.lspb_viewPager.adapter = PagerAdapter(
                typeNames,
                childFragmentManager,
                item,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            )
            it.lspb_tabLayout.setupWithViewPager(it.lspb_viewPager)
        }
    }

    override fun initData() {
        mViewModel.getSaveDeptItem().observe(this, Observer {
            // If any of id, name or parent id is empty, the logged-in user's department is saved
            // with parent "0" and used instead.
            if (TextUtils.isEmpty(it.detpId) || TextUtils.isEmpty(it.deptName) || TextUtils.isEmpty(it.parentId)) {
                mViewModel.getLoginUserInfo().observe(this, Observer { user ->
                    dept_choice.text = user.deptName
                    mViewModel.putSaveDeptItem(user.deptId, user.deptName, "0")
                    initUserList(user.deptId)
                })
            } else {
                dept_choice.text = it.deptName
                mLastParentId = it.parentId
                initUserList(it.detpId)
            }
        })
    }

    private fun initEvent() {
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java)
            .observe(this, Observer<DeptStateEvent> { event ->
                activity?.let {
                    // The item is stored, persisted and shown first, then the current date is read
                    // back from the label for the posted event.
                    mDeptItem = event.item
                    mLastParentId = event.item.pid.toString()
                    mViewModel.putSaveDeptItem(event.item.detpId, event.item.name, event.item.pid.toString())
                    it.dept_choice.text = event.item.name
                    LiveEventBus.get().with("DCITEM", UserListEvent::class.java)
                        .post(UserListEvent(event.item.detpId, it.date_choice.text.toString()))
                }
            })
    }
}
