/*
 * Adds data binding to BaseVMFragment: the layout from getLayoutRes is inflated as binding DB,
 * kept in mDataBind, and its root becomes mRootView. The binding follows this fragment's lifecycle
 * and is unbound in onDestroy.
 */
package com.unicom.yuhetian.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * databinding
 */
abstract class BaseDataBindVMFragment<DB : ViewDataBinding> : BaseVMFragment() {
    lateinit var mDataBind: DB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates only once per instance; a recreated view reuses the cached root and the same
        // binding.
        if (mRootView == null) {
            mDataBind = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
            mDataBind.lifecycleOwner = this
            mRootView = mDataBind.root
        }
        // As in BaseVMFragment, so the isCanLoadData call in onViewCreated reaches lazyLoad.
        isInit = true
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        mDataBind.unbind()
    }
}
