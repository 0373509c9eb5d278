package com.unicom.yuhetian.ui.others.frags.tfrag

import android.widget.TextView
import androidx.lifecycle.Observer
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.others.body.StationListBody
import com.unicom.yuhetian.ui.others.body.TempSalaryBody

/**
 * Turns the station list into salary entries, then loads the temp salaries of the selected users.
 */
internal class SalaryListObserver(private val fragment: TypeLsjbFragment) :
    Observer<StationListBody> {
    override fun onChanged(it: StationListBody) {
        // The response counts as a success only when code is 200 and msg is "success"; anything
        // else stops loading and toasts msg.
        if (it.code == 200 && it.msg == "success") {
            // The station entries are copied into salary beans once, and this same list is handed
            // to the adapter with the user list.
            val salaryList = arrayListOf<TempSalaryBody.DataBean.UserListBean.SalaryListBean>()
            for (bean in it.data.stationList) {
                val salaryListBean = TempSalaryBody.DataBean.UserListBean.SalaryListBean()
                salaryListBean.salary = bean.salary
                salaryListBean.stationName = bean.stationName
                salaryListBean.regionId = bean.regionId
                salaryListBean.regionName = bean.regionName
                salaryListBean.required = bean.required
                salaryListBean.stationId = bean.stationId
                salaryListBean.type = bean.type
                salaryList.add(salaryListBean)
            }
            fragment.mViewModel.queryTempUserSalaryList(fragment.userIds)
                .observe(fragment,
                    object : Observer<TempSalaryBody> {
                        override fun onChanged(body: TempSalaryBody) {
                            // Loading stops on every temp-salary result, whether or not it
                            // succeeded.
                            fragment.stopLoading()
                            (body.code == 200 && body.msg == "success").yes {
                                body.data.userList.isNotEmpty().yes {
                                    fragment.mAdapter?.addDataList(body.data.userList, salaryList)
                                }.otherwise {
                                    "人员信息获取失败".warningToast()
                                    // An empty user list resets the label and clears the ids,
                                    // names and adapter rows together, so no stale selection
                                    // remains.
                                    fragment.view!!
                                        .findViewById<TextView>(R.id.item_lsjb_user).text =
                                        "请选择"
                                    fragment.userIds.clear()
                                    fragment.userNames.clear()
                                    fragment.mAdapter?.clearData()
                                }

                            }.otherwise {
                                body.msg.warningToast()
                            }
                        }
                    })
        } else {
            fragment.stopLoading()
            it.msg.warningToast()
        }
    }
}
