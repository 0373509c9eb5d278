/*
 * Base for screens backed by a BaseViewModel: onCreate runs setContentLayout, which sets the
 * layout, subscribes to the view model's mStateLiveData, then calls initView and initData. Each
 * state event maps to a hook: LoadState to showLoading, UpdateState to update, and SuccessState
 * and ErrorState to dismissLoading. ErrorState also checks its message for 401 and calls
 * handleError. startLoading and stopLoading wrap LoadingDialog.
 */
package com.unicom.yuhetian.base.activity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.base.viewmodel.ErrorState
import com.unicom.yuhetian.base.viewmodel.LoadState
import com.unicom.yuhetian.base.viewmodel.StateActionEvent
import com.unicom.yuhetian.base.viewmodel.SuccessState
import com.unicom.yuhetian.base.viewmodel.UpdateState
import com.unicom.yuhetian.dialog.LoadingDialog
import com.unicom.yuhetian.ext.no
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes

abstract class BaseVMActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout()
    }

    abstract fun getViewModel(): BaseViewModel

    /**
     * Viewmodel通用状态管理
     */
    protected fun initViewModelAction() {
        // getViewModel is called here, before initView, so the subclass's view model must already
        // be obtainable at this point; using this as owner ties the subscription to the activity's
        // lifecycle.
        getViewModel().mStateLiveData.observe(this, Observer<StateActionEvent> { action ->
            when (action) {
                LoadState -> showLoading()
                UpdateState -> update()
                SuccessState -> dismissLoading()
                is ErrorState -> {
                    dismissLoading()
                    // An ErrorState with a null message only closes the loading dialog; neither
                    // the 401 check nor handleError runs.
                    action.message?.let {
                        // The 401 test below is a plain substring match, so a message containing
                        // those digits anywhere counts, not only a status code.
                        Log.e("YHT", "ErrorState = $it")
                        // 401时通知重新登录
                        it.contains("401").yes { LiveEventBus.get().with("login").post("LOGIN"); }.otherwise { }
                        // 统一处理错误回调
                        handleError()
                    }
                }

            }
        })

    }

    /**
     * 切换Fragment
     */
    open fun changeFrags(id: Int, fragment: BaseVMFragment) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(id, fragment)
        beginTransaction.commit()
    }

    /**
     * 设置布局
     */
    open fun setContentLayout() {
        setContentView(getLayoutId())
        initViewModelAction()
        initView()
        initData()
    }

    /**
     * 获取布局的ID
     */
    abstract fun getLayoutId(): Int


    /**
     * 初始化视图
     */
    abstract fun initView()


    /**
     * 初始化数据
     */
    open fun initData() {}


    /**
     * 显示loading
     */
    open fun showLoading() {}

    /**
     * 关闭loading
     */
    open fun dismissLoading() {
        // showLoading is empty by default while this closes the dialog, so SuccessState and
        // ErrorState close a dialog opened with startLoading even when showLoading is not
        // overridden.
        stopLoading()
    }


    /**
     * 刷新视图
     */
    open fun update() {}


    /**
     * 处理错误回调
     */
    open fun handleError() {

    }

    /**
     * 开始加载对话框
     * @param msg message to show
     * @param cancel can be cancel
     */
    fun startLoading(msg: String = "请稍后...", cancel: Boolean = true) {
        isFinishing.no {
            LoadingDialog.showDialogForLoading(this, msg, cancel)
        }
    }

    /**
     * 关闭加载对话框
     */
    fun stopLoading() {
        isFinishing.no {
            LoadingDialog.cancelDialogForLoading()
        }
    }
}
