/*
 * Shows shift groups, each row with its name, scheduled headcount and time range, and a nested
 * list of that shift's users. Tapping a row's header shows or hides the nested list and switches
 * the arrow icon. Every bind creates a new PbItemUserAdapter for the nested list and passes it the
 * same OnUserItemClickListener, so user taps reach the caller given at construction. The caller
 * replaces the data through addPbItemDataList.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.PbItemBody
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider

class PbItemAdapter(val mCtx: Context, val listener: OnUserItemClickListener) :
    RecyclerView.Adapter<PbItemAdapter.PbHolder>() {

    private val mList by lazy { ArrayList<PbItemBody.DataBean.DataListBean>() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PbHolder {
        return PbHolder(LayoutInflater.from(mCtx).inflate(R.layout.layout_pb_item, parent, false))
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: PbHolder, position: Int) {
        val bean = mList[position]

        holder.title?.text = bean.shiftName
        holder.content?.text = "(已排班${bean.scheduledPeople}人)"

        // Visibility of the nested list is the only expand state. The arrow icon is set from it on
        // each tap.
        holder.llt?.setOnClickListener {
            if (holder.recyclerView?.visibility == View.VISIBLE) {
                holder.pic?.setImageResource(R.mipmap.arrows_right)
                holder.recyclerView?.visibility = View.GONE
            } else {
                holder.pic?.setImageResource(R.mipmap.arrows_down)
                holder.recyclerView?.visibility = View.VISIBLE
            }
        }

        holder.time?.apply {
            val start = DateUtils.getFormatDate(bean.attendStartTime)
            val end = DateUtils.getFormatDate(bean.attendEndTime)
            // Start and end are joined with a hyphen, for example "08:00-17:00" if DateUtils
            // returns that form.
            text = String.format("$start-$end")
        }

        // A new layout manager and animator are set on every bind. This replaces those from an
        // earlier binding of the same holder.
        holder.recyclerView?.layoutManager = LinearLayoutManager(mCtx)
        holder.recyclerView?.itemAnimator = DefaultItemAnimator()
        // Holders are rebound on recycling; add the divider only once
        if (holder.recyclerView?.itemDecorationCount == 0) {
            holder.recyclerView?.addItemDecoration(
                RecycleViewDivider(
                    mCtx,
                    LinearLayoutManager.VERTICAL,
                    1,
                    Color.parseColor("#ff999999")
                )
            )
        }
        // A new nested adapter is created each time the row is bound, built on that row's
        // userList.
        holder.recyclerView?.adapter = PbItemUserAdapter(mCtx, bean.userList, listener)

    }

    /**
     * Clears and refills the list, then redraws every row, so an empty list leaves no rows.
     */
    fun addPbItemDataList(list: List<PbItemBody.DataBean.DataListBean>) {
        mList.clear()
        mList.addAll(list)
        this.notifyDataSetChanged()
    }

    inner class PbHolder(view: View) : RecyclerView.ViewHolder(view) {

        var title: TextView? = itemView.findViewById(R.id.pb_item_title)
        var content: TextView? = itemView.findViewById(R.id.pb_item_content)
        var time: TextView? = itemView.findViewById(R.id.pb_item_time)
        var pic: ImageView? = itemView.findViewById(R.id.pb_item_arrows)
        var recyclerView: RecyclerView? = itemView.findViewById(R.id.pb_item_recycler)
        var llt: LinearLayout? = itemView.findViewById(R.id.pb_item_top_llt)

    }

    /**
     * Passed down to each nested PbItemUserAdapter. It receives the user id and name of a tapped
     * user.
     */
    interface OnUserItemClickListener {
        fun onItemClickListener(userId: String, userName: String)
    }
}
