/*
 * Shows attendance data for a chosen department and date. Each load either restores a complete
 * saved department or falls back to the logged-in user's department, then mounts a KqItemFragment
 * in kq_container_id with the department id and the label's date with dashes stripped. Later
 * changes arrive through pickers: a new date, or a department delivered on the "dept_state"
 * LiveEventBus channel, each posts a UserListEvent on "DCITEM" and does not call changeFrags.
 * mDeptId and mLastParentId carry the current selection between these paths.
 */
package com.unicom.yuhetian.ui.others.frags

import android.app.DatePickerDialog
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.event.UserListEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.frags.item.KqItemFragment
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.utils.DateUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * describe:考勤页，按部门和日期展示考勤数据
 */
class KqFragment : BaseVMFragment() {
    private val mViewModel by viewModel<UserViewModel>()
    /**
     * Department id sent to every KqItemFragment and UserListEvent; it stays null until a saved
     * item, the login info or a dept_state event sets it.
     */
    var mDeptId: String? = null
    /**
     * Parent id handed to SelectActivity on the next department pick; "0" is also what the
     * login-department fallback saves.
     */
    var mLastParentId: String = "0"
    private var mDeptItem: DeptItem? = null

    override fun getLayoutRes(): Int = R.layout.fragment_ryxx

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        initChoiceClick()
        initEvent()
        // fragment_ryxx holds both of these sections, and this screen turns both on.
        requireView().findViewById<View>(R.id.item_ryxx_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.item_kq_layout).visibility = View.VISIBLE
    }

    private fun initChoiceClick() {
        requireView().findViewById<AppCompatTextView>(R.id.dept_choice).setOnClickListener {
            this.activity?.let {
                // Starts SelectActivity with request code 130, the "DEPT" key and the last parent
                // id.
                it.go2ActivityFrByData(SelectActivity::class.java, 130, "DEPT", mLastParentId)
            }
        }
        // The label starts at today's date in yyyy-MM-dd form. Every reader strips the dashes, so
        // yyyy-MM-dd becomes yyyyMMdd before it is sent.
        requireView().findViewById<AppCompatTextView>(R.id.date_choice).text =
            DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM-dd")
        requireView().findViewById<AppCompatTextView>(R.id.date_choice).setOnClickListener {
            this.activity?.let { act ->
                val d: DatePickerDialog.OnDateSetListener =
                    DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                        act.findViewById<AppCompatTextView>(R.id.date_choice).text =
                            DateUtils.changeDateStyle(year, month, dayOfMonth)
                        // The date is read back from the label just set, not taken from
                        // year/month/day, so it carries the same format and dash removal as every
                        // other sender.
                        LiveEventBus.get().with("DCITEM", UserListEvent::class.java).post(
                            UserListEvent(
                                mDeptId,
                                act.findViewById<AppCompatTextView>(R.id.date_choice).text.toString()
                                    .replace("-", "")
                            )
                        )
                    }
                // The picker opens on the date the label currently shows.
                DateUtils.showDatePickDialog(
                    act,
                    d,
                    act.findViewById<AppCompatTextView>(R.id.date_choice).text.toString()
                )
            }
        }
    }

    override fun initData() {
        mViewModel.getSaveDeptItem().observe(this, Observer { it ->
            if (it.detpId.isNullOrEmpty() || it.deptName.isNullOrEmpty() || it.parentId.isNullOrEmpty()) {
                mViewModel.getLoginUserInfo().observe(this, Observer {
                    requireView().findViewById<AppCompatTextView>(R.id.dept_choice).text =
                        it.deptName
                    mDeptId = it.deptId
                    // Saves the fallback with parent "0", so a later read of the saved item finds
                    // all three fields set and takes the else branch.
                    mViewModel.putSaveDeptItem(it.deptId, it.deptName, "0")
                    changeFrags(
                        R.id.kq_container_id,
                        KqItemFragment.newInstance(
                            mDeptId,
                            requireView().findViewById<AppCompatTextView>(R.id.date_choice).text.toString()
                                .replace("-", "")
                        )
                    )
                })
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.dept_choice).text =
                    it.deptName
                mDeptId = it.detpId
                // Keeps the restored parent so the next SelectActivity launch starts from it.
                mLastParentId = it.parentId
                changeFrags(
                    R.id.kq_container_id,
                    KqItemFragment.newInstance(
                        mDeptId,
                        requireView().findViewById<AppCompatTextView>(R.id.date_choice).text.toString()
                            .replace("-", "")
                    )
                )
            }
        })
    }

    private fun initEvent() {
        // A department picked elsewhere updates the id, the parent and the saved item, then the
        // label, then notifies DCITEM with the date currently shown.
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java).observe(this@KqFragment,
            Observer { s ->
                this.activity?.let { act ->
                    mDeptItem = s.item
                    mDeptId = s.item.detpId
                    // pid is turned into a string because saved parent ids and mLastParentId are
                    // strings.
                    mLastParentId = s.item.pid.toString()
                    mViewModel.putSaveDeptItem(
                        s.item.detpId,
                        s.item.name,
                        s.item.pid.toString()
                    )
                    act.findViewById<AppCompatTextView>(R.id.dept_choice).text = s.item.name
                    LiveEventBus.get().with("DCITEM", UserListEvent::class.java).post(
                        UserListEvent(
                            mDeptId,
                            act.findViewById<AppCompatTextView>(R.id.date_choice).text.toString()
                                .replace("-", "")
                        )
                    )
                }
            })
    }

}
