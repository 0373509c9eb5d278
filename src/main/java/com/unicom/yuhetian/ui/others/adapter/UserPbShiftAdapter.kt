/*
 * Shows a list of plain strings in a RecyclerView, one string per row. addPbItemDataList replaces
 * the whole backing list and triggers a full redraw. onBindViewHolder then writes the string at
 * each position into the row's text view.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.unicom.yuhetian.R

class UserPbShiftAdapter(val mCtx: Context) : RecyclerView.Adapter<UserPbShiftAdapter.PbHolder>() {

    inner class PbHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null

        init {
            title = itemView.findViewById(R.id.user_pb_shift_name)
        }
    }

    /**
     * Owned by the adapter: callers' lists are copied in, not kept, so later changes to them don't
     * show.
     */
    private val mList by lazy { arrayListOf<String>() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PbHolder {
        return PbHolder(
            LayoutInflater.from(mCtx).inflate(
                R.layout.layout_user_pb_item, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: PbHolder, position: Int) {
        val bean = mList[position]
        holder.title?.text = bean
    }

    fun addPbItemDataList(list: List<String>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }
}
