/*
 * Lets the user view and change a monthly overtime-hours cap through UserViewModel.updateWorkTime,
 * which is called with null to load the value and with a number to save one. initData puts the
 * emitted value into the tips text. The button handler sends the typed number and waits for the
 * returned LiveData to emit that same number. It then shows a success toast and closes the host
 * activity two seconds later.
 */
package com.unicom.yuhetian.ui.others.frags.ifrag

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @Description 月加班工时上限设置
 */
class WorkTimeFragment: BaseVMFragment() {
    override fun getLayoutRes(): Int = R.layout.fragment_work_time_item

    private val mViewModel: UserViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        view?.findViewById<Button>(R.id.item_work_time_btn)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                view?.findViewById<EditText>(R.id.item_work_time)?.text.toString().trim().apply {
                    this.isNotEmpty().yes {
                        // The check parses the trimmed text a second time, so entering " 40 "
                        // sends 40 and only an emitted 40 counts as saved. Any other emitted value
                        // leaves the screen open with no message.
                        mViewModel.updateWorkTime(this.toInt())!!.observe(this@WorkTimeFragment, Observer {
                            // the saved value comes back unchanged on success
                            (it == this.toInt()).yes {
                                successToast("保存成功")
                                // The delay leaves the toast visible before finish() runs, and the
                                // callback is posted to the button's view.
                                view?.findViewById<Button>(R.id.item_work_time_btn)?.postDelayed({ activity?.finish() },2000)
                            }
                        })
                    }.otherwise {
                        // Blank or whitespace-only input never reaches the view model.
                        warningToast("请输入工时")
                    }
                }
            }

        })
    }

    override fun initData() {
        // Here null is passed instead of a number, and each emitted integer fills %d, so 40 shows
        // as an original cap of 40 hours.
        mViewModel.updateWorkTime(null)!!.observe(this, Observer {
            view?.findViewById<TextView>(R.id.item_work_time_tips)?.text = String.format("原设定月加班工时上限为%d小时",it)
        })
    }
}
