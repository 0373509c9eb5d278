/*
 * Abstract fragment base that connects a view model's state stream to loading, update and error
 * hooks, and adds a lazy load driven by visibility. In onCreate it subscribes to
 * getViewModel().mStateLiveData, so subclasses must return a usable view model before any view
 * exists. The root view is inflated once and reused when the view is recreated. onViewCreated runs
 * initView and then the visibility check. onResume runs initData on the first resume only.
 */
package com.unicom.yuhetian.base.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.base.viewmodel.ErrorState
import com.unicom.yuhetian.base.viewmodel.LoadState
import com.unicom.yuhetian.base.viewmodel.SuccessState
import com.unicom.yuhetian.base.viewmodel.UpdateState
import com.unicom.yuhetian.dialog.LoadingDialog
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes

abstract class BaseVMFragment : Fragment() {


    /**
     * Set on the first onResume and never reset here, so initData runs once per fragment instance.
     */
    private var mIsHasData = false

    lateinit var mActivity: AppCompatActivity

    protected var mRootView: View? = null

    /**
     * Fragment是否准备好的标识，onCreateView执行完了置为true
     */
    protected var isInit: Boolean = false

    protected var isLoad: Boolean = false

    abstract fun getViewModel(): BaseViewModel

    abstract fun getLayoutRes(): Int

    abstract fun initView()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModelAction()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later onCreateView calls return the same view after onDestroyView. It is inflated with a
        // null parent, so the container's layout params are not applied.
        if (mRootView == null) {
            mRootView = View.inflate(container?.context, getLayoutRes(), null)
        }
        // Until this is set, isCanLoadData returns early, so hint changes that arrive before the
        // view exists are ignored.
        isInit = true
        return mRootView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isCanLoadData()
    }

    /**
     * 隐藏软键盘
     *
     * @param view 用于获取上下文和窗口令牌的view
     */
    open fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    open fun isCanLoadData() {
        if (!isInit)
            return

        // lazyLoad runs on every visible hint once the view exists, not only the first time.
        // isLoad ensures stopLoad is called only after a load has started.
        if (userVisibleHint) {
            lazyLoad()
            isLoad = true
        } else {
            if (isLoad)
                stopLoad()
        }
    }

    /**
     * 视图销毁的时候讲Fragment是否初始化的状态变为false
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these flags makes hint changes between onDestroyView and the next onCreateView
        // have no effect.
        isInit = false
        isLoad = false
    }

    /**
     * 要实现懒加载Lazy
     */

    open fun lazyLoad() {}

    open fun stopLoad() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        isCanLoadData()
    }

    override fun onResume() {
        super.onResume()
        lazyLoadData()
    }

    override fun onStop() {
        super.onStop()
        dismissLoading()
    }

    /**
     * lazy loading  --懒加载
     */
    private fun lazyLoadData() {
        if (!mIsHasData) {
            mIsHasData = true
            initData()
        }
    }


    private fun initViewModelAction() {
        // The observer uses this fragment's lifecycle, not the view's, because it is registered in
        // onCreate.
        getViewModel().mStateLiveData.observe(this, Observer { stateActionState ->
            when (stateActionState) {

                LoadState -> {
                    showLoading()
                }

                UpdateState -> update()


                SuccessState -> {
                    dismissLoading()
                }

                is ErrorState -> {
                    dismissLoading()
                    // A null message skips both the login event and handleError.
                    stateActionState.message?.apply {
                        Log.e("YHT", "ErrorState = $this")
                        // 401 表示需要重新登录
                        contains("401").yes {
                            LiveEventBus.get().with("login").post("LOGIN")
                        }.otherwise { }
                        handleError()
                    }
                }
            }
        })
    }


    open fun initData() {}

    //展示Loading
    open fun showLoading() {

    }

    //关闭Loading
    open fun dismissLoading() {

    }

    open fun handleError() {
        // The shared LoadingDialog is cancelled only while the fragment is added.
        isAdded.yes { stopLoading() }
    }

    //更新
    open fun update() {
    }




    //换fragment
    open fun changeFrags(id: Int, fragment: BaseVMFragment) {
        // A null fragmentManager makes this a no-op. The commit is allowed even after the state
        // has been saved.
        fragmentManager?.let { fragmentManager ->
            fragmentManager.beginTransaction().replace(id, fragment).commitAllowingStateLoss()
        }
    }


    /**
     * 显示加载框
     */
    fun startLoading(msg: String = "请稍后...", cancle: Boolean = true): Dialog? {
        // Returns null when the fragment has no activity.
        activity?.let {
            return LoadingDialog.showDialogForLoading(it, msg, cancle)
        }
        return null
    }

    /**
     * 结束加载框
     */
    fun stopLoading(): Unit? {
        return activity?.let {
            LoadingDialog.cancelDialogForLoading()
        }
    }

}
