/*
 * Shows a paged list of messages for one type, which is passed in as a fragment argument. initData
 * stores the type on the view model, runs a first refresh and wires both date labels to one shared
 * range dialog. getListData then loads the current page with the chosen range into the inherited
 * list observer. A bus observer, added in initData and removed in onDestroyView, reloads when a
 * state event names this type. Tapping a row marks it, uploads the state, refreshes and opens a
 * detail screen chosen by the row's type id.
 */
package com.unicom.yuhetian.ui.main.frags

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseListMVFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.LayoutMsgEventBinding
import com.unicom.yuhetian.event.MsgStateEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.main.model.MsgEventModel
import com.unicom.yuhetian.ui.main.model.MsgEventViewMode
import com.unicom.yuhetian.ui.others.HomeActivity
import com.unicom.yuhetian.ui.others.acts.DcDetailActivity
import com.unicom.yuhetian.ui.others.acts.QjWorkDetailActivity
import com.unicom.yuhetian.ui.others.acts.UserDetailActivity
import com.unicom.yuhetian.ui.others.acts.ZyycDetailActivity
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.date.DoubleTimeSelectDialog
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MsgFragment : BaseListMVFragment<MsgEventModel>() {

    /**
     * Built on the first open and reused after that. Its finish callback keeps the activity
     * captured during that first call.
     */
    private var mDoubleTimeSelectDialog: DoubleTimeSelectDialog? = null
    private var mType: String = ""
    /**
     * Both bounds stay null until a range is picked, so getListData sends null for both. Picking
     * 2021-03-05 to 2021-03-07 sets them to 20210305000000 and 20210307235959.
     */
    private var defaultWeekBegin: String? = null
    private var defaultWeekEnd: String? = null
    override fun getViewModel(): BaseViewModel = mMsgEventViewMode

    companion object {
        /**
         * initData reads the type only from these arguments. Without them, mType stays empty, no
         * first refresh runs and the date labels get no listeners.
         */
        fun newInstance(type: String): MsgFragment {
            val args = Bundle()
            val fragment = MsgFragment()
            args.putString(KEY, type)
            fragment.arguments = args
            return fragment
        }

        const val KEY = "key"
    }

    override fun initView() {
        super.initView()
        val topBarLlt = requireView().findViewById<LinearLayout>(R.id.msg_top_llt)
        topBarLlt.visibility = View.VISIBLE
    }

    override fun initData() {

        arguments?.let {
            // A missing key gives a null String?. Calling toString on it yields the text "null",
            // not an empty string.
            mType = it.getString(KEY).toString()
            // Assigned before onRefresh below, so the view model already holds the type when
            // loading starts.
            mMsgEventViewMode.type = mType
            val mRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            onRefresh(mRefreshLayout)


            requireView().findViewById<AppCompatTextView>(R.id.msg_top_start_date).setOnClickListener {
                showTimeSelectDialog()
            }

            requireView().findViewById<AppCompatTextView>(R.id.msg_top_end_date).setOnClickListener {
                showTimeSelectDialog()
            }
        }

        // Runs outside the arguments block, so the observer is registered even when no type was
        // given.
        initStarEvent()
    }


    /**
     * Resolved on first use. The getViewModel override above returns this same instance to the
     * base class.
     */
    private val mMsgEventViewMode: MsgEventViewMode by lazy { getViewModel(MsgEventViewMode::class) }

    // Reloads the list when the message state of this fragment's type changes
    private val msgStateObserver = Observer<MsgStateEvent> {

        Log.e("YHT", "LiveEventBus = $mType MsgStateEvent = ${it.type}")

        // Events for other types are ignored. Each matching event calls uploadMsgState again and
        // adds a new observer to the LiveData it returns.
        if (mType == it.type) {
            activity?.let { activity ->
                mMsgEventViewMode.uploadMsgState(activity, mType).observe(this, Observer {
                    if (it) {
                        Log.e("YHT", "LiveEventBus = onRefresh")
                        val mRefreshLayout =
                            activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                        onRefresh(mRefreshLayout)
                    }
                })
            }
        }
    }


    override fun initRecyclerView() {

        val type =
            Type<LayoutMsgEventBinding>(R.layout.layout_msg_event)
                .onClick {
                    // A click can arrive when the holder has no adapter position, for example
                    // during a layout change. This guard keeps the lookup in mListData from using
                    // -1.
                    if (it.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                    go2MsgDetailActivity(mListData[it.adapterPosition] as MsgEventModel)
                }
        // Each item is bound to the layout's item variable. MsgEventModel is the only class
        // mapped, and every row uses LayoutMsgEventBinding.
        val adapter = LastAdapter(mListData, BR.item)
            .map(MsgEventModel::class.java, type)

        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        adapter.into(mRecyclerView)
    }

    override fun getListData() {
        // mPage comes from the base class. The range bounds are whatever the dialog last set, or
        // null.
        mMsgEventViewMode.getDataList(mPage, defaultWeekBegin, defaultWeekEnd).observe(this, mListObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // observeForever is not tied to a lifecycle. Without this removal the bus would keep
        // delivering events to this fragment after its view is gone.
        LiveEventBus.get().with("msg_state", MsgStateEvent::class.java).removeObserver(msgStateObserver)
    }

    private fun initStarEvent() {
        LiveEventBus.get().with("msg_state", MsgStateEvent::class.java)
            .observeForever(msgStateObserver)

    }

    private fun showTimeSelectDialog() {
        activity?.let { it ->
            if (mDoubleTimeSelectDialog == null) {
                mDoubleTimeSelectDialog =
                    DoubleTimeSelectDialog(it, "2020-01-01", DateUtils.getCurrentDateStr(), "2030-12-31")

                mDoubleTimeSelectDialog?.setOnDateSelectFinished { startTime, endTime ->
                    defaultWeekBegin = startTime.replace("-", "") + "000000"
                    defaultWeekEnd = endTime.replace("-", "") + "235959"

                    it.findViewById<AppCompatTextView>(R.id.msg_top_start_date).text = startTime
                    it.findViewById<AppCompatTextView>(R.id.msg_top_end_date).text = endTime
                    // A new range restarts the list from a refresh, so the next getListData uses
                    // the new bounds.
                    onRefresh(it.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))
                }
            }

            val isDateDialogShow = mDoubleTimeSelectDialog?.isShowing
            // isShowing is null only when the dialog is null. The dialog is shown only when it is
            // not already visible, so tapping the second label while it is open does nothing.
            if (isDateDialogShow != null && !isDateDialogShow) {
                mDoubleTimeSelectDialog?.recoverButtonState()
                mDoubleTimeSelectDialog?.show()
            }
        }
    }

    private fun go2MsgDetailActivity(msgEventModel: MsgEventModel) {

        Log.e("YHT", "MsgEventModel = $msgEventModel")

        // The loading state stays until the inner LiveData emits. stopLoading runs whether that
        // emission is true or false.
        startLoading()

        // The order is: mark this item by its id, then upload the state for this tab, then refresh
        // on success, then navigate. Navigation sits inside the inner observer, so it runs each
        // time that LiveData emits.
        mMsgEventViewMode.uploadMsgIdState(msgEventModel.id.toString()).observe(this, Observer { _ ->

            activity?.let { activity ->

                mMsgEventViewMode.uploadMsgState(activity, mType)
                    .observe(this, Observer { bool ->
                        when (bool) {
                            true -> {
                                Log.e("YHT", "LiveEventBus = onRefresh")
                                val mRefreshLayout =
                                    activity.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                                onRefresh(mRefreshLayout)
                            }
                        }

                        stopLoading()

                        // description must be a JSON object with an id field. org.json throws
                        // JSONException if the text is not JSON or the field is absent.
                        val id = JSONObject(msgEventModel.description).getString("id")

                        // Codes 01, 02 and 03 open their detail screens with the JSON id and
                        // request code 97; 01 also passes "Y". Code 04 opens the user screen
                        // instead. Any other code, such as 05, opens HomeActivity with 120, "TZXQ"
                        // and the message's own id.
                        when (msgEventModel.typeId) {
                            "01" -> {
                                activity.go2ActivityFrByData(
                                    QjWorkDetailActivity::class.java,
                                    97, id.toString(), "Y"
                                )
                            }
                            "02" -> {
                                activity.go2ActivityFrByData(
                                    DcDetailActivity::class.java,
                                    97, id.toString()
                                )
                            }
                            "03" -> {
                                activity.go2ActivityFrByData(
                                    ZyycDetailActivity::class.java,
                                    97, id.toString()
                                )
                            }
                            "04" -> {

                                // This branch uses the model's userId, not the id from
                                // description. It is sent under the extra key user_id.
                                activity.startActivityForResult(
                                    Intent(mActivity, UserDetailActivity::class.java)
                                        .putExtra("user_id", msgEventModel.userId), 97
                                )

                            }
                            else -> {
                                activity.go2ActivityFrByData(
                                    HomeActivity::class.java,
                                    120, "TZXQ", msgEventModel.id.toString()
                                )
                            }
                        }

                    })
            }
        })
    }

}
