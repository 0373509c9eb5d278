/*
 * Variant of BaseActivity whose setContentLayout inflates through DataBindingUtil, stores the
 * binding in mDataBind for subclasses, and unbinds it in onDestroy.
 */
package com.unicom.yuhetian.base.activity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

//  DataBinding
abstract class BaseDataBindActivity<DB : ViewDataBinding> : BaseActivity() {

    lateinit var mDataBind: DB

    override fun setContentLayout() {
        mDataBind = DataBindingUtil.setContentView(this, getLayoutId())
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataBind.unbind()
    }

}
