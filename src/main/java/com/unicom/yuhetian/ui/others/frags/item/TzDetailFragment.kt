/*
 * Shows the detail of one notice. The id given to newInstance is sent to UserViewModel.msgDetail.
 * A successful reply is bound to the layout's item variable, and any other reply shows a warning
 * toast with the server message.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.os.Bundle

import androidx.lifecycle.Observer

import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseDataBindVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.FragmentTzDetailBinding
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @desc: 通知详情的 frag
 */
class TzDetailFragment : BaseDataBindVMFragment<FragmentTzDetailBinding>() {
    override fun getLayoutRes(): Int = R.layout.fragment_tz_detail

    private val mViewModel: UserViewModel by viewModel()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    companion object {
        const val KEY = "key"
        /**
         * A null type is stored as is; initView then finds no key and requests nothing.
         */
        fun newInstance(type: String?): TzDetailFragment {
            return TzDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, type)
                }
            }
        }
    }

    override fun initView() {
        arguments?.getString(KEY)?.let {
            mViewModel.msgDetail(it).observe(this, Observer {
                (it.code == 200 && it.msg == "success").yes {
                    // Setting item lets data binding refresh the layout's views from the returned
                    // data.
                    mDataBind.item = it.data
                }.otherwise {
                    warningToast(it.msg)
                }
            })
        }
    }
}
