/*
 * Shows a list of users, each row with a checkbox, and keeps each row's checked state in a map
 * keyed by adapter position. When singer is true, at most one row stays checked: checking a box
 * clears the map and redraws every row. Otherwise every index has its own flag, and each user
 * toggle is passed to the listener. The onBind flag tells a checkbox change made during binding
 * apart from a real click. addDataList fills the list, and getCheckBeans turns the true flags back
 * into items.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.WorkUserListBody.DataBean

class DcUsersAdapter(
    val mCtx: Context,
    val listener: OnDataClickListener,
    val singer: Boolean
) :
    RecyclerView.Adapter<DcUsersAdapter.BanCHolder>() {

    /**
     * In single mode the map holds only the checked position, if any. In multi mode every list
     * index is present with true or false.
     */
    private val map by lazy { HashMap<Int, Boolean>() }
    private val mList by lazy {
        ArrayList<DataBean>()
    }
    /**
     * Set true only while binding assigns isChecked, so the change listeners skip their callbacks
     * for that assignment.
     */
    private var onBind = false

    interface OnDataClickListener {
        fun onDataChecked(state: Boolean)
    }

    inner class BanCHolder(view: View) : RecyclerView.ViewHolder(view) {
        var content1: TextView? = null
        var content2: TextView? = null
        var box: CheckBox? = null

        init {
            box = view.findViewById(R.id.cb)
            content1 = view.findViewById(R.id.dc_user_name)
            content2 = view.findViewById(R.id.dc_user_shift_name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BanCHolder {
        return BanCHolder(
            LayoutInflater.from(mCtx).inflate(R.layout.layout_dc_users_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mList.count()
    }

    override fun onBindViewHolder(holder: BanCHolder, position: Int) {
        val item = mList[position]
        holder.content1?.text = item.userName
        holder.content2?.text = "(${item.shiftName} \t ${item.stationName ?: "-"})"
        if (singer) {
            // The listener is replaced before isChecked is set, so a recycled holder writes to
            // this row's position rather than to its previous one.
            holder.box?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // If row 3 is checked while row 1 was, only key 3 remains, and the full redraw
                    // binds row 1 as unchecked.
                    map.clear()
                    map[position] = true
                } else {
                    map.remove(position)
                }
                if (!onBind)
                    notifyDataSetChanged()
            }
            onBind = true
            holder.box?.isChecked = map.containsKey(position)
            onBind = false
            return
        }

        holder.box?.setOnCheckedChangeListener { _, isChecked ->
            map[position] = isChecked
            if (!onBind)
                listener.onDataChecked(isChecked)
        }
        // Positions are filled in when the list is added; any missing key is filled on bind.
        if (map[position] == null) {
            map[position] = false
        }
        onBind = true
        holder.box?.isChecked = map[position]!!
        onBind = false
    }


    /**
     * For example, a 4-item list in multi mode yields keys 0..3, all set to false, while single
     * mode starts with nothing checked.
     */
    fun addDataList(mLists: List<DataBean>) {
        if (singer) {
            map?.clear()
        } else {
            // Resets flags by the new list's indices.
            map.clear()
            initMap(mLists)
        }
        this.mList.clear()
        this.mList.addAll(mLists)
        notifyDataSetChanged()
    }

    private fun initMap(list: List<*>?) {
        if (list != null) {
            for (index in list.indices) {
                map[index] = false
            }
        }
    }

    fun getCheckBeans(): List<DataBean> {
        val mList: MutableList<DataBean> = ArrayList()
        // Items come out in the map's iteration order.
        map.entries.forEach {
            if (it.value) {
                mList.add(this.mList[it.key])
            }
        }
        return mList
    }

    /**
     * 全选
     */
    fun setAllChecked() {
        // Only positions already present in the map change, which in single mode is just the
        // checked one.
        for (any in map.keys) {
            map[any] = true
        }
        notifyDataSetChanged()
    }

    /**
     * 全不选
     */
    fun clearAllChecked() {
        for (any in map.keys) {
            map[any] = false
        }
        notifyDataSetChanged()
    }
}
