/*
 * Collects a department, a receiver, a shift, task users, an end time and an optional reason, then
 * submits them through UserViewModel.addExamine. Each choice is made on a picker screen opened
 * with go2ActivityFrByData; the picked values come back as LiveEventBus events ("dept_state" and
 * "banci"), which initEvent turns into fields and label text. The isClick flag records which user
 * picker was opened last, so a "USERS" event fills either the receiver or the task users.
 * Submitting checks every choice, posts the request, reads the JSON code and msg, and on success
 * closes the host activity after two seconds.
 */
package com.unicom.yuhetian.ui.others.frags.ifrag

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.TimePickerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.ChoiseBcActivity
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.acts.SelectPbUserActivity
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.utils.DateUtils
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class AddDcFragment :BaseVMFragment(){

    override fun getLayoutRes() = R.layout.fragment_dc_item

    override fun getViewModel() = mViewModel

    private val mViewModel by viewModel<UserViewModel>()

    /**
     * Set to true when the receiver picker opens and to false when the task-user picker opens; the
     * "USERS" branch reads it to decide where the result goes.
     */
    private var isClick = false

    /**
     * Set from each "dept_state" event; its detpId is sent with the request and passed to
     * ChoiseBcActivity.
     */
    var mDeptItem:DeptItem? = null
    /**
     * Holds the pid of the last chosen department and is passed to SelectActivity; stays "0" until
     * a department is chosen.
     */
    private var mLastParentId = "0"

    /**
     * Holds only the first id of the chosen shifts. It stays null until a "banci" event arrives
     * and is cleared when the department changes; while it is empty, the task-user picker and
     * submit are both refused.
     */
    var mShiftId :String? = null
    private val bcIds by lazy { arrayListOf<String>() }

    /**
     * Holds the receiver id; if several receivers come back, the last one wins.
     */
    var mUserId:String? = null
    /**
     * Holds the task user ids sent to addExamine; it is filled only when isClick is false.
     */
    val userIds by lazy { arrayListOf<String>() }
    /**
     * Shared buffer for "/"-joined names; it is emptied at the start of every "banci" event.
     */
    private val sb by lazy { StringBuilder() }

    /**
     * Holds the end time without the colon, e.g. "09:30" becomes "0930"; an empty value blocks
     * submit.
     */
    var mEndTime = ""


    override fun initView() {
        view?.findViewById<TextView>(R.id.item_dc_type)?.setOnClickListener {
            //验证类型
        }
        view?.findViewById<TextView>(R.id.dc_choice_dept)?.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            activity.go2ActivityFrByData(SelectActivity::class.java,130,"DEPT",mLastParentId)
        }
        view?.findViewById<TextView>(R.id.dc_choice_jsr)?.setOnClickListener {
            //选人
            val activity = activity ?: return@setOnClickListener
            isClick = true
            activity.go2ActivityFrByData(SelectActivity::class.java,98,"select_user","state","state")
        }
        // A shift can be picked only after the department and receiver labels no longer show the
        // placeholder text; the picker is given the department id.
        view?.findViewById<TextView>(R.id.dc_choice_bc)?.setOnClickListener {
            val deptStr = view?.findViewById<TextView>(R.id.dc_choice_dept)?.text.toString()
            if (deptStr == "请选择"){
                warningToast("请先选择部门")
                return@setOnClickListener
            }
            val jsrStr = view?.findViewById<TextView>(R.id.dc_choice_jsr)?.text.toString()
            if (jsrStr == "请选择"){
                warningToast("请先选择接收人")
                return@setOnClickListener
            }
            val activity = activity ?: return@setOnClickListener
            activity.go2ActivityFrByData(ChoiseBcActivity::class.java,98,"SING", mDeptItem?.detpId)
        }
        // Task users depend on the shift, so mShiftId is passed to SelectPbUserActivity.
        view?.findViewById<TextView>(R.id.dc_choice_user)?.setOnClickListener {
            val shiftStr = view?.findViewById<TextView>(R.id.dc_choice_bc)?.text.toString()
            if (shiftStr == "请选择" || TextUtils.isEmpty(mShiftId)){
                warningToast("请先选择班次")
                return@setOnClickListener
            }
            val activity = activity ?: return@setOnClickListener
            isClick = false
            activity.go2ActivityFrByData(SelectPbUserActivity::class.java,98,"select_user",mShiftId)
        }

        view?.findViewById<LinearLayout>(R.id.dc_choice_end_time_llt)?.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            DateUtils.showDateAndTimePickDialog(activity.findViewById(R.id.dc_choice_end_time_llt),activity,true,object : TimePickerView.OnTimeSelectListener{
                override fun onTimeSelect(date: Date, v: View) {
                    val timeStr = DateUtils.getTimes(date,"HH:mm")
                    activity.findViewById<TextView>(R.id.dc_choice_end_time).run {
                        text = timeStr
                        mEndTime = timeStr.replace(":","")
                    }
                }
            })
        }

        // Checks run in picker order: department, receiver, shift, task users, end time. The first
        // failure shows a warning and stops.
        view?.findViewById<Button>(R.id.dc_item_btn)?.setOnClickListener {
            val deptStr = view?.findViewById<TextView>(R.id.dc_choice_dept)?.text.toString()
            if (deptStr == "请选择"){
                warningToast("请先选择部门")
                return@setOnClickListener
            }
            val jsrStr = view?.findViewById<TextView>(R.id.dc_choice_jsr)?.text.toString()
            if (jsrStr == "请选择"){
                warningToast("请先选择接收人")
                return@setOnClickListener
            }
            val shiftStr = view?.findViewById<TextView>(R.id.dc_choice_bc)?.text.toString()
            if (shiftStr == "请选择" || TextUtils.isEmpty(mShiftId)){
                warningToast("请先选择班次")
                return@setOnClickListener
            }
            val userStr = view?.findViewById<TextView>(R.id.dc_choice_user)?.text.toString()
            if (userStr == "请选择"){
                warningToast("请先选择任务人员")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mEndTime)){
                warningToast("请先选择结束时间")
                return@setOnClickListener
            }
            startLoading()
            val reason = view?.findViewById<EditText>(R.id.dc_choice_reason)?.text.toString().trim()
            // The reason is trimmed, so a reason of only spaces is sent empty; mUserId is the
            // receiver and userIds are the task users.
            mViewModel.addExamine(mDeptItem?.detpId,"身份验证临时任务",mEndTime,reason,mShiftId,mUserId,"T",userIds)
                    .observe(this, Observer {
                        stopLoading()
                        val responseStr = it.string()
                        // JSONObject.getString and getInt throw JSONException when "msg" or "code"
                        // is missing.
                        val response = JSONObject(responseStr)
                        val message = response.getString("msg")
                        val isSuccess = response.getInt("code") == 200
                        // Success needs both code 200 and msg "success"; otherwise the server's
                        // msg is shown as the error.
                        if (isSuccess && message == "success"){
                            // Disabling the button stops a repeat submit during the two seconds
                            // before the activity finishes.
                            this.view?.findViewById<Button>(R.id.dc_item_btn)?.isClickable = false
                            successToast("发布成功")
                            this.view?.findViewById<Button>(R.id.dc_item_btn)?.postDelayed({
                                activity?.finish()
                            }, 2000)
                        }else{
                            errorToast(message)
                        }
                    })

        }

    }

    /**
     * Only registers the event observers; they are bound to this fragment's lifecycle.
     */
    override fun initData() {
        initEvent()
    }

    private fun initEvent(){
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java).observe(this, Observer {
            val activity = activity ?: return@Observer
            // The shift and task users were picked for the previous department.
            if (it.item.detpId != mDeptItem?.detpId) {
                userIds.clear()
                mShiftId = null
                activity.findViewById<TextView>(R.id.dc_choice_bc).text = "请选择"
                activity.findViewById<TextView>(R.id.dc_choice_user).text = "请选择"
            }
            // Stored only after the comparison above, which needs the previous department; the
            // receiver is kept across department changes.
            mDeptItem = it.item
            mLastParentId = it.item.pid.toString()
            activity.findViewById<TextView>(R.id.dc_choice_dept).run {
                text = it.item.name
            }
        })
        // Each entry is "id-name". item[0] is the id, and item[1] is the text between the first
        // and second dash. An entry with no dash throws IndexOutOfBoundsException.
        LiveEventBus.get().with("banci", DataEvent::class.java).observe(this, Observer {
            sb.setLength(0)
            when(it.type){
                "banci" -> {
                    bcIds.clear()
                    // The names are joined with "/", with no trailing slash, e.g. ["3-A","5-B"]
                    // shows "A/B" and sets bcIds to ["3","5"].
                    for ((index,bc) in it.dataList.withIndex()){
                        val item = bc.split("-")
                        bcIds.add(item[0])
                        if (index == it.dataList.size - 1){
                            sb.append(item[1])
                        }else sb.append(item[1]).append("/")
                    }
                    // Only the first shift id is kept; first() throws on an empty list.
                    mShiftId = bcIds.first()
                    view?.findViewById<TextView>(R.id.dc_choice_bc)?.text = sb.toString()
                }
                "USERS" ->{
                    // A receiver pick leaves userIds alone and overwrites mUserId on each entry. A
                    // task-user pick replaces userIds completely.
                    if (!isClick) userIds.clear()
                    for ((index,user) in it.dataList.withIndex()){
                        val item = user.split("-")
                        if (!isClick) userIds.add(item[0])
                        if (isClick) {
                            mUserId = item[0]
                        }
                        if (index == it.dataList.size - 1){
                            sb.append(item[1])
                        }else sb.append(item[1]).append("/")
                    }
                    // The same isClick flag picks which label shows the joined names.
                    if (isClick) view?.findViewById<TextView>(R.id.dc_choice_jsr)?.text = sb.toString()
                    else view?.findViewById<TextView>(R.id.dc_choice_user)?.text = sb.toString()
                }
            }
        })
    }

}
