/*
 * Shows a list of message categories in a RecyclerView, with a shimmer placeholder and
 * pull-to-refresh. initView binds an adapter to an observable list, shows the shimmer and posts a
 * first refresh. Every refresh, whether started by pulling, by that posted call or by an "UPDATE"
 * bus event, asks the view model to build entries from the three fixed lists. One observer takes
 * the result, replaces the list contents and stops both the refresh and the shimmer. Tapping a row
 * opens HomeActivity with that entry's title and code.
 */
package com.unicom.yuhetian.ui.main.frags

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.LayoutMsgCenterEventBinding
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ui.main.entity.MsgIconData
import com.unicom.yuhetian.ui.main.model.MsgEventViewMode
import com.unicom.yuhetian.ui.others.HomeActivity
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import kotlinx.android.synthetic.main.fragment_msg.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MsgCenterFragment : BaseVMFragment(), OnRefreshListener {
    companion object {
        const val MSGTYPE = "MSGTYPE"
        const val MSGTITLE = "MSGTITLE"

        /**
         * Stores type and title in the arguments Bundle so that they survive fragment recreation;
         * initView reads them back.
         */
        fun newInstance(type: String?, title: String?): MsgCenterFragment {
            val fragment = MsgCenterFragment()
            val arg = Bundle()
            arg.putString(MSGTYPE, type)
            arg.putString(MSGTITLE, title)
            fragment.arguments = arg
            return fragment
        }
    }


    override fun getLayoutRes() = R.layout.fragment_msg

    private var msgType: String? = null
    private var msgTitle: String? = null

    /**
     * titles, types and icons each hold nine entries and are always passed together, so an added
     * category needs an entry at the same position in all three.
     */
    private val titles: ArrayList<String> by lazy {
        arrayListOf(
            "电量报警"
            , "督查任务"
            , "作业异常"
            , "请假申请"
            , "临时加班申请"
            , "代班申请"
            , "月加班工时"
            , "设备维修申请"
            , "消息通知"
        )
    }
    private val types: ArrayList<String> by lazy {
        arrayListOf(
            "04"
            , "02"
            , "03"
            , "01"
            , "05"
            , "06"
            , "07"
            , "09"
            , "10"
        )
    }

    private val icons: ArrayList<Int> by lazy {
        arrayListOf(
            R.mipmap.icon_msg_1
            , R.mipmap.icon_msg_2
            , R.mipmap.icon_msg_3
            , R.mipmap.icon_msg_4
            , R.mipmap.icon_msg_5
            , R.mipmap.icon_msg_6
            , R.mipmap.icon_msg_7
            , R.mipmap.icon_msg_9
            , R.mipmap.icon_msg_10
        )
    }

    /**
     * The adapter is bound to this ObservableArrayList, so clear and addAll in the observer redraw
     * the rows without an explicit notify call.
     */
    private val mListData = ObservableArrayList<MsgIconData>()

    private val mMsgViewModel: MsgEventViewMode by viewModel()

    // 刷新结果回来后替换列表并结束刷新和shimmer动画
    private val mListObserver = Observer<List<MsgIconData>> {
        mListData.clear()
        mListData.addAll(it)
        mRefreshLayout.finishRefresh()
        shimmer_recycler_view.hideShimmerAdapter()
    }

    override fun getViewModel(): BaseViewModel = mMsgViewModel

    override fun initView() {
        arguments?.let {
            // the first tap on the tab passes no type: a null reads as "null", as toString() on a String? gives
            msgType = (it.getString(MSGTYPE) as String?).toString()
            msgTitle = (it.getString(MSGTITLE) as String?).toString()
        }
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this)
        initMsgCenter()
    }

    override fun initData() {
        initEvent()
    }

    private fun initEvent() {
        // Observes with this fragment as lifecycle owner, then reloads 50 ms after each event in
        // lifecycleScope, so a pending reload is cancelled once the fragment is destroyed.
        LiveEventBus.get().with("UPDATE", UpdateEvent::class.java).observe(this) {
            lifecycleScope.launch {
                delay(50)
                initMsgCenterData()
            }
        }
    }

    private fun initMsgCenter() {
        LastAdapter(mListData, BR.item)
            .map<MsgIconData, LayoutMsgCenterEventBinding>(R.layout.layout_msg_center_event) {
                onClick {
                    // adapterPosition is NO_POSITION (-1) while a row is being removed or laid
                    // out, and indexing mListData with -1 would throw.
                    if (it.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                    go2MsgDetailActivity(mListData[it.adapterPosition])
                }
            }
            .into(shimmer_recycler_view.apply {
                layoutManager = LinearLayoutManager(mActivity)
                addItemDecoration(RecycleViewDivider(AppContext, LinearLayoutManager.VERTICAL))
            })

        // 展示shimmer动画
        shimmer_recycler_view.showShimmerAdapter()

        // The first load is posted 120 ms after the shimmer starts rather than run at once, and
        // only if the refresh layout exists.
        mRefreshLayout?.let {
            shimmer_recycler_view.postDelayed({ onRefresh(it) }, 120)
        }
    }

    private fun initMsgCenterData() {
        // Each call observes the LiveData that updateMsgCenterData returns, and its result reaches
        // mListObserver.
        mMsgViewModel.updateMsgCenterData(titles, types, icons).observe(this, mListObserver)
    }

    /**
     * 跳转至消息详情页
     */
    private fun go2MsgDetailActivity(msgEventModel: MsgIconData) {
        activity?.let {
            // Started on the host activity with request code 911, so the result goes to the
            // activity's onActivityResult, not this fragment's.
            it.startActivityForResult(
                Intent(
                    it.applicationContext, HomeActivity::class.java
                ).run {
                    // HomeActivity reads these three extras: a fixed "MSG_TYPE" marker plus the
                    // tapped entry's title and msgCode.
                    putExtra("TYPE", "MSG_TYPE")
                    putExtra("MSG_NAME", msgEventModel.title)
                    putExtra("MSG_CODE", msgEventModel.msgCode)
                    this
                },
                911
            )
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh, the posted first load and bus events all end here, so they share one
        // reload path.
        initMsgCenterData()
    }

    override fun dismissLoading() {
        // Hides only the shimmer; an active pull-to-refresh is ended by mListObserver instead.
        shimmer_recycler_view.hideShimmerAdapter()
    }

    override fun update() {
    }

}
