/*
 * Binds approval records into the rows of a vertical status timeline. Each row shows the
 * approver's initial, name, remark and state text, a state drawable on the middle line view, and
 * connector views above and below. Which connectors are visible depends on the row's position, and
 * their color comes from the record's state through TypeUtils. addWorkStateLists replaces the
 * whole list and redraws every row.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.LeaveLogDetailBody.DataBean.ExamineListBean
import com.unicom.yuhetian.utils.TypeUtils

/**
 *
 * @Description:    圆点状态
 */
class WorkStateAdapter(val mCtx: Context) : RecyclerView.Adapter<WorkStateAdapter.StateHolder>() {

    private val mList by lazy { ArrayList<ExamineListBean>() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateHolder {
        return StateHolder(LayoutInflater.from(mCtx).inflate(R.layout.layout_work_state, parent, false))
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: StateHolder, position: Int) {
        val bean = mList[position]
        // Both connectors are made visible again first, because holders are recycled and an
        // earlier bind may have hidden one.
        holder.line1?.visibility = View.VISIBLE
        holder.line3?.visibility = View.VISIBLE
        // A single record has no neighbours, so both of its connectors are hidden.
        if (itemCount == 1) {
            //one
            holder.line1?.visibility = View.INVISIBLE
            holder.line3?.visibility = View.INVISIBLE
        } else {
            //head tail mid
            when (position) {
                0 -> {
                    //head
                    holder.line1?.visibility = View.INVISIBLE
                    holder.line3?.setBackgroundColor(TypeUtils.changeNumToQjStateColor(bean.state))
                }
                itemCount - 1 -> {
                    //tail
                    holder.line3?.visibility = View.INVISIBLE
                    holder.line1?.setBackgroundColor(TypeUtils.changeNumToQjStateColor(bean.state))
                }
                else -> {
                    //mid
                    holder.line1?.setBackgroundColor(TypeUtils.changeNumToQjStateColor(bean.state))
                    holder.line3?.setBackgroundColor(TypeUtils.changeNumToQjStateColor(bean.state))
                }
            }
        }
        holder.pic?.text = bean.userName.substring(0, 1)
        holder.name?.text = bean.userName
        holder.reason?.text = bean.remark?.toString() ?: ""
        holder.type?.text = TypeUtils.changeNumToQjState(bean.state)
        // The drawable is set only when TypeUtils returns one for this state; otherwise the line2
        // background stays as it was.
        TypeUtils.changeNumToQjStateDrawable(bean.state)?.run {
            holder.line2?.setBackgroundDrawable(this)
        }
    }

    fun addWorkStateLists(list: List<ExamineListBean>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    inner class StateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView? = itemView.findViewById(R.id.state_name)
        var reason: TextView? = itemView.findViewById(R.id.state_reason)
        var type: TextView? = itemView.findViewById(R.id.state_type)
        var pic: TextView? = itemView.findViewById(R.id.state_pic)

        var line1: View? = itemView.findViewById(R.id.state_line_1)
        var line2: View? = itemView.findViewById(R.id.state_line_2)
        var line3: View? = itemView.findViewById(R.id.state_line_3)
    }

}
