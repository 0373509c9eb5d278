/*
 * Shows one department's shift schedule for a month as a stack of expandable shift panels.
 * initInfoData fetches the shift list, inflates a panel per shift and adds it at once, then fills
 * each panel through two nested queries: the stations for the left list, then the month schedule
 * for the right list. The right adapter's click and long-press callbacks switch the header between
 * copy and clear modes, or open the edit, copy and clear screens with Bundles. Reloads come from
 * the fragment arguments and from the UPDATE and DATE bus events, and lastCount survives reloads
 * so the same panel reopens.
 */
package com.unicom.yuhetian.ui.others.frags.ifrag

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.ChoiseDateActivity
import com.unicom.yuhetian.ui.others.acts.NewPbActivity
import com.unicom.yuhetian.ui.others.bean.LeftRecyclerAdapter
import com.unicom.yuhetian.ui.others.bean.RightRecyclerAdapter
import com.unicom.yuhetian.ui.others.model.PbCheckUserModel
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.TypeUtils
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Relies on BaseVMFragment to call getLayoutRes, initView and initData. All panel views are looked
 * up through the host activity, so this code assumes the fragment's views are reachable from
 * activity.findViewById.
 */
class NewPbFragment : BaseVMFragment() {

    /**
     * Koin-provided view model that runs every query here; getViewModel hands the same instance to
     * the base class.
     */
    private val mViewModel: UserViewModel by viewModel()
    override fun getLayoutRes(): Int {
        return R.layout.fragment_new_pb
    }

    companion object {
        /**
         * Argument keys written by newInstance and read back in initView; DEPTID holds the value
         * passed as the type parameter.
         */
        const val TIME = "TIME"
        const val DEPTID = "DEPTID"
        fun newInstance(type: String, time: String) : NewPbFragment {
            val fragment = NewPbFragment()
            val bundle = Bundle()
            bundle.putString(DEPTID, type)
            bundle.putString(TIME, time)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getViewModel(): BaseViewModel { return mViewModel }
    /**
     * Month text used for every query after its dashes are removed; set from the TIME argument and
     * replaced by each DATE event. The copy and clear Bundles send it unchanged under "DATE".
     */
    var date: String? = null
    /**
     * Loading starts here only when arguments exist; it uses the department id from the arguments,
     * not the one in Settings.
     */
    override fun initView() {
        arguments?.run {
            date = getString(TIME)
            initInfoData(getString(DEPTID))
        }
        activity?.run {
            findViewById<NestedScrollView>(R.id.new_pb_shift_scroll).setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

            }
        }

    }

    /**
     * Both observers are tied to this fragment's lifecycle and reload with
     * Settings.Account.deptId, which can differ from the DEPTID argument used on the first load.
     */
    override fun initData() {
        LiveEventBus.get().with("UPDATE", UpdateEvent::class.java).observe(this,  Observer {
            initInfoData(Settings.Account.deptId)
        })
        // The DATE payload is cast to String, so any other payload type throws here. date is
        // stored before reloading, so the reload uses the new month.
        LiveEventBus.get().with("DATE").observe(this,  Observer {
            date = it as String
            initInfoData(Settings.Account.deptId)
        })
    }


    /**
     * Index of the shift panel last expanded by the user. It starts at 0, so the first panel opens
     * on the first load, and each rebuild reopens the panel with this index.
     */
    private var lastCount: Int = 0

    /**
     * Fetches shifts for deptId and the month in date, then rebuilds the whole panel list. A null
     * date gives a null month to the view model.
     */
    private fun initInfoData(deptId: String?) {
        activity?.let { activity ->
            startLoading()
            // Dashes are stripped, so a date in the form YYYY-MM becomes YYYYMM; the same month
            // string is compared with DateUtils.getCurrentMonthStr when scrolling.
            val month = date?.replace("-", "")
            mViewModel.queryShiftList(deptId, month)
                .observe(this, Observer {
                    (it.code == 200 && it.msg == "success").yes {
                        // Old panels are removed first so that a reload replaces the list instead
                        // of adding to it.
                        activity.findViewById<LinearLayout>(R.id.new_pb_llt).removeAllViews()
                        it.data.shiftList.let { shift ->
                            if (shift.isNotEmpty()) {
                                activity.findViewById<MultiStateView>(R.id.mMultipleStatusView)
                                    .viewState =
                                    MultiStateView.ViewState.CONTENT
                                // Each panel is added to new_pb_llt at its own index right away;
                                // its station and schedule lists are filled later, when the nested
                                // queries answer.
                                it.data.shiftList.onEachIndexed { index, bean ->
                                    //班次item
                                    var wd = LayoutInflater.from(activity)
                                        .inflate(R.layout.layout_new_pb_item, null)
                                    var copy = wd.findViewById<TextView>(R.id.new_pb_shift_copy)
                                    var dateScroll = wd.findViewById<HorizontalScrollView>(R.id.new_pb_shift_date_scroll)
                                    var titleBg = wd.findViewById<LinearLayout>(R.id.new_pb_shift)
                                    var checkClear = wd.findViewById<TextView>(R.id.new_pb_shift_clear)
                                    // Header label built from the shift's on and off times, each
                                    // passed through DateUtils.getFormatDate and wrapped in
                                    // parentheses with tabs.
                                    val time = String.format(
                                        "(\t${DateUtils.getFormatDate(bean.onTime)}-${
                                            DateUtils.getFormatDate(
                                                bean.offTime
                                            )
                                        }\t)"
                                    )
                                    wd.findViewById<TextView>(R.id.new_pb_shift_name).text =
                                        bean.name
                                    wd.findViewById<TextView>(R.id.new_pb_shift_time).text = time
                                    wd.findViewById<TextView>(R.id.new_pb_shift_type).text =
                                        TypeUtils.changeNewPbState(bean.state)
                                    // llt is the collapsible detail area and arrows is its
                                    // indicator; both are captured by the header click handler and
                                    // the reopen step below.
                                    val llt = wd.findViewById<LinearLayout>(R.id.new_pb_info_llt)
                                    val arrows = wd.findViewById<ImageView>(R.id.new_pb_arrows_pic)
                                    //岗位
                                    mViewModel.queryStationByShift(
                                        bean.id.toString(),
                                        month,
                                        deptId,
                                        null
                                    ).observe(activity, Observer { station ->
                                        (station.code == 200 && station.msg == "success").yes {
                                            //岗位列表-------------------------
                                            val left_recycler = wd.findViewById<RecyclerView>(R.id.left_recycler)
                                            // Runs inside the station query's observer, which is
                                            // bound to the activity's lifecycle, not the
                                            // fragment's. The left list is vertical and shows one
                                            // row per station.
                                            left_recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                                            left_recycler.addItemDecoration(RecycleViewDivider(activity, LinearLayoutManager.VERTICAL))
                                            left_recycler.adapter = LeftRecyclerAdapter(activity, station.data.stationList)
                                            //内容-------------------------
                                            mViewModel.queryScheduleByMonthShift(
                                                bean.id.toString(),
                                                deptId,
                                                month
                                            ).observe(activity, Observer { shift ->
                                                (shift.code == 200 && shift.msg == "success").yes {
                                                    // The schedule query starts only after the station
                                                    // query succeeds, so the right list never exists
                                                    // without its station list.
                                                    val data = shift.data
                                                    val dataList = data.dataList
                                                    val right_recycler = wd.findViewById<RecyclerView>(R.id.right_recycler)
                                                    right_recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                                                    right_recycler.addItemDecoration(RecycleViewDivider(activity, LinearLayoutManager.HORIZONTAL))
                                                    // The view cache is sized to the full day count, so
                                                    // scrolled-out day columns are cached rather than
                                                    // rebound.
                                                    right_recycler.setItemViewCacheSize(dataList.size)
                                                    // Station ids are collected in the same order as the
                                                    // left list's stationList and passed to the right
                                                    // adapter.
                                                    val stationIdList = ArrayList<Int>()
                                                    station.data.stationList.onEach {
                                                        stationIdList.add(it.stationId)
                                                    }
                                                    val adapter = RightRecyclerAdapter(activity, dataList, stationIdList, object : RightRecyclerAdapter.OnRightRecyclerItemListener{
                                                        override fun onItemClickListener(adapter: RightRecyclerAdapter, position: Int, isCheck: Boolean, itemCheck: Boolean, date: String, name: String, stationId:String, startDate: String, endDate: String) {
                                                            // isCheck true means the list is in selection mode,
                                                            // so a tap only toggles that cell; otherwise the tap
                                                            // opens the single-day editor.
                                                            if (isCheck) {
                                                                //切换选中状态
                                                                adapter.changePositionDateIsChecked(position, date, stationId, itemCheck)
                                                            } else {
                                                                //点击编辑排班
                                                                val bundle = Bundle()
                                                                // Here date, name and stationId are the tapped
                                                                // cell's values from the callback, not the
                                                                // fragment's month field. The header text joins the
                                                                // shift name with its mapped state.
                                                                bundle.putString("MSG_NAME", bean.name + "(" + TypeUtils.changeNewPbState(bean.state) + ")")
                                                                bundle.putString("DATE", date)
                                                                bundle.putString("user_name", name)
                                                                bundle.putString("state", stationId)
                                                                bundle.putString("START", startDate)
                                                                bundle.putString("end", endDate)
                                                                bundle.putString("BANCIID", bean.id.toString())
                                                                // Opens NewPbActivity through the shared extension,
                                                                // passing code 136 and the shift id along with the
                                                                // Bundle.
                                                                activity.go2ActivityFrByData(NewPbActivity::class.java, 136, bean.id.toString(), bundle)
                                                            }
                                                        }

                                                        // tip true puts the header in clear mode (copy
                                                        // hidden, label "清空"); false enters selection mode
                                                        // (copy shown, label "取消") and selects the pressed
                                                        // date.
                                                        override fun onItemLongClickListener(adapter: RightRecyclerAdapter, date: String, state: Boolean, tip: Boolean) {
                                                            Log.e("YHT","date = "+ date + " state = " + state)
                                                            if (tip) {
                                                                //隐藏复制, 显示清空
                                                                copy.visibility = View.GONE
                                                                checkClear.text = "清空"
                                                            } else {
                                                                copy.visibility = View.VISIBLE
                                                                checkClear.text = "取消"
                                                                // The scroll is posted 10 ms later so it runs after
                                                                // the now-visible copy button has been laid out,
                                                                // which moves the header's date scroller to its
                                                                // right end.
                                                                checkClear.postDelayed({
                                                                    dateScroll.fullScroll(View.FOCUS_RIGHT)
                                                                },10)
                                                                adapter.changeDateIsChecked(date, true)
                                                            }
                                                        }
                                                    })
                                                    right_recycler.adapter = adapter
                                                    // Sends the adapter's current selection to
                                                    // ChoiseDateActivity. Inside this lambda, date is
                                                    // the fragment's month field, because the callback's
                                                    // date parameter is not in scope here.
                                                    copy.setOnClickListener {
                                                        //点击复制按钮
                                                        val map = adapter.getCheckUserMap()
                                                        Log.e("YHT","checkUserMap = " + map.toString())
                                                        val bundle = Bundle().apply {
                                                            putString("BANCICOST", time)
                                                            putString("BANCI", bean.name)
                                                            putString("BANCIID", bean.id.toString())
                                                            putString("DATE", date)
                                                            putString("DEPTID", deptId)
                                                            putString("START", adapter.getStartDate())
                                                            putString("end", adapter.getEndDate())
                                                            // The selected-user map travels as a Serializable
                                                            // wrapper, so the receiver must read it with the
                                                            // same "state" key.
                                                            putSerializable("state", PbCheckUserModel(map))
                                                        }
                                                        // Copy and clear both open ChoiseDateActivity with
                                                        // code 97; only the title text and the presence of
                                                        // the "state" entry tell the two apart.
                                                        activity.go2ActivityFrByData(ChoiseDateActivity::class.java, 97, "复制排班", bundle)
                                                    }
                                                    // The mode is read from the label text, so the text
                                                    // set by the long-press handler and below must match
                                                    // these literals exactly.
                                                    checkClear.setOnClickListener {
                                                        //点击清空或取消
                                                        if (checkClear.text == "清空") {
                                                            //跳转清空排班页面
                                                            val bundle = Bundle().apply {
                                                                // Same keys as the copy Bundle but without "state",
                                                                // because clearing needs no selected users.
                                                                putString("BANCICOST", time)
                                                                putString("BANCI", bean.name)
                                                                putString("BANCIID", bean.id.toString())
                                                                putString("DATE", date)
                                                                putString("DEPTID", deptId)
                                                                putString("START", adapter.getStartDate())
                                                                putString("end", adapter.getEndDate())
                                                            }
                                                            activity.go2ActivityFrByData(ChoiseDateActivity::class.java, 97, "清空排班", bundle)
                                                        } else {
                                                            //点击取消清空显示, 当前列表清空所有选中状态
                                                            adapter.changeDateIsChecked("", false)
                                                            // After clearing every selection, the header returns
                                                            // to clear mode: the copy button is hidden and the
                                                            // label is "清空".
                                                            copy.visibility = View.GONE
                                                            checkClear.text = "清空"
                                                        }
                                                    }
                                                    //绑定班次与班次详情联动的事件
                                                    val shift_name = wd.findViewById<LinearLayout>(R.id.new_pb_shift)
                                                    // Toggles this panel's detail area. Collapsing never
                                                    // changes lastCount, so a reload still reopens the
                                                    // panel that was last expanded.
                                                    shift_name.setOnClickListener {
                                                        if (llt.visibility == View.VISIBLE) {
                                                            arrows.setImageResource(R.mipmap.arrows_top)
                                                            llt.visibility = View.GONE
                                                        } else {
                                                            // Recorded only on expand, so the next rebuild
                                                            // reopens this panel.
                                                            lastCount = index
                                                            arrows.setImageResource(R.mipmap.arrows_down)
                                                            llt.visibility = View.VISIBLE
                                                            // For the current month, the list scrolls to today;
                                                            // for any other month, it scrolls to the first day.
                                                            DateUtils.getCurrentMonthStr()?.let { mm ->
                                                                if (mm != month) {
                                                                    right_recycler.scrollToPosition(0)
                                                                } else {
                                                                    DateUtils.getCurrentDayStr()?.run {
                                                                        // The day text is made 0-based, so day 7 scrolls to
                                                                        // position 6; non-numeric text would throw
                                                                        // NumberFormatException.
                                                                        right_recycler.scrollToPosition(toInt() - 1)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Runs when the schedule response arrives, and
                                                    // repeats the expand steps without a click for the
                                                    // panel whose index matches lastCount.
                                                    if (index == lastCount) {
                                                        //展开上次展开的班次
                                                        arrows.setImageResource(R.mipmap.arrows_down)
                                                        llt.visibility = View.VISIBLE
                                                        DateUtils.getCurrentMonthStr()?.let { mm ->
                                                            if (mm != month) {
                                                                right_recycler.scrollToPosition(0)
                                                            } else {
                                                                DateUtils.getCurrentDayStr()?.run {
                                                                    right_recycler.scrollToPosition(toInt() - 1)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            })
                                        }.otherwise {
                                            // If the station query fails, only a toast is shown;
                                            // the panel stays in place with its header but without
                                            // lists or click handlers.
                                            warningToast(station.msg)
                                        }
                                    })
                                    //添加班次
                                    activity.findViewById<LinearLayout>(R.id.new_pb_llt)
                                        .addView(wd, index)
                                }
                                // Called once every panel has been added, which can come before
                                // the nested station and schedule queries answer.
                                stopLoading()
                            } else {
                                // An empty shift list shows the empty state; the panels removed
                                // above are not rebuilt.
                                stopLoading()
                                activity.findViewById<MultiStateView>(R.id.mMultipleStatusView)
                                    .viewState = MultiStateView.ViewState.EMPTY
                                warningToast("数据为空")
                            }
                        }
                    }.otherwise {
                        // A failed shift query shows the same empty state, with the server's msg
                        // in the toast.
                        stopLoading()
                        activity.findViewById<MultiStateView>(R.id.mMultipleStatusView)
                            .viewState = MultiStateView.ViewState.EMPTY
                        warningToast(it.msg)
                    }
                })
        }
    }
}
