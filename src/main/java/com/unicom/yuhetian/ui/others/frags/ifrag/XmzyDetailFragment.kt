/*
 * Shows one dispatch record. newInstance stores a key string in the fragment arguments, and
 * initView reads it back, starts the loading indicator and asks UserViewModel.getDispatchInfo for
 * that key. When a response arrives the loader stops. A code of 200 with the message "success"
 * binds data.data to the layout's item variable, and any other response shows its message as an
 * error toast.
 */
package com.unicom.yuhetian.ui.others.frags.ifrag

import android.os.Bundle
import androidx.lifecycle.Observer
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseDataBindVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.FragmentXmzyDetailBinding
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @Description 详情
 */
class XmzyDetailFragment : BaseDataBindVMFragment<FragmentXmzyDetailBinding>(){
    override fun getLayoutRes(): Int = R.layout.fragment_xmzy_detail

    private val mViewModel: UserViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        this.arguments?.run {
            startLoading()
            // Without arguments neither the loader nor the request starts, and getString yields
            // null if the key was never put.
            getString(KEY).apply {
                mViewModel.getDispatchInfo(this)?.observe(this@XmzyDetailFragment, Observer {data->
                    this@XmzyDetailFragment.stopLoading()
                    (data.code == 200 && data.msg == "success").yes {
                        mDataBind.item = data.data
                    }.otherwise {
                        errorToast(data.msg)
                    }
                })
            }
        }
    }

    /**
     * KEY is the one argument name that newInstance writes and initView reads, so both must keep
     * using it.
     */
    companion object{
        const val KEY = "key"
        fun newInstance(key: String): XmzyDetailFragment {
            val reposFragment = XmzyDetailFragment()
            val arguments = Bundle()
            arguments.putString(KEY, key)
            reposFragment.arguments = arguments
            return reposFragment
        }
}
}
