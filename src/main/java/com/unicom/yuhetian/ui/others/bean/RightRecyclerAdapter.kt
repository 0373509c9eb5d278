/*
 * Renders one row per date entry of a monthly shift list. Each row shows the date with its first
 * four characters dropped, followed by a horizontal row of cells, one per station id in stationIds
 * order. Each cell starts as "-" and is then filled with the names of the users on shift at that
 * station. The adapter keeps the selection state in checkDate, isCheck, mStationIds and userMaps.
 * changeDateIsChecked and changePositionDateIsChecked update that state and trigger a rebind, and
 * binding reads it to outline cells and decide which clicks reach the listener. Afterwards the
 * listener can read the collected user ids and the date range through the getters.
 */
package com.unicom.yuhetian.ui.others.bean

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.MonthShiftBody

/**
 * addRightData clears and refills mList in place, so the caller's list is changed too.
 */
class RightRecyclerAdapter(
    val mContext: Context,
    val mList: MutableList<MonthShiftBody.DataBean.DataListBean>,
    val stationIds: List<Int>,
    val listener: OnRightRecyclerItemListener
) : RecyclerView.Adapter<RightRecyclerAdapter.LeftHolder>() {

    /**
     * Holds the station ids checked on the checkDate row as strings, so they are compared against
     * stationIds values through toString.
     */
    private val mStationIds: ArrayList<String> by lazy { arrayListOf() }
    /**
     * Maps a station id to the user ids on that station for checkDate. It is filled during
     * binding, only for stations that have not been checked.
     */
    private val userMaps: HashMap<String, List<String>> by lazy {
        hashMapOf()
    }
    private var lastDate = ""
    /**
     * Row-wide selection mode set by changeDateIsChecked; while it is true, cells on rows other
     * than checkDate get no click listener.
     */
    private var isCheck = false
    /**
     * Holds the shortened date of the selected row; an empty value means no row is selected.
     */
    private var checkDate = ""
    /**
     * startDate and endDate are overwritten with the first and last entries' dates on every bind.
     */
    private var startDate = ""
    private var endDate = ""

    inner class LeftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mText: TextView? = itemView.findViewById(R.id.layout_text_top)
        var mLlt: LinearLayout? = itemView.findViewById(R.id.layout_text_llt)
    }

    interface OnRightRecyclerItemListener {
        /**
         * desc: 点击事件
         * @param adapter
         * @param position
         * @param isCheck
         * @param itemCheck
         * @param date
         * @param name
         * @param stationId
         */
        fun onItemClickListener(
            adapter: RightRecyclerAdapter,
            position: Int,
            isCheck: Boolean,
            itemCheck: Boolean,
            date: String,
            name: String,
            stationId: String,
            startDate: String,
            endDate: String
        )

        /**
         * desc: 长按事件
         * @param adapter
         * @param date
         * @param state
         * @param tip
         */
        fun onItemLongClickListener(
            adapter: RightRecyclerAdapter,
            date: String,
            state: Boolean,
            tip: Boolean,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftHolder {
        return LeftHolder(
            LayoutInflater.from(mContext).inflate(R.layout.layout_text_item_right, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: LeftHolder, position: Int) {
        val stationListBean = mList[position]
        // Drops the first four characters, so an eight-character date keeps its last four; a date
        // shorter than four characters throws.
        val substring = stationListBean.date.substring(4, stationListBean.date.length)
        holder.mText?.text = substring
        holder.itemView.setOnLongClickListener {
            listener.onItemLongClickListener(this, substring, isCheck, false)
            // Returning false leaves the long press unconsumed.
            return@setOnLongClickListener false
        }
        // mList is non-empty whenever a position is being bound, so index 0 and itemCount - 1 are
        // both valid.
        startDate = mList[0].date
        endDate = mList[itemCount - 1].date
        holder.mLlt?.apply {
            // Rows are recycled, so cells from a previous bind are removed before rebuilding.
            removeAllViews()
            // Once as many ids have been checked as there are stations, all selection state resets
            // and the listener is called with tip set to true. Only the sizes are compared.
            if (mStationIds.size == stationIds.size) {
                checkDate = ""
                userMaps.clear()
                mStationIds.clear()
                isCheck = false
                listener.onItemLongClickListener(this@RightRecyclerAdapter, substring, false, true)
            }
            // On the selected row, unchecked stations get a red outline and report itemCheck true,
            // while checked ones report false.
            if (!TextUtils.isEmpty(checkDate) && checkDate == substring) {
                stationIds.withIndex().forEach {
                    val view = LayoutInflater.from(mContext).inflate(R.layout.layout_text_item_line, null)
                    val text = view.findViewById<TextView>(R.id.line_text)
                    text.text = "-"
                    var check = false
                    if (!mStationIds.contains(it.value.toString())) {
                        view.setBackgroundResource(R.drawable.shape_red_rect_stoke)
                        check = true
                    }
                    // check is fixed when the cell is built, but isCheck is read when the click
                    // happens.
                    view.setOnClickListener { _ ->
                        listener.onItemClickListener(
                            this@RightRecyclerAdapter,
                            position,
                            isCheck,
                            check,
                            stationListBean.date,
                            "暂无排班",
                            it.value.toString(),
                            startDate,
                            endDate
                        )
                    }
                    // The tag carries the station id so the fill loop below can find this cell by
                    // comparing toString values.
                    view.tag = it.value
                    addView(view, it.index)
                }
            } else {
                stationIds.withIndex().forEach {
                    val view = LayoutInflater.from(mContext).inflate(R.layout.layout_text_item_line, null)
                    val text = view.findViewById<TextView>(R.id.line_text)
                    text.text = "-"
                    if (!isCheck) {
                        view.setOnClickListener { _ ->
                            listener.onItemClickListener(
                                this@RightRecyclerAdapter,
                                position,
                                isCheck,
                                false,
                                stationListBean.date,
                                "暂无排班",
                                it.value.toString(),
                                startDate,
                                endDate
                            )
                        }
                    }
                    view.tag = it.value
                    addView(view, it.index)
                }
            }
            // Each station entry scans every cell for a matching tag, so the cost is stations
            // times cells.
            if (stationListBean.stationList.isNotEmpty()) {
                stationListBean.stationList.withIndex().forEach { it2 ->
                    val childCount = this.childCount
                    for (i in 0 until childCount) {
                        val view = this.getChildAt(i)
                        if (view.tag.toString() == it2.value.stationId.toString()) {
                            Log.e(
                                "YHT",
                                "checkDate = $checkDate substring = $substring stationId = ${it2.value.stationId}"
                            )
                            // User ids are collected only on the selected row, for unchecked
                            // stations that have users; stations with empty user lists get no
                            // entry.
                            if (!TextUtils.isEmpty(checkDate) && checkDate == substring && !mStationIds.contains(it2.value.stationId.toString())) {
                                if (it2.value.userList.isNotEmpty()) {
                                    userMaps[it2.value.stationId] =
                                        it2.value.userList.map { it.userId }
                                }
                            }
                            // A non-empty list shows in list form, so the users A and B display as
                            // "[A, B]".
                            val userNames = when {
                                it2.value.userList.isNotEmpty() -> it2.value.userList.map { it.userName }
                                    .toString()
                                else -> "-"
                            }
                            val text = view.findViewById<TextView>(R.id.line_text)
                            text.text = userNames
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the live map, which the next bind or selection change alters.
     */
    fun getCheckUserMap(): HashMap<String, List<String>> = userMaps

    fun getStartDate(): String = startDate

    fun getEndDate(): String = endDate

    /**
     * desc: 改变item点击状态
     * @param position
     * @param date
     * @param stationId
     * @param isCheck
     */
    fun changePositionDateIsChecked(position: Int, date: String, stationId: String, isCheck: Boolean) {
        // Trims the date the same way binding does, so the date passed in must be the full form.
        checkDate = date.substring(4, date.length)
        // Checking a station drops its collected user ids; unchecking it lets the next bind
        // collect them again.
        when (isCheck) {
            true -> {
                userMaps.remove(stationId)
                mStationIds.add(stationId)
            }
            else -> mStationIds.remove(stationId)
        }
        notifyItemChanged(position)
    }

    /**
     * desc: 改变item横向点击状态
     * @param date
     * @param state
     */
    fun changeDateIsChecked(date: String, state: Boolean) {
        // Stored as given without trimming, so it matches a row only when passed in the shortened
        // form that binding compares against.
        checkDate = date
        isCheck = state
        userMaps.clear()
        when (isCheck) {
            true -> {}
            else -> {
                // Leaving row mode clears the checked stations; entering it keeps them.
                mStationIds.clear()
            }
        }
        // Every row is rebound because isCheck changes the click listeners on all rows.
        notifyDataSetChanged()
    }

    /**
     * desc: 设置右侧数据
     * @param list
     */
    fun addRightData(list: List<MonthShiftBody.DataBean.DataListBean>) {
        // Replaces the contents of the shared mList; the rebind also recomputes startDate and
        // endDate.
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }
}
