/*
 * Shows department rows with a name, a count and a checkbox, and lets at most one department be
 * checked at a time. A row click reports its position and item through onDeptSelect. A user toggle
 * of the checkbox updates the single-entry map, calls onDeptCheck and redraws all rows so any
 * other row unchecks. addDeptItemData resets the selection, addCheckState selects a row from code,
 * and getDeptItemData reads the selected item back.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.data.db.dept.Dept

class DeptSelectAdapter(val mCtx: Context, val mListener: OnDeptSelectItemListener) :
    RecyclerView.Adapter<DeptSelectAdapter.SelectAdapter>() {

    private var mLists: MutableList<Dept>? = ArrayList()
    /**
     * Holds at most one key, the checked position mapped to true; an empty map means no department
     * is checked.
     */
    private val map by lazy { HashMap<Int, Boolean>() }
    private var onBind = false

    interface OnDeptSelectItemListener {
        fun onDeptCheck(isChecked: Boolean, item: Dept)
        fun onDeptSelect(position: Int, item: Dept)
    }

    inner class SelectAdapter(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox: CheckBox? = null
        var name: TextView? = null
        var arrows: ImageView? = null

        init {
            checkBox = itemView.findViewById(R.id.cb)
            name = itemView.findViewById(R.id.tv_name)
            arrows = itemView.findViewById(R.id.iv_expand)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectAdapter {
        return SelectAdapter(
            LayoutInflater.from(mCtx).inflate(R.layout.layout_dept_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mLists?.size ?: 0
    }

    override fun onBindViewHolder(holder: SelectAdapter, position: Int) {
        mLists?.let {
            val item = it[position] ?: return
            holder.checkBox?.let { check ->
                holder.name?.text = String.format("${item.name}\t(${item.num})")
                holder.itemView.setOnClickListener {
                    mListener.onDeptSelect(position, item)
                }

                // Checking row 2 while row 5 is checked clears the map first, leaving only key 2.
                // The redraw then shows row 5 unchecked.
                check.setOnCheckedChangeListener { v, isChecked ->
                    if (isChecked) {
                        map.clear()
                        map[position] = true
                    } else {
                        map.remove(position)
                    }
                    if (!onBind) {
                        mListener.onDeptCheck(isChecked, item)
                        notifyDataSetChanged()
                    }
                }

                // With onBind set, this assignment neither reports a check to the listener nor
                // requests another redraw from inside binding.
                onBind = true
                check.isChecked = map.containsKey(position)
                onBind = false
            }
        }
    }

    /**
     * 获取当前选中的 item 数据
     */
    fun getDeptItemData(): Dept? {
        // Returns the item at the first position flagged true, or null if none is flagged.
        for (position in map.keys) {
            if (map[position] == true)
                return mLists?.get(position)
        }
        return null
    }

    /**
     * 添加片区信息数据
     */
    fun addDeptItemData(list: List<Dept>) {
        // Cleared first, because a stored position would otherwise point into the new list.
        map.clear()
        mLists?.clear()
        mLists?.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * 设置选中效果
     */
    fun addCheckState(position: Int) {
        // onDeptCheck is not called here, since the redraw sets the box while onBind is true.
        map.clear()
        map[position] = true
        notifyDataSetChanged()
    }
}
