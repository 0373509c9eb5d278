/*
 * BaseVMActivity with data binding: onCreate creates the binding, makes this activity its
 * lifecycleOwner so layout LiveData refreshes, then starts state observation before initView and
 * initData; onDestroy unbinds.
 */
package com.unicom.yuhetian.base.activity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

//  DataBinding + ViewModel
abstract class BaseDataBindVMActivity<DB : ViewDataBinding> : BaseVMActivity() {

    lateinit var mDataBind: DB

    override fun setContentLayout() {
        mDataBind = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBind.lifecycleOwner = this
        initViewModelAction()
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataBind.unbind()
    }

}
