/*
 * Shows one category of schedule records for a department and date as a list, with a header row at
 * the top. lazyLoad takes the department and date from Settings.Account and the category from the
 * fragment arguments, registers event-bus observers, then loads. getListData picks the query for
 * the category and sends the result to mListObserver. Bus events reload the list, switch the
 * department and date, or delete a record and reload. Tapping a row opens LsjbItemDetailActivity
 * with that row's logId and the category.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.LayoutHandler
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseListMVFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.databinding.LayoutLsjbItemBinding
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.event.UserListEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.LsjbItemDetailActivity
import com.unicom.yuhetian.ui.others.body.LsjbItemBody
import com.unicom.yuhetian.utils.TypeUtils
import com.unicom.yuhetian.utils.recycler.ItemHeaderDecoration
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import androidx.lifecycle.Observer
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LsjbItemFragment : BaseListMVFragment<LsjbItemBody.DataBean.DataListBean>() {
    /**
     * Starts from Settings.Account.deptId rather than the argument passed to newInstance, and is
     * replaced whenever a "DEPTID" event arrives.
     */
    private var deptId: String? = null
    private var date: String? = null
    /**
     * Selects the query in getListData and the delete call for "addLsPb" events, and is copied
     * into the header row's scheduleType.
     */
    internal var type: String? = null

    /**
     * Resolved on first use, so the same instance serves the queries, the deletes and
     * getViewModel.
     */
    internal val mUserViewModel: UserViewModel by lazy {
        getViewModel(UserViewModel::class)
    }

    override fun lazyLoad() {
        // With no arguments, the observers are never registered and nothing loads.
        arguments?.run {

            deptId = Settings.Account.deptId
            date = Settings.Account.date
            // A missing key gives null, and toString turns it into the text "null", which matches
            // no branch in getListData, so no request is made.
            type = getString(TYPE).toString()

            // Each observer is bound to this fragment's lifecycle and is registered before the
            // first load.
            initStarEvent()

            mPage = 1
            getListData()
        }
        Log.e("YHT", "lazyLoad = ${type}")
    }

    private fun initStarEvent() {
        LiveEventBus.get()
            .with("UPDATE", UpdateEvent::class.java).observe(this, Observer {
                update()
            })

        LiveEventBus.get()
            .with("DEPTID", UserListEvent::class.java).observe(this, Observer {
                //更新部门和日期
                Log.e("YHT", "UserListEvent = ${it.toString()}")
                // Both values are kept, so later reloads and deletes use the newly chosen
                // department and date.
                deptId = it.deptId
                date = it.date
                update()
            })

        LiveEventBus.get().with("addLsPb").observe(this, Observer {
            type?.let { type ->
                Log.e("YHT", "LiveEventBus = $it type = $type")
                if (it.toString().contains("-")) {
                    // 消息格式：类型-logId
                    val arr = it.toString().split("-")
                    // For a message "A-42", arr[0] is "A" and arr[1] is "42". Any parts after a
                    // second "-" are ignored.
                    val serverId = arr[1]
                    val typeStr = arr[0]
                    val type2 = TypeUtils.changePbTypeToString(typeStr)
                    //添加类型正确
                    Log.e("YHT", "changePbTypeToString = $type2")
                    // Only the fragment whose category matches the converted type deletes the
                    // record, so fragments for other categories ignore the event.
                    if (type2 == type) {
                        when (type) {
                            "开荒" -> {
                                mUserViewModel.deleteReclaim(serverId.toString())
                                    .observe(
                                        this,
                                        Observer {
                                            // Reads the response body as text. A "code" of 200
                                            // shows a success toast and reloads; any other code
                                            // shows the server's "msg".
                                            val json = it.string()
                                            val jsonObject = JSONObject(json)
                                            if (jsonObject.getInt("code") == 200) {
                                                successToast("删除成功")
                                                update()
                                            } else {
                                                warningToast(jsonObject.getString("msg"))
                                            }
                                        })
                            }
                            else -> {
                                // Every category other than "开荒" is deleted through the
                                // temporary-schedule endpoint.
                                mUserViewModel.deleteTempSchedule(serverId.toString())
                                    .observe(
                                        this,
                                        Observer {
                                            val json = it.string()
                                            val jsonObject = JSONObject(json)
                                            if (jsonObject.getInt("code") == 200) {
                                                successToast("删除成功")
                                                update()
                                            } else {
                                                warningToast(jsonObject.getString("msg"))
                                            }
                                        })
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initRecyclerView() {

        // The whole list arrives in one request, so paging is turned off.
        isCanLoadMore = false

        val itemType = Type<LayoutLsjbItemBinding>(R.layout.layout_lsjb_item)
            .onClick {
                // A click can land while the row is being removed or rebound; NO_POSITION then has
                // no matching item.
                if (it.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                // The adapter is bound to mListData itself, so the adapter position indexes the
                // same element.
                val logId = mListData[it.adapterPosition].logId.toString()
                go2MsgDetailActivity(logId, type)
            }

        LastAdapter(mListData, BR.item)
            .map<LsjbItemBody.DataBean.DataListBean>(itemType)
            .handler(
                object : LayoutHandler {
                    // Position 0 always holds the placeholder inserted by addHeardData, so it gets
                    // the header layout and every other position gets the row layout.
                    override fun getItemLayout(
                        item: Any,
                        position: Int
                    ): Int =
                        if (position == 0) R.layout.layout_lsjb_heard_item else R.layout.layout_lsjb_item
                }
            )
            .into(view!!.findViewById<RecyclerView>(R.id.mRecyclerView).apply {
                layoutManager = LinearLayoutManager(mActivity)
                itemAnimator = DefaultItemAnimator()
                addItemDecoration(
                    RecycleViewDivider(
                        AppContext, LinearLayoutManager.VERTICAL, 1
                        , Color.parseColor("#cccccc")
                    )
                )
                addItemDecoration(ItemHeaderDecoration())
            })

    }

    /**
     * Inserts an empty bean at index 0 that carries only the category, so the header row can
     * display it and real records start at index 1.
     */
    override fun addHeardData(list: MutableList<LsjbItemBody.DataBean.DataListBean>) {
        list.add(
            0,
            LsjbItemBody.DataBean.DataListBean().apply {
                scheduleType = type
            })
    }


    /**
     * "开荒" queries the reclaim log. "奖励", "临时任务", "临时加班" and "处罚" query the same overtime list
     * with codes "3", "2", "1" and "6". Any other category sends no request.
     */
    override fun getListData() {
        mPage = 1
        type?.let { type ->
            when (type) {
                "开荒" -> {
                    mUserViewModel.queryReclaimLog(deptId, date).observe(this, mListObserver)
                }
                "奖励" -> {
                    mUserViewModel.queryTempOvertimeList(deptId, date, "3")
                        .observe(this, mListObserver)
                }
                "临时任务" -> {
                    mUserViewModel.queryTempOvertimeList(deptId, date, "2")
                        .observe(this, mListObserver)
                }
                "临时加班" -> {
                    mUserViewModel.queryTempOvertimeList(deptId, date, "1")
                        .observe(this, mListObserver)
                }
                "处罚" -> {
                    mUserViewModel.queryTempOvertimeList(deptId, date, "6")
                        .observe(this, mListObserver)
                }
            }

        }
    }

    override fun initData() {
    }

    override fun getViewModel(): BaseViewModel = mUserViewModel

    private fun go2MsgDetailActivity(logId: String, type: String?) {
        // Passes 195 together with the category and logId to the detail screen.
        activity?.go2ActivityFrByData(LsjbItemDetailActivity::class.java, 195, type, logId)
    }

    /**
     * Resets to the first page before the base class's initViewModelAction runs the reload.
     */
    override fun update() {
        mPage = 1
        initViewModelAction()
    }

    companion object {
        const val KEY = "key"
        /**
         * The key text is "date". newInstance writes both KEY and DATA, but lazyLoad reads only
         * TYPE from the arguments.
         */
        const val DATA = "date"
        const val TYPE = "type"

        fun newInstance(deptId: String?, date: String?, type: String?) =
            LsjbItemFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, deptId)
                    putString(DATA, date)
                    putString(TYPE, type)
                }
            }
    }
}
