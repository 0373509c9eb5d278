/*
 * Shows a RecyclerView list of shift entries, each with a checkbox title, a clock-in window, an
 * attendance type and a collapsible detail section. Check state lives in map, keyed by adapter
 * position rather than in the views, and each bind writes it back to the recycled checkbox. With
 * singer true at most one row is checked, and a check rebuilds the list. Otherwise each row keeps
 * its own state and every change is reported to listener. Rows are loaded through addDataList so
 * map and mList stay aligned, and getCheckBeans reads the checked rows back out of map.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.ShiftListBody
import com.unicom.yuhetian.utils.DateUtils

class BanCiAdapter(val mCtx: Context, val listener: OnDataClickListener, val singer: Boolean) :
        RecyclerView.Adapter<BanCiAdapter.BanCHolder>() {
    private val mList: ArrayList<ShiftListBody.DataBean.ShiftListBean> by lazy { ArrayList<ShiftListBody.DataBean.ShiftListBean>() }
    private val map: HashMap<Int, Boolean> by lazy { hashMapOf<Int, Boolean>() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BanCHolder =
            BanCHolder(LayoutInflater.from(mCtx).inflate(R.layout.layout_bc_item, parent, false))

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: BanCHolder, position: Int) {
        val bean = mList[position]
        // Shift type O gets an overtime suffix after the name.
        holder.box?.text = if (bean.shiftType == "O") "${bean.name}(加班)" else bean.name
        holder.content1?.text = "打卡时间\t:\t${DateUtils.getFormatDate(bean.onTime)}\t一\t${DateUtils.getFormatDate(bean.offTime)}"
        // Attend type N shows as regular clock-in; any other value, null included, shows as
        // flexible hours.
        holder.content2?.text = "考勤类型\t:\t${if (bean.attendType == "N") "普通打卡" else "弹性工时"}"
        // Tapping the header toggles the detail section and swaps the arrow. Only the view holds
        // this state, so a recycled holder keeps whatever its last row showed.
        holder.llt1?.setOnClickListener {
            if (holder.llt2?.visibility == View.VISIBLE) {
                holder.imageView?.setImageResource(R.mipmap.arrows_right)
                holder.llt2?.visibility = View.GONE
            } else {
                holder.imageView?.setImageResource(R.mipmap.arrows_down)
                holder.llt2?.visibility = View.VISIBLE
            }
        }
        if (singer) {
            holder.box?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Clearing before inserting keeps at most one key. For example, checking row 3
                    // while row 1 is checked leaves {3=true}, and the refresh rebinds row 1
                    // unchecked.
                    map.clear()
                    map[position] = true
                } else {
                    map.remove(position)
                }
                if (!onBind) notifyDataSetChanged()
            }
            onBind = true
            holder.box?.isChecked = map.containsKey(position)
            onBind = false
        } else {
            holder.box?.setOnCheckedChangeListener { _, isChecked ->
                map[position] = isChecked
                listener.onDataChecked(isChecked)
            }
            // Positions not yet in map default to unchecked, so the non-null read below holds.
            if (map[position] == null) map[position] = false
            holder.box?.isChecked = map[position]!!
        }
    }

    fun addDataList(mLists: List<ShiftListBody.DataBean.ShiftListBean>) {
        // New data drops the existing selection; in multi mode every new row starts unchecked.
        map.clear()
        if (!singer) initMap(mLists)
        mList.clear()
        mList.addAll(mLists)
        notifyDataSetChanged()
    }

    private fun initMap(list: List<ShiftListBody.DataBean.ShiftListBean>?) {
        list?.apply {
            (0 until this.size).forEach {
                map[it] = false
            }
        }
    }

    fun getCheckBeans(): List<ShiftListBody.DataBean.ShiftListBean> {
        val checkList = ArrayList<ShiftListBody.DataBean.ShiftListBean>()
        for ((itemPosition, itemType) in map) {
            // Keys are positions into mList; they stay valid because addDataList clears map
            // whenever it replaces the list.
            if (itemType) checkList.add(mList[itemPosition])
        }
        return checkList
    }

    fun setAllChecked() {
        // Only existing keys change. In multi mode that is every row; in single mode it is at most
        // the one checked row.
        for (mutableEntry in map.keys) {
            map[mutableEntry] = true
        }
        notifyDataSetChanged()
    }

    fun clearAllChecked() {
        for (mutableEntry in map.keys) {
            map[mutableEntry] = false
        }
        notifyDataSetChanged()
    }

    // Set while binding restores the check state, so the listener does not refresh the list
    private var onBind: Boolean = false

    inner class BanCHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var box: CheckBox? = itemView.findViewById(R.id.bc_item_name)
        var content1: TextView? = itemView.findViewById(R.id.bc_item_content_1)
        var content2: TextView? = itemView.findViewById(R.id.bc_item_content_2)
        var imageView: ImageView? = itemView.findViewById(R.id.bc_item_arrows)
        var llt1: LinearLayout? = itemView.findViewById(R.id.bc_item_top_llt)
        var llt2: LinearLayout? = itemView.findViewById(R.id.bc_item_content_llt)
    }

    interface OnDataClickListener {
        fun onDataChecked(state: Boolean)
    }
}
