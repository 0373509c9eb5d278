/*
 * Shows a list of date strings, trimming each for display and, when the state flag is set,
 * highlighting the row whose string ends with the current day string from DateUtils.
 * addPbItemDataList replaces the data and the flag together, then rebinds every row.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.utils.DateUtils

class UserPbDateAdapter(val mCtx:Context) :RecyclerView.Adapter<UserPbDateAdapter.PbHolder>() {

    private val mList:ArrayList<String> by lazy { ArrayList() }

    private var mIsState:Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PbHolder {
        val view = LayoutInflater.from(mCtx).inflate(R.layout.layout_user_pb_date_item, parent, false)
        return PbHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: PbHolder, position: Int) {
        val bean = mList[position]
        // Each string needs at least four characters; e.g. "abcd12" is shown as "12".
        holder.title?.text = bean.substring(4,bean.length)
        // Recycled holders may still carry the highlight, so each bind first restores the
        // background captured when the holder was made.
        holder.title?.background = holder.defaultBg
        //判断获取当前时间 与 指定时间是否相同
        if (mIsState) {
            val currentDay = DateUtils.getCurrentDayStr()
            // The match is by suffix, so today's day string must form the end of the item string;
            // a null day string means no row is highlighted.
            if (currentDay != null && bean.endsWith(currentDay)) {
                holder.title?.background = ColorDrawable(Color.parseColor("#FFFFE2E2"))
            }
        }
    }

    inner class PbHolder(itemView:View) :RecyclerView.ViewHolder(itemView) {
        var title:TextView? = null

        init {
            title = itemView.findViewById(R.id.user_pb_date_name)
        }

        /**
         * Property initializers and init blocks run in declaration order, so title is already
         * looked up when this captures its original background.
         */
        val defaultBg: Drawable? = title?.background
    }

    fun addPbItemDataList(recyclerView:RecyclerView,list: List<String>,mIsState:Boolean) {
        this.mIsState = mIsState
        // A cache as large as the list keeps every created row view.
        recyclerView.setItemViewCacheSize(list.size)
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }
}
