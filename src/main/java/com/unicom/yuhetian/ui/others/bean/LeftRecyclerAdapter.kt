/*
 * Lists stations by name in rows inflated from layout_text_item, adding a state suffix unless the
 * state is null or "N". The adapter keeps the caller's list instance rather than a copy, and
 * addLeftData clears and refills that same instance before redrawing.
 */
package com.unicom.yuhetian.ui.others.bean

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.StationBody.DataBean.StationListBean

class LeftRecyclerAdapter(val mContext: Context, val mList: MutableList<StationListBean>) : RecyclerView.Adapter<LeftRecyclerAdapter.LeftHolder>() {

    inner class LeftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mText: TextView? = itemView?.findViewById(R.id.layout_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftHolder {
        return LeftHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_text_item, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: LeftHolder, position: Int) {
        val stationListBean = mList[position]

        // Null and "N" show the bare name, "S" and "D" each get their own suffix, and any other
        // state value falls through to a generic suffix.
        if (stationListBean.stationState == null || stationListBean.stationState == "N") {
            holder.mText?.text = stationListBean.stationName
        } else if (stationListBean.stationState == "S") {
            holder.mText?.text = stationListBean.stationName + "( 已解绑 )"
        } else if (stationListBean.stationState == "D") {
            holder.mText?.text = stationListBean.stationName + "( 已删除 )"
        } else {
            holder.mText?.text = stationListBean.stationName + "( 不可用 )"
        }
    }

    /**
     * The contents are replaced in place, so the list the caller passed to the constructor changes
     * as well.
     */
    fun addLeftData(list: List<StationListBean>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

}
