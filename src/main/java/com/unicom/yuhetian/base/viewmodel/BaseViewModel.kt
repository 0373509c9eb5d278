/*
 * Runs work in the ViewModel's own coroutine scope on the main thread and reports progress through
 * mStateLiveData. launch runs a block and turns any exception into ErrorState. emit also posts
 * LoadState before the block and SuccessState after it, and returns a LiveData that receives the
 * block's result. onCleared cancels the scope.
 */
package com.unicom.yuhetian.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    val mStateLiveData = MutableLiveData<StateActionEvent>()

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; Main.immediate lets
     * blocks set LiveData values directly.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * 后台执行，不返回结果；异常时 ErrorState(message)，如退出登录后上传推送通道时服务器答 401
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = mScope.launch {
        try {
            block()
        } catch (e: Exception) {
            mStateLiveData.value = ErrorState(e.message)
        }
    }

    /**
     * 执行请求：LoadState -> 结果 -> SuccessState，异常时 ErrorState(message)
     */
    fun <T> emit(block: suspend () -> T?): LiveData<T> {
        val result = MutableLiveData<T>()
        launch {
            mStateLiveData.value = LoadState
            try {
                // The result is set before SuccessState is posted. A null return still sets the
                // value to null.
                result.value = block()
                mStateLiveData.value = SuccessState
            } catch (e: Exception) {
                mStateLiveData.value = ErrorState(e.message)
            }
        }
        return result
    }

    //静默登录，子类实现
    open fun resetLogin(lifecycleOwner: LifecycleOwner) {}

    override fun onCleared() {
        mScope.cancel()
    }
}
