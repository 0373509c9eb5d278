/*
 * Shows a chain of departments, each row bound as a title with an arrow, where the last row hides
 * its arrow and uses a different text colour to mark the current level. Callers append a level
 * with addDeptData, replace the chain with addDeptListData, or cut it back with deleteDeptData
 * after a click is reported through OnTopDeptSelectItemListener with the row's position and Dept.
 * Every change rebinds the whole list.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.data.db.dept.Dept

class DeptTopSelectAdapter(
    val mCtx: Context,
    val mListener: OnTopDeptSelectItemListener
) : RecyclerView.Adapter<DeptTopSelectAdapter.TopSelectHolder>() {

    private var mLists: MutableList<Dept>? = mutableListOf()

    inner class TopSelectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView? = null
        var arrows: ImageView? = null

        init {
            title = itemView.findViewById(R.id.top_dept_name)
            arrows = itemView.findViewById(R.id.top_dept_pic)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopSelectHolder {
        val item =
            LayoutInflater.from(mCtx).inflate(R.layout.layout_top_dept_select_item, parent, false)

        return TopSelectHolder(item)
    }

    override fun getItemCount(): Int {
        // Returns 0 only when the list is null, which the shown code never assigns, so this is the
        // list size.
        return if (mLists != null) mLists!!.size else 0
    }

    override fun onBindViewHolder(holder: TopSelectHolder, position: Int) {
        mLists?.get(position)?.let { dept ->
            holder.title?.let { title ->

                if (position == itemCount - 1) {
                    holder.arrows?.visibility = View.GONE
                    title.setTextColor(Color.parseColor("#FF999999"))
                } else {
                    holder.arrows?.visibility = View.VISIBLE
                    title.setTextColor(Color.parseColor("#ff0000"))
                }
                title.text = dept.name
            }

            // The captured position is the one from bind time, which stays correct because every
            // change to the list rebinds all rows.
            holder.itemView.setOnClickListener(
                View.OnClickListener { mListener.onTopDeptSelect(position, dept) }
            )
        }
    }


    fun addDeptData(dept: Dept) {
        // Inserting at itemCount appends, since itemCount equals the list size.
        mLists?.add(itemCount, dept)
        notifyDataSetChanged()
    }

    fun addDeptListData(depts: List<Dept>) {
        mLists?.clear()
        mLists?.addAll(depts)
        notifyDataSetChanged()
    }

    fun clearDeptData() {
        mLists?.let {
            it.clear()
            notifyDataSetChanged()
        }
    }

    fun deleteDeptData(position: Int) {
        mLists?.let {
            // Keeps entries 0 through position: with 5 entries and position 1 the sublist covers
            // indices 2 to 4, so three entries go and 2 remain.
            val subList = it.subList(position + 1, itemCount) //拿出要删除列表的 +1
            it.removeAll(subList)
            notifyDataSetChanged()
        }
    }


    interface OnTopDeptSelectItemListener {
        fun onTopDeptSelect(position: Int, item: Dept)
    }
}
