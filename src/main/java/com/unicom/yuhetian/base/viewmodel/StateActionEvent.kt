/*
 * LoadState, SuccessState and UpdateState are singletons, compared by identity; only ErrorState
 * carries data, a message that may be null.
 */
package com.unicom.yuhetian.base.viewmodel

/**
 * 页面状态：BaseVMActivity / BaseVMFragment 通过 mStateLiveData 观察
 */
sealed class StateActionEvent

object LoadState : StateActionEvent()

object SuccessState : StateActionEvent()

object UpdateState : StateActionEvent()

class ErrorState(val message: String?) : StateActionEvent()
