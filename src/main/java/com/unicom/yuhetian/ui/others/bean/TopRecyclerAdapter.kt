/*
 * Renders MonthShiftBody date entries as one text row each, inflated from layout_text_item_top.
 * The list is private and changes only through addData, which replaces it, or clearData, which
 * empties it. Both call notifyDataSetChanged so every visible row is bound again.
 */
package com.unicom.yuhetian.ui.others.bean

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.MonthShiftBody

class TopRecyclerAdapter(val mContext: Context) :
    RecyclerView.Adapter<TopRecyclerAdapter.LeftHolder>() {

    private val mList: ArrayList<MonthShiftBody.DataBean.DataListBean> by lazy {
        ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.layout_text_item_top, parent, false)
        return LeftHolder(view)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: LeftHolder, position: Int) {
        val stationListBean = mList[position]
        // The date needs at least four characters or substring throws; for example abcdefgh is
        // shown as efgh.
        stationListBean.let { itb ->
            holder.mText?.let { it ->
                // Show the date without its first four characters
                it.text = itb.date.substring(4, itb.date.length)
            }
        }
    }

    fun addData(list: List<MonthShiftBody.DataBean.DataListBean>, recyclerView: RecyclerView) {
        mList.clear()
        mList.addAll(list)
        // Keeps one cached item view per entry, so rows scrolled off screen come back without
        // being bound again.
        recyclerView.setItemViewCacheSize(list.size)
        notifyDataSetChanged()
    }

    fun clearData() {
        mList.clear()
        notifyDataSetChanged()
    }

    inner class LeftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mText: TextView? = null

        init {
            mText = itemView.findViewById(R.id.layout_text)
        }
    }

}
