/*
 * Shows two department pickers and a child list fragment, and keeps that list in step with the
 * picked departments. Once the logged-in user's info arrives, both pickers show the user's
 * department and an XmzyItemFragment is created with that department id for both sides. Tapping a
 * picker opens SelectActivity, passing that side's remembered parent id. Picks come back over
 * LiveEventBus keys "dept_state" and "dept_state2". Each pick updates that side's item, label and
 * parent id, then posts both current ids under "DCITEM", and an "UPDATE" event posts the same pair
 * again.
 */
package com.unicom.yuhetian.ui.others.frags

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.event.UserListEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.frags.item.XmzyItemFragment
import com.unicom.yuhetian.ui.others.items.DeptItem

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *  @描述： 资源
 */
class XmzyFragment : BaseVMFragment() {

    /**
     * Koin supplies this view model, and getViewModel hands the same instance to the base class.
     */
    private val mViewModel: UserViewModel by viewModel()
    override fun getLayoutRes(): Int = R.layout.fragment_ryxx

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * Sets up the click listeners and the bus observers, which are tied to this fragment's
     * lifecycle through observe(this).
     */
    override fun initView() {
        initChoiceClick()
        initEventLeft()
        initEventRight()
    }

    private fun initChoiceClick() {
        requireView()
            .findViewById<TextView>(R.id.xmzz_diao).run {
                visibility = View.VISIBLE
        }

        requireView().findViewById<AppCompatTextView>(R.id.dept_choice)
            .setOnClickListener {
                // Request code 130 marks the left picker and 140 the right, and both send "DEPT"
                // and "XMZY". The remembered parent id is "0" until a pick has been made on that
                // side.
                activity?.go2ActivityFrByData(
                    SelectActivity::class.java,
                    130,
                    "DEPT",
                    mLastParentId1,
                    "XMZY"
                )
            }

        requireView()
            .findViewById<TextView>(R.id.xmzz_shou).run {
                visibility = View.VISIBLE
        }
        requireView().findViewById<AppCompatTextView>(R.id.date_choice)
            .setOnClickListener {
                activity?.go2ActivityFrByData(
                    SelectActivity::class.java,
                    140,
                    "DEPT",
                    mLastParentId2,
                    "XMZY"
                )
            }
        requireView()
            .findViewById<View>(R.id.item_ryxx_view).run {
                visibility = View.VISIBLE
        }
        requireView()
            .findViewById<View>(R.id.item_xmzy_layout).run {
                visibility = View.VISIBLE
        }
    }

    //左边的部门选择数据
    private var mDeptItemLeft: DeptItem?=null
    //右边的时间选择数据
    private var mDeptItemRight: DeptItem? =null
    /**
     * Holds the pid of the last item picked on the left, kept as a string because it is passed to
     * the selector.
     */
    private var mLastParentId1 = "0" //记录上一级
    private var mLastParentId2 = "0" //记录上一级
    override fun initData() {
        // The first value sets the same department name on both labels.
        mViewModel.getLoginUserInfo().observe(this) {
            requireView().findViewById<AppCompatTextView>(R.id.dept_choice)
                .text = it.deptName
            requireView().findViewById<AppCompatTextView>(R.id.date_choice)
                .text = it.deptName
            mDeptItemLeft = DeptItem(0, 0, it.deptName, it.deptId, "")
            mDeptItemRight = DeptItem(0, 0, it.deptName, it.deptId, "")
            // The child fragment starts with the user's deptId as both ids, so both sides begin on
            // the same department.
            changeFrags(
                R.id.fragment_xmzz_layout,
                XmzyItemFragment.newInstance(mDeptItemLeft?.detpId, mDeptItemRight?.detpId)
            )
        }
    }
    //发送数据到里面去
    private fun initDispatchData(leftDeptId: DeptItem?, rightDeptId: DeptItem?) {
        // Either id can be null if a side's DeptItem has not been set yet, for example before the
        // user info arrives.
        LiveEventBus.get()
            .with("DCITEM", UserListEvent::class.java)
            .post(UserListEvent(leftDeptId?.detpId, rightDeptId?.detpId))
    }
    private fun initEventLeft(){
        //接收部门选择数据
        LiveEventBus.get()
            .with("dept_state", DeptStateEvent::class.java)
            .observe(this){ event ->
                activity?.run {
                    // Saving the parent id means the next left launch reopens one level up from
                    // the item just picked.
                    mLastParentId1=event.item.pid.toString()
                    mDeptItemLeft=event.item
                    findViewById<AppCompatTextView>(R.id.dept_choice)
                        .text = event.item.name
                    // Both stored items are posted, so the right side's earlier pick is sent along
                    // with the new left pick.
                    initDispatchData(mDeptItemLeft,mDeptItemRight)
                }
            }
    }

    private fun initEventRight(){
        //接收时间选择数据
        LiveEventBus.get()
            .with("dept_state2", DeptStateEvent::class.java)
            .observe(this){ event ->
                activity?.run {
                    // Same steps as the left handler, but on key "dept_state2" with the right-side
                    // fields and the date_choice label.
                    mLastParentId2=event.item.pid.toString()
                    mDeptItemRight = event.item
                    findViewById<AppCompatTextView>(R.id.date_choice)
                        .text = event.item.name
                    initDispatchData(mDeptItemLeft,mDeptItemRight)
                }
            }

        //接参成功刷新列表数据
        LiveEventBus.get()
            .with("UPDATE", UpdateEvent::class.java)
            .observe(this){
                // When the fragment is not attached to an activity, the refresh request is ignored
                // and nothing is posted.
                activity?.let {
                    initDispatchData(mDeptItemLeft,mDeptItemRight)
                }
            }
    }
}
