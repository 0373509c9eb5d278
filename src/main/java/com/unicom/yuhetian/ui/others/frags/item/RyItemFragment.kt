/*
 * Shows a list of users for one type, fetched page by page through UserViewModel and drawn by a
 * LastAdapter bound to the base class's mListData. The type comes from the fragment arguments and
 * can later be replaced by a bus event. LiveEventBus events for the user type, updates, search
 * text and status filter each trigger a reload or a refresh. Tapping a row opens that user's
 * detail screen.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseListMVFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.LayoutUserItemBinding
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.event.UserListEvent
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.UserDetailActivity
import com.unicom.yuhetian.ui.others.body.UserInfoListBody
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RyItemFragment : BaseListMVFragment<UserInfoListBody.DataBean.UserListBean>() {

    companion object {
        const val KEY = "key"

        /**
         * Stores the type under KEY; initData reads it back before the first load.
         */
        fun newInstance(type: String): RyItemFragment {
            val reposFragment = RyItemFragment()
            val bundle = Bundle()
            bundle.putString(KEY, type)
            reposFragment.arguments = bundle
            return reposFragment
        }
    }
    /**
     * An empty value means no status filter; the "CHANGE" event sets it.
     */
    private var mState: String = ""

    private val mDataList by lazy { arrayListOf<UserInfoListBody.DataBean.UserListBean>() }
    private val mUserViewModel: UserViewModel by viewModel()
    private var mType:String? = null
    /**
     * 读取参数并加载列表数据
     */
    override fun initData() {
        // The list loads only when arguments are present, but the event listeners below are
        // registered in either case.
        arguments?.apply {
            mType = getString(KEY).toString()
            getListData()
        }
        //初始化事件
        initStarEvent()
    }

    /**
     * 返回的ViewModel
     */
    override fun getViewModel(): BaseViewModel {
        return mUserViewModel
    }

    override fun update() {

    }
    override fun initRecyclerView() {

        // Load-more is disabled, so only the first page is fetched unless mPage is changed
        // elsewhere.
        isCanLoadMore = false
        val userListItem = Type<LayoutUserItemBinding>(R.layout.layout_user_item).onClick {
            //跳转详情
            val index = it.adapterPosition
            val size = mListData.size
            // adapterPosition can be -1 or stale while the list changes, so the click is ignored
            // unless it points inside mListData.
            if (index >= 0 && size > index) {
                val userInfo = mListData[index]
                //前往详情界面
                go2MsgDetailActivity(userInfo)
            }
        }
        // 2 为列表项绑定变量的 id
        val adapter = LastAdapter(mListData, BR.item)
            .map<UserInfoListBody.DataBean.UserListBean>(userListItem)

        // The non-null assertion requires this to run after the fragment's view exists.
        val mRecyclerView = view!!.findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.addItemDecoration(RecycleViewDivider(AppContext, LinearLayoutManager.VERTICAL))

        initAnim(mRecyclerView)

        adapter.into(mRecyclerView)
    }

    override fun getListData() {
        // The status list is null when mState is empty, and otherwise holds one entry, so mState
        // "1" is sent as ["1"]. Results go to the base class's mListObserver.
        mUserViewModel.getUserListByCondition(mPage, mType, null,if (TextUtils.isEmpty(mState)) null else arrayListOf<String>(mState)).observe(this, mListObserver)
    }

    private fun initStarEvent() {
        // Switches to the department from the event, then reloads from page 1 after a short delay.
        LiveEventBus.get().with("user_event", UserListEvent::class.java).observe(this, {
            mType =  it.deptId
            lifecycleScope.launch {
                delay(50L)
                mPage = 1
                getListData()
            }
        })



        /**
         * 更新事件
         */
        LiveEventBus.get().with("UPDATE", UpdateEvent::class.java).observe(this, { _ ->
            lifecycleScope.launch {
                delay(50L)
                // Reuses the pull-to-refresh path, so the current filters stay applied.
                onRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))
            }
        })

        //搜索
        LiveEventBus.get().with("DATE").observe(this, {
            // Non-blank text runs a search. Null or empty text goes back to the normal list from
            // page 1.
            if(it != null && !TextUtils.isEmpty(it.toString())){
                getUserData(it.toString())
            }else{
                lifecycleScope.launch {
                    delay(50L)
                    mPage = 1
                    getListData()
                }
            }
        })

        //状态筛选
        LiveEventBus.get().with("CHANGE").observe(this, {
            // The payload is cast directly, so anything other than a String throws.
            mState = it as String
            onRefresh(view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))
        })
    }



    /**
     * 前往用户详情界面
     */
    private fun go2MsgDetailActivity(dataBean: UserInfoListBody.DataBean.UserListBean) {
        val intent = Intent(mActivity, UserDetailActivity::class.java)
        intent.putExtra("user_id", dataBean.userId.toString())
        intent.putExtra("collectState", dataBean.collectState.toString())
        // Request code 97 identifies this launch in any later result callback.
        startActivityForResult(intent, 97)
    }

    /**
     * 根据搜索条件获取用户信息数据
     */
    fun getUserData(filterStr: String){
        // A search always asks for page 1 with the current type. A non-empty result replaces the
        // whole list, while an empty result keeps the current rows and shows a warning.
        mUserViewModel.getUserListByCondition(1, mType, filterStr).observe(this,{
            if(it.isNotEmpty()){
                mListData.clear()
                mListData.addAll(it)
            }else{
                warningToast("不存在该人员名称")
            }
        })
    }
}
