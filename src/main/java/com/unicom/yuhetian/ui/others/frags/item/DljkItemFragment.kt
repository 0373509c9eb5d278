/*
 * Shows a list of users tied to electric equipment. Each user can be filtered by a keyword from a
 * LiveEventBus "DATE" event and opened in a detail screen on tap. Rows are fetched page by page
 * through the user view model into the base class's mListData, which backs the adapter. mDataList
 * holds a snapshot of the loaded rows while a keyword filter is active. An "UPDATE" event drops
 * that snapshot and reloads from the start.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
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
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.databinding.LayoutDljkItemBinding
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.UserDetailActivity
import com.unicom.yuhetian.ui.others.body.ElectricBody
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import com.unicom.yuhetian.utils.side.PinyinUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DljkItemFragment: BaseListMVFragment<ElectricBody.DataBean.AtEquipUserListBean>() {

    /**
     * Set from the fragment arguments in initData.
     */
    private lateinit var deptId : String

    /**
     * Empty while no keyword filter is active. The first non-empty keyword fills it from
     * mListData, and it is cleared on reload or on an empty keyword.
     */
    val mDataList by lazy { arrayListOf<ElectricBody.DataBean.AtEquipUserListBean>() }

    private val mUserViewModel: UserViewModel by viewModel()

    override fun initData() {

        val bundle = arguments
        if (bundle != null) {

            // The template turns a missing argument into the text "null" rather than leaving the
            // property unset.
            deptId = "${bundle.getString(KEY)}"

            // initData must run after the view exists, because view!! throws otherwise.
            val mRefreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            onRefresh(mRefreshLayout)
        }

        initStarEvent()
    }

    private fun initStarEvent() {
        //LiveEventBus结果回调
        LiveEventBus.get()
                .with("UPDATE", UpdateEvent::class.java)
                .observe(this, Observer {
                    // Reloading inside a coroutine on lifecycleScope means the pending delay is
                    // dropped if the fragment's lifecycle ends first.
                    lifecycleScope.launch {
                        //延迟50ms后刷新
                        delay(50)
                        // Clearing the snapshot lets the next keyword re-snapshot from the
                        // reloaded rows instead of the old ones.
                        mDataList.clear()

                        val mRefreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                        onRefresh(mRefreshLayout)
                    }
                })
        //按姓名或拼音首字母筛选，关键字为空时重新加载
        LiveEventBus.get().with("DATE")
                .observe(this, Observer {
                    Log.e("YHT", "Observer = $it")
                    // A null event or one whose text is empty falls to the reload branch.
                    if (it != null && !TextUtils.isEmpty(it.toString())) {
                        // The first keyword keeps the loaded rows in mDataList, and every keyword
                        // filters those, so rows an earlier keyword dropped come back.
                        if (mDataList.isEmpty()) mDataList.addAll(mListData)
                        mListData.clear()
                        for (it2 in mDataList) {
                            val indexOf = it2.userName.indexOf(it.toString())
                            // A row matches if its name contains the keyword or its first-spell
                            // string starts with it as returned, lower-cased or upper-cased. For
                            // example, if that string is "ZS", the keywords "zs" and "ZS" both
                            // match.
                            if (indexOf != -1 || PinyinUtils.getFirstSpell(it2.userName).startsWith(it.toString()) || PinyinUtils.getFirstSpell(it2.userName).toLowerCase().startsWith(it.toString())
                                    || PinyinUtils.getFirstSpell(it2.userName).toUpperCase().startsWith(it.toString())) {
                                mListData.add(it2)
                            }
                        }
                    } else {
                        // Dropping the snapshot here lets the next keyword start from the rows
                        // loaded by this reload.
                        mDataList.clear()
                        lifecycleScope.launch {
                            delay(50)
                            // Resetting to the first page makes getListData fetch the list from
                            // the start.
                            mPage = 1
                            getListData()
                        }
                    }
                })
    }

    override fun initRecyclerView() {
        //添加 栏目，并设置点击事件
        val mItem = Type<LayoutDljkItemBinding>(R.layout.layout_dljk_item)
                .onClick {
                    //获取点击Item position
                    val mPos = it.adapterPosition
                    // adapterPosition is -1 while the item is not bound to a position, and the
                    // size check guards against a list that shrank after filtering.
                    if (mPos >= 0 && mListData.size > mPos) {
                        val data = mListData[mPos]

                        //打开详情Activity
                        go2MsgDetailActivity(data)
                    }
                }

        //设置适配器内容数据（2 为数据绑定变量id）
        val mAdapter:LastAdapter = LastAdapter(mListData, BR.item)
                .map<ElectricBody.DataBean.AtEquipUserListBean>(mItem)

        //配置
        val mRecyclerView = view!!.findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.addItemDecoration(RecycleViewDivider(AppContext, LinearLayoutManager.VERTICAL))
        initAnim(mRecyclerView)
        mAdapter.into(mRecyclerView)
    }

    private fun go2MsgDetailActivity(user: ElectricBody.DataBean.AtEquipUserListBean) {
        val intent = Intent(mActivity, UserDetailActivity::class.java).apply {
            putExtra("user_id", user.userId.toString())
            putExtra("collectState", "已采集")
        }
        // The detail screen gets the user id as text and a fixed collection state, and it is
        // started with request code 97.
        startActivityForResult(intent, 97)
    }

    override fun getListData() {
        // Each call adds another observer on the LiveData for the requested page, and
        // mListObserver handles the result. The department passed comes from Settings.Account, not
        // from deptId.
        mUserViewModel.getElectricList(arrayListOf(Settings.Account.deptId), mPage).observe(this, mListObserver)
    }

    override fun getViewModel(): BaseViewModel = mUserViewModel

    override fun update() {
    }

    companion object {

        const val KEY = "key"

        /**
         * The department id is stored under KEY, where initData reads it back.
         */
        fun newInstance(deptId: String) : DljkItemFragment {
            val reposFragment = DljkItemFragment()
            val arguments = Bundle()
            arguments.putString(KEY, deptId)
            reposFragment.arguments = arguments
            return reposFragment
        }
    }
}
