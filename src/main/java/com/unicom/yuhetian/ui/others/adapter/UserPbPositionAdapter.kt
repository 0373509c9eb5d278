/*
 * Shows one row per date work entry, each row holding one inflated child line per work shift that
 * lists the names of that shift's stations. When the state flag is set, the row whose dateDay ends
 * with the current day string is highlighted. Each bind clears and rebuilds the children, so a row
 * shows only its current entry. addPbItemDataList replaces the data and the flag together, then
 * rebinds.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.UserPbStationBody
import com.unicom.yuhetian.utils.DateUtils

class UserPbPositionAdapter(val mCtx:Context) :RecyclerView.Adapter<UserPbPositionAdapter.PbHolder>() {

    private val mList:ArrayList<UserPbStationBody.DataBean.DateWorkListBean> by lazy { ArrayList() }

    private var mIsState:Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PbHolder {
        val view = LayoutInflater.from(mCtx).inflate(R.layout.layout_user_pb_position_item, parent, false)
        return PbHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: PbHolder, position: Int) {
        val bean = mList[position]
        // Without the user_pb_position_llt container nothing can be drawn, so binding stops.
        if (holder.root == null) return
        //判断获取当前时间 与 指定时间是否相同
        holder.root?.background = holder.defaultBg
        if (mIsState) {
            val currentDay = DateUtils.getCurrentDayStr()
            if (currentDay != null && bean.dateDay.endsWith(currentDay)) {
                holder.root?.background = ColorDrawable(Color.parseColor("#FFFFE2E2"))
            }
        }
        val root = holder.root
        // A recycled holder still contains the previous entry's shift lines; without this they
        // would pile up on each bind.
        root?.removeAllViews()
        for (childItem in bean.workShiftList) {
            // Inflating with a null parent drops the child layout's root layout_ attributes, so
            // addView gives it default LinearLayout parameters.
            val childView = LayoutInflater.from(mCtx).inflate(R.layout.layout_user_pb_position_item_child, null)
            // A shift with a null or empty station list shows "-".
            when (childItem.stationList.isNullOrEmpty()) {
                true -> {
                    childView.findViewById<TextView>(R.id.user_pb_name).text = "-"
                }
                false -> {
                    val newList = ArrayList<String>()
                    for (item in childItem.stationList) {
                        newList.add(item.name)
                    }
                    // ArrayList.toString joins the names in brackets, e.g. stations A and B show
                    // "[A, B]".
                    childView.findViewById<TextView>(R.id.user_pb_name).text =
                        newList.toString()
                }
            }
            root?.addView(childView)
        }
    }

    inner class PbHolder(itemView:View) : RecyclerView.ViewHolder(itemView) {
        var root:LinearLayout? = null
        var defaultBg: Drawable? = null
        init {
            root = itemView.findViewById(R.id.user_pb_position_llt)
            // Captured once at holder creation, so it is the layout's own background, not a
            // highlight.
            defaultBg = root?.background
        }
    }

    fun addPbItemDataList(
        recyclerView: RecyclerView,
        list: List<UserPbStationBody.DataBean.DateWorkListBean>,
        mIsState: Boolean
    ) {
        // A cache as large as the list keeps every created row view.
        recyclerView.setItemViewCacheSize(list.size)
        this.mIsState = mIsState
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }
}
