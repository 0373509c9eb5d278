/*
 * Shows the details of one temporary work record picked by the "TYPE" and "DEPTID" intent extras.
 * initView reads TYPE to choose which rows are visible and which adapter the user list gets.
 * initData then loads the record through UserViewModel and fills the text rows. A TYPE of "开荒"
 * loads through queryReclaimDetail; every other type loads through getTempOvertimeDetail. Overtime
 * records then go to querySalaryList, or to querySalaryOtherList for "奖励", which fill whichever
 * adapter initView created. Both methods read TYPE, so the adapter choice and the data path always
 * agree.
 */
package com.unicom.yuhetian.ui.others.acts

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseDataBindVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.ActivityLsjbItemDetailBinding
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.body.ReclaimDetailBody
import com.unicom.yuhetian.ui.others.body.TempOvertimeDetailBody
import com.unicom.yuhetian.ui.others.body.TempSalaryBody
import com.unicom.yuhetian.ui.others.frags.tfrag.TypeUserAdapter
import com.unicom.yuhetian.ui.others.frags.tfrag.TypeUserOtherAdapter
import com.unicom.yuhetian.ui.others.model.SealSalaryModel
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The activity passes itself as the listener argument to both adapter constructors, so it
 * implements both delete-listener interfaces.
 */
class LsjbItemDetailActivity : BaseDataBindVMActivity<ActivityLsjbItemDetailBinding>(),
    TypeUserOtherAdapter.OnItemDeleteListener, TypeUserAdapter.OnItemDeleteClickListener {

    /**
     * Set for every TYPE except "奖励". When it stays null, the ?. call in querySalaryList does
     * nothing.
     */
    private var mAdapter: TypeUserAdapter? = null
    /**
     * Only set for "奖励", and only filled by querySalaryOtherList.
     */
    private var mAdapter2: TypeUserOtherAdapter? = null

    /**
     * Lazy, so the Koin lookup runs on first use, whether from getViewModel() or from initData.
     */
    private val mUserViewModel: UserViewModel by lazy {
        getViewModel<UserViewModel>(UserViewModel::class)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lsjb_item_detail
    }

    /**
     * Hands the base class the same UserViewModel instance that initData queries.
     */
    override fun getViewModel(): BaseViewModel {
        return mUserViewModel
    }

    /**
     * Sets up the list's layout manager, animator and divider first, then picks the adapter and
     * visible rows by TYPE.
     */
    override fun initView() {

        findViewById<TextView>(R.id.lsjb_item_detail_back).setOnClickListener {
            this@LsjbItemDetailActivity.finish()
        }

        findViewById<RecyclerView>(R.id.add_detail_lsjb_user_list).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.add_detail_lsjb_user_list).itemAnimator =
            DefaultItemAnimator()

        findViewById<RecyclerView>(R.id.add_detail_lsjb_user_list).addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL, 1, Color.parseColor("#FFF3F6F9")
            )
        )

        // With no TYPE extra the method returns here, so the list has no adapter and no row
        // visibility changes.
        when (intent.getStringExtra("TYPE") ?: return) {
            "处罚" -> {

                mAdapter = TypeUserAdapter(this, this, false, false, true)
                findViewById<RecyclerView>(R.id.add_detail_lsjb_user_list).adapter = mAdapter
            }
            "开荒" -> {

                //visible
                findViewById<LinearLayout>(R.id.item_detail_lsjb_date_start_today_llt).visibility =
                    View.VISIBLE
                // Only "开荒" shows the daily start and end time rows, because only the reclaim
                // branch of initData fills them.
                findViewById<LinearLayout>(R.id.item_detail_lsjb_date_end_today_llt).visibility =
                    View.VISIBLE
                // For this type the hours row holds hours per day, so its label is changed.
                findViewById<TextView>(R.id.item_detail_lsjb_time_tips).text = "每日时长（小时）"

                mAdapter = TypeUserAdapter(this, this, false)
                findViewById<RecyclerView>(R.id.add_detail_lsjb_user_list).adapter = mAdapter
            }
            "奖励" -> {

                // gone
                findViewById<LinearLayout>(R.id.item_detail_lsjb_date_start_llt).visibility =
                    View.GONE
                // For "奖励" the date and hours rows are hidden. initData still writes to them, but
                // they stay invisible.
                findViewById<LinearLayout>(R.id.item_detail_lsjb_date_end_llt).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.item_detail_lsjb_time_llt).visibility =
                    View.GONE

                // Rows for this type come from querySalaryOtherList as SealSalaryModel items.
                mAdapter2 = TypeUserOtherAdapter(this, this, false)
                findViewById<RecyclerView>(R.id.add_detail_lsjb_user_list).adapter = mAdapter2
            }
            else -> {
                // "处罚" and any other type fall through to the same adapter setup, with different
                // constructor flags.
                mAdapter = TypeUserAdapter(this, this, false)
                findViewById<RecyclerView>(R.id.add_detail_lsjb_user_list).adapter = mAdapter
            }
        }
    }

    /**
     * Needs both extras. If either is missing it returns before any loading or request starts.
     */
    override fun initData() {

        val type = intent.getStringExtra("TYPE") ?: return
        val logId = intent.getStringExtra("DEPTID") ?: return

        Log.e("YHT", "TYPE = ${type} LogId = ${logId}")

        // Each observer below calls stopLoading first, on both success and error, so the indicator
        // is always cleared once a response arrives.
        startLoading()

        findViewById<TextView>(R.id.item_detail_lsjb_type).text = type

        // "开荒" uses a different endpoint and response body. All other types share the overtime
        // detail call.
        if (type == "开荒") {
            mUserViewModel.queryReclaimDetail(logId)
                .observe(this, Observer<ReclaimDetailBody> {
                    stopLoading()

                    //如果 200 进入下面一层数据
                    if (it.code == 200 && it.msg == "success") {

                        // The data is read only after both checks pass: code 200 and msg exactly
                        // "success". Any other response just shows its msg in a toast.
                        val item = it.data

                        // Date-only fields use getFormatDateString, while the time-of-day rows
                        // below use getFormatDate on startTime and endTime.
                        findViewById<TextView>(R.id.item_detail_lsjb_date_start).text =
                            DateUtils.getFormatDateString(item.startDate)
                        findViewById<TextView>(R.id.item_detail_lsjb_date_end).text =
                            DateUtils.getFormatDateString(item.endDate)

                        findViewById<TextView>(R.id.item_detail_lsjb_date_start_today).text =
                            DateUtils.getFormatDate(item.startTime)
                        findViewById<TextView>(R.id.item_detail_lsjb_date_end_today).text =
                            DateUtils.getFormatDate(item.endTime)

                        // The needClock check below shows "否" only when the value is exactly "N".
                        // Any other value, including null, shows "是".
                        findViewById<TextView>(R.id.item_detail_lsjb_time).text =
                            item.workHours.toString()
                        //N 否 Y 是
                        findViewById<TextView>(R.id.item_detail_lsjb_dk).text =
                            (item.needClock == "N").yes { "否" }.otherwise { "是" }
                        findViewById<TextView>(R.id.item_detail_lsjb_reason).text = item.remark

                        // On this branch the name is set directly. The overtime branch sets it
                        // inside the helper methods.
                        findViewById<TextView>(R.id.lsjb_item_detail_name).text = item.userName

                    } else {
                        errorToast(it.msg)
                    }
                })
        } else {
            mUserViewModel.getTempOvertimeDetail(logId)
                .observe(this, Observer<TempOvertimeDetailBody> {

                    stopLoading()

                    //如果 200 进入下面一层数据
                    if (it.code == 200 && it.msg == "success") {

                        val item = it.data

                        // Overtime start and end are shown with date and minute in one row, using
                        // the given pattern.
                        findViewById<TextView>(R.id.item_detail_lsjb_date_start).text =
                            DateUtils.getString2FormatDate(item.startTime, "yyyy-MM-dd HH:mm")
                        findViewById<TextView>(R.id.item_detail_lsjb_date_end).text =
                            DateUtils.getString2FormatDate(item.endTime, "yyyy-MM-dd HH:mm")

                        findViewById<TextView>(R.id.item_detail_lsjb_time).text =
                            item.workHours.toString()
                        //N 否 Y 是
                        findViewById<TextView>(R.id.item_detail_lsjb_dk).text =
                            (item.needClock == "N").yes { "否" }.otherwise { "是" }

                        findViewById<TextView>(R.id.item_detail_lsjb_reason).text = item.remark

                        // "奖励" builds flat SealSalaryModel rows. All other overtime types,
                        // including "处罚", build the nested user and salary shape.
                        when (type) {
                            "奖励" -> {

                                //other
                                querySalaryOtherList(item.userName, item.stationInfoList)
                            }
                            else -> {
                                //join
                                querySalaryList(item)
                            }
                        }

                    } else {
                        // Any failed response only shows a toast, so the rows keep their layout
                        // defaults.
                        errorToast(it.msg)
                    }

                })
        }
    }

    /**
     * join
     *
     */
    fun querySalaryList(bean: TempOvertimeDetailBody.DataBean) {

        // The name is set even when there are no stations.
        findViewById<TextView>(R.id.lsjb_item_detail_name).text = bean.userName

        // With an empty station list nothing is added, and the adapter keeps whatever it already
        // shows.
        bean.stationInfoList.isNotEmpty().yes {

            // Wraps the single user into the nested salary shape TypeUserAdapter takes. For
            // example, two stations give one user row holding two salary entries.
            val resultData = ArrayList<TempSalaryBody.DataBean.UserListBean>()

            val resultItem = TempSalaryBody.DataBean.UserListBean()

            resultItem.userName = bean.userName

            val tempList = ArrayList<TempSalaryBody.DataBean.UserListBean.SalaryListBean>()
            bean.stationInfoList.forEach {
                val item =
                    TempSalaryBody.DataBean.UserListBean.SalaryListBean()
                item.stationName = it.stationName
                item.salary = it.salary
                tempList.add(item)
            }

            resultItem.salaryList = tempList

            resultData.add(resultItem)

            // The second argument is passed as an empty list.
            mAdapter?.addDataList(
                resultData,
                emptyList()
            )
        }

    }

    /**
     * Builds one SealSalaryModel per station, each with the same user, an empty middle field and
     * the salary as text. Station names are not carried over. For example, three stations give
     * three rows for one user.
     */
    fun querySalaryOtherList(
        user: String,
        data: List<TempOvertimeDetailBody.DataBean.StationInfoListBean>
    ) {

        findViewById<TextView>(R.id.lsjb_item_detail_name).text = user

        data.isNotEmpty().yes {
            val resultData = ArrayList<SealSalaryModel>()
            data.forEach {
                resultData.add(SealSalaryModel(user, "", it.salary.toString()))
            }
            // Only non-null when TYPE was "奖励", which is the only path that calls this method.
            mAdapter2?.addDataList(resultData)
        }

    }

    /**
     * Delete taps from TypeUserAdapter have no effect in this activity.
     */
    override fun onDeleteClick(bean: TempSalaryBody.DataBean.UserListBean, position: Int) {

    }

    /**
     * Delete taps from TypeUserOtherAdapter have no effect in this activity.
     */
    override fun onDelete(bean: SealSalaryModel, position: Int) {

    }
}
