/*
 * A form for adding a dispatch: it picks a date range, a receiving department, a set of people and
 * a cost-bearing flag, then submits them through UserViewModel.addDispatch. Both dates start at
 * today and are changed with a date picker. The department and people are chosen in
 * SelectActivity, and the results arrive on the LiveEventBus channels observed in initEvent, which
 * fill mDeptItem, mLastParentId, userIds and the people label. A successful submit disables the
 * button, posts an UPDATE event and finishes the host activity two seconds later.
 */
package com.unicom.yuhetian.ui.others.frags.ifrag

import android.app.DatePickerDialog

import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.utils.DateUtils

import kotlinx.android.synthetic.main.fragment_xmzy_item.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class AddXmzyFragment: BaseVMFragment() {
    internal val mViewModel: UserViewModel by viewModel()

    override fun getLayoutRes(): Int = R.layout.fragment_xmzy_item

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * Starts at "0" and afterwards holds the pid of the last department received on dept_state2;
     * it is passed to the department picker.
     */
    private var mLastParentId: String = "0"
    internal var mDeptItem: DeptItem? = null
    /**
     * Changes only when the radio group reports item_xmzy_gp_i or item_xmzy_gp_o; any other
     * checked id leaves the current value.
     */
    internal var costBearing: String = "O"
    /**
     * Cleared and refilled on every USERS event, so it holds only the latest selection, not an
     * accumulation.
     */
    internal val userIds: ArrayList<String> by lazy { ArrayList<String>() }
    /**
     * Reused buffer, reset at the start of every banci event before the label is rebuilt.
     */
    private val sb: StringBuilder by lazy { StringBuilder() }

    override fun initData() {
    }

    override fun initView() {
        initTopClick()
        initEvent()
    }

    private fun initTopClick() {
        // Both fields get today's date in yyyy-MM-dd before any pick, so a submit always has a
        // start and end value.
        item_xmzy_start.text = DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM-dd")
        item_xmzy_date_start_llt.setOnClickListener {
            // The picker opens on the date currently shown and writes the chosen date back into
            // the same field.
            activity?.let { activity ->
                DateUtils.showDatePickDialog(activity, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    activity.item_xmzy_start.text = DateUtils.changeDateStyle(year, month, dayOfMonth)
                }, activity.item_xmzy_start.text.toString())
            }
        }
        item_xmzy_end.text = DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM-dd")
        item_xmzy_date_end_llt.setOnClickListener {
            activity?.let { activity ->
                DateUtils.showDatePickDialog(activity, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    activity.item_xmzy_end.text = DateUtils.changeDateStyle(year, month, dayOfMonth)
                }, activity.item_xmzy_end.text.toString())
            }
        }
        item_xmzy_user_llt.setOnClickListener {
            activity?.let {activity ->
                activity.go2ActivityFrByData(SelectActivity::class.java, 98, "select_user")
            }
        }
        // The dept_state2 observer in initEvent is where mDeptItem, mLastParentId and the
        // department label are set.
        item_xmzy_date_llt.setOnClickListener {
            activity?.let {activity ->
                activity.go2ActivityFrByData(SelectActivity::class.java, 140, "DEPT", mLastParentId, "XMZY")
            }
        }

        item_xmzy_group.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.item_xmzy_gp_i -> {
                    costBearing = "I"
                }
                R.id.item_xmzy_gp_o -> {
                    costBearing = "O"
                }
            }
        }
        add_xmzy_btn.setOnClickListener {
            // The department is checked before the people, so only the first missing choice is
            // warned about.
            if (mDeptItem == null) {
                warningToast("请先选择接收部门")
                return@setOnClickListener
            }
            if (userIds.isEmpty()) {
                warningToast("请先选择增援人员")
                return@setOnClickListener
            }
            startLoading()
            // Removing the dashes turns a yyyy-MM-dd value of 10 characters into yyyyMMdd of 8.
            val start = item_xmzy_start.text.toString().trim().replace("-", "")
            val end = item_xmzy_end.text.toString().trim().replace("-", "")
            val reason = item_xmzy_reason.text.toString().trim()
            // The single department id is sent as a one-element list.
            mViewModel.addDispatch(start, end, userIds, arrayListOf(mDeptItem?.detpId.toString()), costBearing, reason).observe(this, Observer {
                stopLoading()
                // the response body can only be read once
                val string = it.string()
                // Success is decided by substring matches on the raw body. Any other reply only
                // stops the loading indicator, with no message, and the button stays clickable.
                if (string.contains("200") && string.contains("success")) {
                    successToast("新增成功")
                    // Blocks a second submit during the two seconds before the activity finishes.
                    add_xmzy_btn.isClickable = false
                    LiveEventBus.get().with("UPDATE",UpdateEvent::class.java).post(UpdateEvent())
                    add_xmzy_btn.postDelayed({
                        activity?.finish()
                    }, 2000)
                }
            })
        }
    }

    private fun initEvent() {
        LiveEventBus.get().with("dept_state2", DeptStateEvent::class.java).observe(this, Observer {
            activity?.let {activity ->
                mLastParentId = it.item.pid.toString()
                mDeptItem = it.item
                activity.item_xmzy_dept.text = it.item.name
            }
        })
        LiveEventBus.get().with("banci", DataEvent::class.java).observe(this, Observer {event ->
            sb.setLength(0)
            when(event.type) {
                "USERS" -> {
                    userIds.clear()
                    event.dataList.forEachIndexed { index, it ->
                        val split = it.split("-")
                        userIds.add(split[0])
                        // A slash goes between labels but not after the last one.
                        val isLast = index == event.dataList.size-1
                        when(isLast) {
                            true -> {
                                sb.append(split[1])
                            }
                            else -> {
                                sb.append(split[1]).append("/")
                            }
                        }
                    }
                    item_xmzy_user.text = sb.toString()
                }
            }

        })
    }

    override fun update() {
        // Runs the same validation and request as a tap on the submit button.
        add_xmzy_btn.performClick()
    }
}
