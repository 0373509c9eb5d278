/*
 * Shows the detail of one record of either of two kinds, picked by a type string in the arguments.
 * newInstance stores the type and record id. initView starts the loading indicator and sends each
 * handled type to its own show method. Each show method observes LiveData from UserViewModel, then
 * fills the shared layout's text views or shows a warning toast.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.body.WxDetailBody
import com.unicom.yuhetian.ui.others.body.WxGhDetailBody
import com.unicom.yuhetian.utils.TypeUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class WxDetailFragment : BaseVMFragment(){

    companion object {
        const val KEY = "key"
        const val DATA = "DATA"

        /**
         * Builds the fragment with the type under KEY and the record id under DATA; initView reads
         * both back.
         */
        fun newInstance(type: String, id: String): WxDetailFragment {
            val fragment = WxDetailFragment()
            val args = Bundle()
            args.putString(KEY, type)
            args.putString(DATA, id)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Resolved through Koin's viewModel delegate and also handed to the base fragment through
     * getViewModel.
     */
    private val mViewModel: UserViewModel by viewModel()

    override fun getViewModel(): BaseViewModel =mViewModel

    override fun getLayoutRes(): Int  = R.layout.fragment_wx_detail

    override fun initView() {
        arguments?.let {
            // Nothing happens when the fragment has no arguments or no KEY string, and only the
            // two types below fetch data.
            it.getString(KEY)?.let { ite ->
                startLoading()
                when(ite) {
                    "item_add_wx_xq" -> {
                        // The repair type reuses the replacement layout, so its labels are
                        // rewritten and the new-equipment row is hidden, because only one number
                        // is shown.
                        requireView().findViewById<TextView>(R.id.wx_detail_name_tips).text = "设备号"
                        requireView().findViewById<TextView>(R.id.wx_detail_equipNo_old_tips).text = "维修原因"
                        requireView().findViewById<LinearLayout>(R.id.wx_detail_equipNo_new_llt).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.wx_detail_remark_tips).text = "描述说明"

                        showWxXq(it.getString(DATA))
                    }
                    "item_add_gh_xq" ->{
                        showGhXq(it.getString(DATA))
                    }
                }
            }
        }
    }

    private fun showWxXq(dataId:String) {
        // Loading stops on every emission. A response counts as a success only when code is 200
        // and msg is "success"; any other response shows msg as a toast.
        mViewModel.eqMaintainDetail(dataId).observe(this, Observer {
            stopLoading()
            when (it.code == 200 && it.msg == "success")  {
                true -> {
                    requireView().findViewById<TextView>(R.id.wx_detail_name).text = it.data.equipmentNo
                    // The stored reason value is converted to display text by
                    // TypeUtils.changeWxReason before it is shown.
                    requireView().findViewById<TextView>(R.id.wx_detail_equipNo_old).text = TypeUtils.changeWxReason(it.data.reason)
                    requireView().findViewById<TextView>(R.id.wx_detail_remark).text =  it.data.remark
                }
                false ->{
                    warningToast(it.msg)
                }
            }
        })
    }

    private fun showGhXq(dataId:String) {
        mViewModel.eqReplaceDetail(dataId).observe(this, Observer {
            stopLoading()
            when (it.code == 200 && it.msg == "success")  {
                true -> {
                    // For replacements the name slot holds the user name, and the old and new
                    // equipment numbers fill their own rows.
                    requireView().findViewById<TextView>(R.id.wx_detail_name).text = it.data.userName
                    requireView().findViewById<TextView>(R.id.wx_detail_equipNo_old).text =  it.data.rawEquipNo
                    requireView().findViewById<TextView>(R.id.wx_detail_equipNo_new).text =  it.data.nowEquipNo
                    requireView().findViewById<TextView>(R.id.wx_detail_remark).text =  it.data.remark
                }
                false ->{
                    warningToast(it.msg)
                }
            }
        })
    }

}
