/*
 * Shows one screen with a department label, a month label and a tab strip over a pager of
 * AbnormalWorkFragment pages. The month label starts at the current month and is read when the
 * pages are built. Picking a new month rewrites the label and posts it with dashes removed on the
 * "UPDATE" bus channel. The department label comes from the view model's saved item, or from the
 * logged-in user's department when that item is incomplete. It is also replaced whenever a
 * "dept_state" event arrives.
 */
package com.unicom.yuhetian.ui.others.frags.ifrag

import android.app.DatePickerDialog
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DateEvent
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.main.adapter.PagerAdapter
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.utils.DateUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class QjRecordFragment : BaseVMFragment() {
    override fun getViewModel(): BaseViewModel  = mViewModel
    /**
     * Resolved lazily through Koin on first use, so getViewModel and initData share one instance.
     */
    private val mViewModel: UserViewModel by lazy { getViewModel<UserViewModel>() }
    private var mDeptItem: DeptItem? = null
    /**
     * Parent id of the current department, handed to the selection screen; starts at "0" and is
     * replaced by saved or event-supplied values.
     */
    var mLastParentId = "0"

    private val titles by lazy { resources.getStringArray(R.array.qj_record_title) }
    /**
     * Read in parallel with titles: each tab index takes its id from here, so this array needs at
     * least as many entries as titles.
     */
    private val ids by lazy { resources.getStringArray(R.array.qj_record_id) }

    override fun getLayoutRes(): Int =  R.layout.fragment_qjjl

    override fun initView() {
        // Must run first, because it fills the month text that initViewPager reads as each page's
        // starting month.
        initDeptList()
        initViewPager()
    }

    private fun initViewPager() {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            val fragments = ArrayList<Fragment>()
            // One page per title, each built with its tab id and the shown month with dashes
            // stripped, so text in yyyy-MM form becomes yyyyMM.
            titles.indices.forEach { index ->
                fragments.add(AbnormalWorkFragment.newInstance(ids[index],fragmentActivity.findViewById<AppCompatTextView>(R.id.date_choice).text.toString().replace("-", "")))
            }
            /**
             * 额外添加几个页面
             */
            fragmentActivity.findViewById<ViewPager>(R.id.qjjl_viewPager).offscreenPageLimit = 1
            fragmentActivity.findViewById<ViewPager>(R.id.qjjl_viewPager).adapter = PagerAdapter(
                titles, childFragmentManager, fragments, 1
            )
            fragmentActivity.findViewById<TabLayout>(R.id.qjjl_tabLayout)
                .setupWithViewPager(fragmentActivity.findViewById(R.id.qjjl_viewPager))
        }
    }

    private fun initDeptList() {
        requireView().findViewById<AppCompatTextView>(R.id.dept_choice).setOnClickListener {
            activity?.let {
                // Opens the selection screen with request code 130, key "DEPT" and the last known
                // parent id.
                it.go2ActivityFrByData(SelectActivity::class.java, 130, "DEPT", mLastParentId)
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.date_choice).run {
            this.text = DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM")
        }
        requireView().findViewById<AppCompatTextView>(R.id.date_choice).setOnClickListener {
            activity?.let {
                DateUtils.showDatePickDialog(it, DatePickerDialog.OnDateSetListener { _, year, month, _ ->
                    it.findViewById<AppCompatTextView>(R.id.date_choice).text = DateUtils.changeDateStyle(year, month, 0)
                    // Posts the picked month in the same dashless form the pages were given at
                    // creation.
                    LiveEventBus.get().with("UPDATE", DateEvent::class.java)
                        .post(DateEvent(it.findViewById<AppCompatTextView>(R.id.date_choice).text.toString().replace("-", "")))
                },it.findViewById<AppCompatTextView>(R.id.date_choice).text.toString(),false)
            }
        }
    }

    override fun initData() {
        /**
         * 部门选择
         */
        mViewModel.getSaveDeptItem().observe(this, Observer {
            // If the saved department lacks an id, a name or a parent id, the logged-in user's own
            // department is shown instead. It is then saved with parent id "0".
            if (TextUtils.isEmpty(it.detpId) || TextUtils.isEmpty(it.deptName) || TextUtils.isEmpty(it.parentId)) {
                mViewModel.getLoginUserInfo().observe(this, Observer { user ->
                    requireView().findViewById<AppCompatTextView>(R.id.dept_choice).text = user.deptName
                    mViewModel.putSaveDeptItem(user.deptId, user.deptName, "0")
                })
            } else {
                // A complete saved item is shown as is, and its parent id becomes the one passed
                // to the selection screen.
                requireView().findViewById<AppCompatTextView>(R.id.dept_choice).text = it.deptName
                mLastParentId = it.parentId
            }
        })
        initEvent()
    }

    private fun initEvent() {
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java)
            .observe(this, Observer {
                activity?.let { activity ->
                    mLastParentId = it.item.pid.toString()
                    mViewModel.putSaveDeptItem(it.item.detpId, it.item.name, it.item.pid.toString())
                    mDeptItem = it.item
                    activity.findViewById<AppCompatTextView>(R.id.dept_choice).text = it.item.name
                }
            })
    }

}
