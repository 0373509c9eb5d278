/*
 * Collects a department, the users to inspect, a reviewer and an end-time value, then submits an
 * instant inspection task through UserViewModel.addExamine. The department arrives on the
 * "dept_state" LiveEventBus channel, which then triggers a lookup that fills in the reviewer from
 * the department's first admin. Inspected users and their shift return through onActivityResult,
 * and the "banci" channel can overwrite the reviewer. On submit, the fields are validated in a
 * fixed order; success disables the button and closes the screen two seconds later.
 */
package com.unicom.yuhetian.ui.others.acts

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.body.DeptInfoBody
import com.unicom.yuhetian.ui.others.model.DcUserModel
import com.unicom.yuhetian.utils.DateUtils
import kotlinx.android.synthetic.main.activity_release_time_dc.*
import okhttp3.ResponseBody
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReleaseTimeDcActivity : BaseVMActivity() {

    val mViewModel: UserViewModel by viewModel()
    var mDeptId: String? = null

    /**
     * Passed to the department picker so it can reopen at the last parent; it holds "0" until the
     * first "dept_state" event sets it from pid.
     */
    private var mLastParentId: String = "0"

    val userIds by lazy { arrayListOf<String>() }

    override fun getLayoutId() = R.layout.activity_release_time_dc

    override fun initView() {

        add_dc_time_back.setOnClickListener { finish() }

        // The chosen department comes back through the "dept_state" event, not through
        // onActivityResult.
        add_dc_time_dept.setOnClickListener { go2ActivityFrByData(SelectActivity::class.java, 130, "DEPT", mLastParentId) }

        add_dc_time_users.setOnClickListener {
            // The user picker is opened with the department id, so a department must be picked
            // first.
            if (!TextUtils.isEmpty(mDeptId)) {
                mDeptId?.let { id ->
                    go2ActivityFrByData(ChoiseDcUserActivity::class.java,130,id)
                }
            } else {
                warningToast("请先选择部门")
            }
        }

        add_dc_time_recever.setOnClickListener { go2ActivityFrByData(SelectActivity::class.java, 98, "select_user", "state", "state") }

        // The screen opens with "20" in the field, and DateUtils.changeDateAfterTime converts the
        // field's text when the task is submitted.
        add_dc_time_end.setText("20")

        add_dc_time_btn.setOnClickListener {
            // The field is read on each click, so edits made after the screen opens are submitted.
            mEndTime = add_dc_time_end.text.toString()
            if (TextUtils.isEmpty(mDeptId)) {
                warningToast("请先选择部门")
                return@setOnClickListener
            } else if (userIds.isEmpty()) {
                warningToast("请先选择督查对象")
                return@setOnClickListener
            }
            // Only the first missing field is reported, checked in the order department, users,
            // reviewer, end time.
            TextUtils.isEmpty(mReceverId).yes {
                warningToast("请先选择稽核人")
            }.otherwise {
                TextUtils.isEmpty(mEndTime).yes {
                    warningToast("请输入结束时间")
                }.otherwise {
                    startLoading()
                    mViewModel.addExamine(
                        mDeptId,
                        "即时督查任务",
                        DateUtils.changeDateAfterTime(mEndTime),
                        "",
                        mShiftId,
                        mReceverId, "I", userIds
                    ).observe(this, Observer<ResponseBody> {
                        stopLoading()
                        // string() consumes the body, and getString or getInt throw if the reply
                        // lacks "msg" or "code".
                        val json = JSONObject(it.string())
                        val msg = json.getString("msg")
                        (json.getInt("code") == 200 && msg == "success").yes {
                            // Disabling the button stops a second submission during the 2000 ms
                            // before finish().
                            add_dc_time_btn.isClickable = false
                            successToast("发布成功")
                            add_dc_time_btn.postDelayed({
                                finish()
                            }, 2000)
                        }.otherwise {
                            warningToast(msg)
                        }
                    })
                }
            }
        }
    }

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initData() {
        LiveEventBus
            .get()
            .with("dept_state", DeptStateEvent::class.java)
            .observe(this, Observer {
                mLastParentId = it.item.pid.toString()
                // The users and shift belong to the previous department, so they are cleared;
                // picking the same department again keeps them.
                if (it.item.detpId != mDeptId) {
                    userIds.clear()
                    mShiftId = null
                    add_dc_time_users.text = ""
                }
                mDeptId = it.item.detpId
                add_dc_time_dept.text = it.item.name
                // This replaces any reviewer picked earlier with the new department's first admin.
                initRecever()
            })

        LiveEventBus.get().with("banci", DataEvent::class.java)
            .observe(this, Observer { event ->
                userNames.clear()
                // Each entry is split as "id-name". Every name is shown, but mReceverId keeps only
                // the id of the last entry; for ["7-A","9-B"] the label is "[A, B]" and the id is
                // "9". An entry without "-" throws on ids[1].
                for ((index:Int,item:String) in event.dataList.withIndex()) {
                    val ids = item.split("-")
                    userNames.add(ids[1])
                    mReceverId = ids[0]
                }
                add_dc_time_recever.text = userNames.toString()
            })
    }

    private fun initRecever() {
        mViewModel.getDeptInfoById(mDeptId)
            .observe(this, Observer<DeptInfoBody?> {
                // A null response is ignored and leaves the reviewer unchanged.
                it ?: return@Observer
                return@Observer (it.code == 200 && it.msg == "success").yes {
                    it.data.adminVos.isNotEmpty().yes {
                        val adminVo = it.data.adminVos.first()
                        mReceverId = adminVo.userId.toString()
                        add_dc_time_recever.text = adminVo.name
                    }.otherwise {
                        add_dc_time_recever.text = "请选择"
                        warningToast("暂无部门管理人员")
                    }
                }.otherwise {
                    warningToast(it.msg)
                }
            })
    }

    var mShiftId:String? = null
    var mReceverId: String? = null

    private val userNames by lazy { arrayListOf<String>() }

    var mEndTime: String? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the user picker's reply, request 130 with result 150, is handled; the cast throws
        // if the "DEPT" extra is missing or of another type.
        if (requestCode == 130 && resultCode == 150) {
            data?.let {
                // The list is cleared first, so a new pick replaces the earlier one instead of
                // adding to it.
                userIds.clear()
                val dcUserModel = it.getSerializableExtra("DEPT") as DcUserModel
                mShiftId = dcUserModel.shiftId
                userIds.addAll(dcUserModel.userIds)
                // The label shows the list's toString form, such as "[A, B]".
                add_dc_time_users.text = dcUserModel.userNames.toString()
            }
        }
    }
}
