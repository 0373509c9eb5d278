/*
 * Shows a list of attendance log entries filtered by a state code that initView derives from the
 * "TYPE" intent extra. initView sets that code and the title, then wires up pull-to-refresh, the
 * list and a "KQ" event-bus listener, all of which reload through initData. initData reads mState,
 * so it depends on initView having run first. It sends mState plus the "state", "DEPTID" and
 * "SHIFTID" extras to UserViewModel and puts the returned entries into mListData, which
 * LastAdapter shows. Each row's button opens ModifyKqDetailActivity for that entry's logId, except
 * in state "S", where the button is hidden.
 */
package com.unicom.yuhetian.ui.others.acts

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.LayoutNewKqStateItemChildBinding
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.body.NewKqStateBody
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import org.koin.androidx.viewmodel.ext.android.viewModel

class KqStateDetailActivity : BaseVMActivity() {
    //记录请求到的数据集合
    private val mListData: ObservableArrayList<NewKqStateBody.DataBean.LogDetailListBean> by lazy { ObservableArrayList<NewKqStateBody.DataBean.LogDetailListBean>() }

    //请求状态值
    var mState: String? = null

    //请求出勤状态字段
    private val mViewModel: UserViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_kq_state_detail

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        //初始化状态值
        intent.getStringExtra("TYPE")?.run {
            // A null "TYPE" skips this block, leaving mState null and the title as laid out. Any
            // value not listed falls to else, so "foo" gives "S" with the 正常记录 title. "chidao"
            // gives "L" with 迟到记录.
            when (this) {
                "KUANGGONG" -> {
                    mState = "A"
                    findViewById<TextView>(R.id.new_kq_record_state_back).text = "旷工记录"
                }
                "chidao" -> {
                    mState = "L"
                    findViewById<TextView>(R.id.new_kq_record_state_back).text = "迟到记录"
                }

                "ZAOTUI" -> {
                    mState = "E"
                    findViewById<TextView>(R.id.new_kq_record_state_back).text = "早退记录"
                }
                else -> {
                    mState = "S"
                    findViewById<TextView>(R.id.new_kq_record_state_back).text = "正常记录"
                }
            }
        }

        // The title view also acts as the back button.
        findViewById<TextView>(R.id.new_kq_record_state_back).setOnClickListener { finish() }

        //设置刷新触发事件
        findViewById<SwipeRefreshLayout>(R.id.m_state_mRefreshLayout).setOnRefreshListener { initData() }

        initRecycler()

        // Any event posted under the "KQ" key reloads the list, observed with this activity as
        // lifecycle owner.
        LiveEventBus.get().with("KQ").observe(this, Observer<Any> { initData() })
    }

    private fun initRecycler() {
        val type = Type<LayoutNewKqStateItemChildBinding>(R.layout.layout_new_kq_state_item_child)
            .onBind {
                // mState is set once in initView, so every bound row gets the same visibility.
                if (mState == "S") {
                    it.itemView.findViewById<TextView>(R.id.new_kq_state_item_click).visibility =
                        View.GONE
                }

                // The position is read at click time, not bind time, so it still matches mListData
                // after the list changes. NO_POSITION is skipped because it cannot index the list.
                it.itemView.findViewById<TextView>(R.id.new_kq_state_item_click).setOnClickListener { _ ->
                    if (it.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    //获取数据实体
                    val item = mListData[it.adapterPosition]
                    // The entry's logId is sent as a string, and this activity's own "state" extra
                    // is passed on unchanged.
                    this.go2ActivityFrByData(ModifyKqDetailActivity::class.java, 168,
                        item.logId.toString(),
                        intent.getStringExtra("state"))
                }
            }

        //数据绑定变量 id 为 2
        val recyclerViewType = LastAdapter(mListData, BR.item)
            .map<NewKqStateBody.DataBean.LogDetailListBean>(type)

        findViewById<RecyclerView>(R.id.new_kq_state_recycler).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.new_kq_state_recycler).itemAnimator =
            DefaultItemAnimator()
        // Adds a vertical-list divider of thickness 2 in the given color.
        findViewById<RecyclerView>(R.id.new_kq_state_recycler).addItemDecoration(
            RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL,
                2,
                Color.parseColor("#FFF3F6F9"))
        )
        // Because mListData is an ObservableArrayList, later clear and addAll calls reach the
        // adapter without manual notifies.
        recyclerViewType.into(findViewById<RecyclerView>(R.id.new_kq_state_recycler))
    }

    override fun initData() {
        // The spinner is also shown for loads not started by a pull gesture, such as the "KQ"
        // event.
        findViewById<SwipeRefreshLayout>(R.id.m_state_mRefreshLayout).isRefreshing = true
        // Extras that are absent are passed on as null.
        mViewModel.getAttendLogByState(mState,
            intent.getStringExtra("state"),
            intent.getStringExtra("DEPTID"),
            intent.getStringExtra("SHIFTID")).observe(this, Observer {
            //关闭刷新动画
            findViewById<SwipeRefreshLayout>(R.id.m_state_mRefreshLayout).isRefreshing = false

            // Success needs both code 200 and msg "success". Any other reply only shows a toast,
            // so the previous list and view state stay as they were.
            if (it.code == 200 && it.msg == "success") {
                if (it.data.logDetailList.isNotEmpty()) {
                    //切换状态
                    findViewById<MultiStateView>(R.id.m_state_MultipleStatusView).viewState =
                        MultiStateView.ViewState.CONTENT

                    // Clearing first replaces the old entries rather than appending to them.
                    mListData.clear()
                    mListData.addAll(it.data.logDetailList)
                } else {
                    //空数据提示
                    mListData.clear()
                    findViewById<MultiStateView>(R.id.m_state_MultipleStatusView).viewState =
                        MultiStateView.ViewState.EMPTY
                    // The empty text reuses the title, so a "chidao" screen with no entries shows
                    // 暂无迟到记录.
                    findViewById<MultiStateView>(R.id.m_state_MultipleStatusView).getView(
                        MultiStateView.ViewState.EMPTY)?.findViewById<TextView>(R.id.multi_content)
                        ?.text =
                        "暂无${findViewById<TextView>(R.id.new_kq_record_state_back).text}"
                }
            } else {
                warningToast(it.msg)
            }
        })
    }
}
