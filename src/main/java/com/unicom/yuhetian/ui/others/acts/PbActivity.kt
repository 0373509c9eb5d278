/*
 * Runs a monthly schedule screen with a department picker, a month selector and a container
 * holding a schedule fragment for the chosen department and month. initData reads the saved
 * department, falling back to the logged-in user's department, and places the fragment. Month
 * changes are broadcast on the "DATE" bus channel. A department arriving on "dept_state" is cached
 * and followed by an "UPDATE" post, as is a return with code 97.
 */
package com.unicom.yuhetian.ui.others.acts

import android.app.DatePickerDialog
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.showConfirmTextPopup
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.frags.ifrag.NewPbFragment
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.utils.DateUtils
import kotlinx.android.synthetic.main.fragment_pb.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PbActivity : BaseVMActivity() {

    private val mViewModel: UserViewModel by viewModel()

    private var mDeptItem: DeptItem? = null
    /**
     * Parent id handed to the selector screen; it stays "0" until a complete saved department or a
     * dept_state event replaces it.
     */
    var mLastParentId = "0"

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pb
    }


    override fun initView() {
        initChoiceClick()
        initEvent()
        pb_back.setOnClickListener {
            finish()
        }
        pb_btn_text.setOnClickListener {
            lifecycleScope.launch {
                // The popup tells the user that long-pressing a date under a shift copies that
                // schedule.
                showConfirmTextPopup(this@PbActivity, "提示", "长按班次下日期能进行复制排班操作",
                    "好的")
            }
        }
    }

    private fun initChoiceClick() {
        dept_choice.setOnClickListener {
            go2ActivityFrByData(
                SelectActivity::class.java,
                130,
                "DEPT", mLastParentId
            )
        }
        // The text shown here is the only record of the selected month; fragment creation and
        // every DATE post read it back.
        date_choice.text = DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM")
        date_choice.setOnClickListener {
            DateUtils.showDatePickDialog(this,
                DatePickerDialog.OnDateSetListener { _, year, month, _ ->
                    date_choice.text = DateUtils.changeDateStyle(year, month, 0)
                    LiveEventBus.get().with("DATE").post(date_choice.text.toString())
                }, date_choice.text.toString(), false
            )
        }
        pb_date_left.setOnClickListener {
            // The new month is computed from the displayed text, so that text must stay in the
            // format DateUtils produces.
            date_choice.text = DateUtils.getSpecifiedMonthBefore(date_choice.text.toString())
            LiveEventBus.get().with("DATE").post(date_choice.text.toString())
        }
        pb_date_right.setOnClickListener {
            date_choice.text = DateUtils.getSpecifiedMonthAfter(date_choice.text.toString())
            LiveEventBus.get().with("DATE").post(date_choice.text.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // request and result code 97 both mean the schedule list must be refreshed
        if (requestCode == 97 && resultCode == 97) {
            LiveEventBus.get()
                .with("UPDATE", UpdateEvent::class.java)
                .post(UpdateEvent())
        }
    }

    override fun initData() {
        // fall back to the logged-in user's department when no saved department is complete
        mViewModel.getSaveDeptItem().observe(this) { result ->
            if (TextUtils.isEmpty(result.detpId) || TextUtils.isEmpty(result.deptName) || TextUtils.isEmpty(
                    result.parentId
                )
            ) {
                // This fallback runs when any of id, name or parent id is empty. The user's
                // department is cached with parent "0", which matches the default mLastParentId.
                mViewModel.getLoginUserInfo().observe(this) { result2 ->
                    dept_choice.text = result2.deptName
                    mViewModel.putSaveDeptItem(result2.deptId, result2.deptName, "0")
                    changeFrags(
                        R.id.pb_list_contianer,
                        NewPbFragment.newInstance(result2.deptId, date_choice.text.toString())
                    )
                }
            } else {
                dept_choice.text = result.deptName
                // Keeping the parent id lets the next selector launch start from this department's
                // level.
                mLastParentId = result.parentId
                // The fragment gets the month displayed at this moment; later month changes reach
                // it only through the DATE channel.
                changeFrags(
                    R.id.pb_list_contianer,
                    NewPbFragment.newInstance(result.detpId, date_choice.text.toString())
                )
            }
        }
    }


    private fun initEvent() {
        LiveEventBus.get()
            .with("dept_state", DeptStateEvent::class.java)
            .observe(this) {
                mDeptItem = it.item
                // pid is stored as a string so it matches the parentId kept by putSaveDeptItem.
                mLastParentId = it.item.pid.toString()
                dept_choice.text = it.item.name
                //缓存部门数据
                mViewModel.putSaveDeptItem(it.item.detpId, it.item.name, it.item.pid.toString())
                // The fragment is not replaced here, so the new department takes effect only
                // through whatever observes UPDATE.
                LiveEventBus.get()
                    .with("UPDATE", UpdateEvent::class.java)
                    .post(UpdateEvent())
            }
    }

}
