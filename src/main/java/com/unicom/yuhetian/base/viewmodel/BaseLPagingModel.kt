/*
 * Subclasses supply the paged list and the refresh and retry actions. The two boolean LiveData
 * start empty until a subclass sets them.
 */
package com.unicom.yuhetian.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

/**
 * 分页ViewModel：BasePagingVMFragment 观察 pagedList、mBoundaryData、loadMoreState
 */
abstract class BaseLPagingModel<M> : BaseViewModel() {

    val mBoundaryData = MutableLiveData<Boolean>()

    val loadMoreState = MutableLiveData<Boolean>()

    abstract val pagedList: LiveData<PagedList<M>>

    abstract fun refresh()

    abstract fun loadMoreRetry()
}
