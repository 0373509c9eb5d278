/*
 * Shows a list of shift entries, each row with its name, clock-in time range, work area, a state
 * view coloured by shift name, and a header that expands or collapses a second section. The caller
 * fills the list through addPbItemDataList, which replaces the whole data set. Taps on a row's
 * clear button are passed to the OnClearItemClickListener given at construction, along with that
 * row's shift id.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.PbDetailBody
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes

class PbDetailAdapter(val mCtx: Context, val listener: OnClearItemClickListener) : RecyclerView.Adapter<PbDetailAdapter.PbHolder>() {

    /**
     * Created lazily on first access; addPbItemDataList replaces its whole contents.
     */
    private val mList by lazy { ArrayList<PbDetailBody.DataBean.DataListBean>() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PbHolder {
        return PbHolder(LayoutInflater.from(mCtx).inflate(R.layout.layout_pb_detail, parent, false))
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: PbHolder, position: Int) {
        val bean = mList[position]
        holder.title?.text = bean.shiftName
        // Each tap flips the second section between VISIBLE and GONE and swaps the arrow icon to
        // match. The choice depends on the section's visibility at tap time, not on any per-item
        // flag.
        holder.llt?.setOnClickListener {
            holder.llt2.apply {
                (this?.visibility == View.VISIBLE).yes {
                    holder.llt2?.visibility = View.GONE
                    holder.arrows?.setImageResource(R.mipmap.arrows_right)
                }.otherwise {
                    holder.llt2?.visibility = View.VISIBLE
                    holder.arrows?.setImageResource(R.mipmap.arrows_down)
                }
            }


        }
        // Start and end times are both formatted through DateUtils.getFormatDate and placed after
        // a fixed label.
        holder.time?.text = "打卡时间\t\t${DateUtils.getFormatDate(bean.attendStartTime)}\t一\t${DateUtils.getFormatDate(bean.attendEndTime)}"
        holder.area?.text = "作业区域\t\t${bean.regionName}"
        // The shift id is sent as a string, so the listener gets whatever toString of shiftId
        // gives.
        holder.clear?.setOnClickListener { listener.onItemClickListener(bean.shiftId.toString()) }
        holder.pic?.apply {
            // Exactly three literal shift names have their own drawable; any other name, including
            // an empty one, uses the default circular background.
            background = ContextCompat.getDrawable(
                AppContext, when (bean.shiftName) {
                    "早班" -> R.drawable.shape_green_circular_bg
                    "加班" -> R.drawable.shape_red_circular_fill
                    "临时加班" -> R.drawable.shape_orange_circular_fill
                    else -> R.drawable.shape_true_circular_bg
                }
            )
        }
    }

    /**
     * Clears and refills the list, then redraws every row, so an empty list leaves no rows.
     */
    fun addPbItemDataList(list: List<PbDetailBody.DataBean.DataListBean>) {
        mList.clear()
        mList.addAll(list)
        this.notifyDataSetChanged()
    }

    /**
     * Looks up the views once per holder; each field is null if its id is absent, and binding then
     * skips it through the safe calls.
     */
    inner class PbHolder(view: View) : RecyclerView.ViewHolder(view) {

        var title: TextView? = itemView.findViewById(R.id.pb_detail_title)
        var arrows: ImageView? = itemView.findViewById(R.id.pb_detail_arrows)
        var pic: View? = itemView.findViewById(R.id.pb_detail_state_pic)
        var time: TextView? = itemView.findViewById(R.id.pb_detail_time)
        var area: TextView? = itemView.findViewById(R.id.pb_detail_area)
        var clear: ImageButton? = itemView.findViewById(R.id.pb_detail_clear_btn)
        var llt: LinearLayout? = itemView.findViewById(R.id.pb_detail_top_llt)
        var llt2: LinearLayout? = itemView.findViewById(R.id.pb_detail_top_llt2)

    }

    interface OnClearItemClickListener {
        fun onItemClickListener(shiftId: String)
    }
}
