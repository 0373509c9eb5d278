/*
 * Shows DataListBean records in a RecyclerView, one row per record inflated from
 * layout_zyyc_heard_item, and passes a tapped row's illegalId to the listener. Callers fill the
 * rows with addDataList, which appends or replaces, or empty them with clearDataList. Both edit
 * the same backing list and then trigger a full rebind.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.IllegalBody.DataBean.DataListBean

class ZyycItemAdapter(val mCtx: Context, val listener: OnZyycItemClickListener) : RecyclerView.Adapter<ZyycItemAdapter.ItemHolder>() {

    /**
     * The adapter owns this list, and binding reads it by position. Change it only through
     * addDataList or clearDataList, which notify the RecyclerView.
     */
    private val mLists: ArrayList<DataListBean> by lazy { ArrayList<DataListBean>() }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: TextView? = itemView?.findViewById(R.id.heard_item_one)
        var name: TextView? = itemView?.findViewById(R.id.heard_item_two)
        var bc: TextView? = itemView?.findViewById(R.id.heard_item_three)
        var type: TextView? = itemView?.findViewById(R.id.heard_item_four)
        var llt: LinearLayout? = itemView?.findViewById(R.id.heard_item_llt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(LayoutInflater.from(mCtx).inflate(R.layout.layout_zyyc_heard_item, parent, false))
    }

    override fun getItemCount(): Int {
        return mLists.size
    }

    /**
     * The background and name colour are set on every bind because recycled holders keep whatever
     * was last applied.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val dataListBean = mLists[position]
        holder.llt?.setBackgroundColor(Color.parseColor("#FFF3F6F9"))
        holder.date?.text = dataListBean.createTime
        holder.name?.text = dataListBean.name
        holder.name?.setTextColor(Color.RED)
        holder.bc?.text = dataListBean.shiftName
        holder.type?.text = dataListBean.illegalTypeName
        // The lambda captures this row's bean, so a tap reports the illegalId of the record bound
        // at that moment.
        holder.itemView.setOnClickListener { listener.onItemClick(dataListBean.illegalId) }
    }


    interface OnZyycItemClickListener {
        fun onItemClick(illegalId: String)
    }

    /**
     * With isClear true the contents are replaced, so 10 rows plus a list of 5 gives 5 rows; with
     * false it gives 15. Every row is redrawn either way.
     */
    fun addDataList(list: List<DataListBean>, isClear: Boolean) {
        if (isClear) {
            mLists.clear()
        }
        mLists.addAll(list)
        notifyDataSetChanged()
    }

    fun clearDataList() {
        mLists.clear()
        notifyDataSetChanged()
    }

}
