/*
 * Shows a selectable list of stations, each with a name and an optional count badge, and reports
 * clicks and selection changes to an OnStationClickListener. The caller loads rows with addData,
 * moves the selection with updateData or checkNextData, and changes badge counts with
 * changePositionData. The two selection methods rewrite isCheck on the shared model objects and
 * rebind every row. The private isUpdate flag links these calls to onBindViewHolder: a checked row
 * calls onUpdateStation while binding unless the last change was a count-only update.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.model.StationModel
import com.unicom.yuhetian.ui.others.model.TopSmoothScroller

/**
 * 岗位的Adapter
 */
class StationRecyclerAdapter(
    val mContext: Context,
    val listener: OnStationClickListener
) :
    RecyclerView.Adapter<StationRecyclerAdapter.LeftHolder>() {

    /**
     * Holds references to the caller's StationModel objects, so the isCheck and num changes made
     * here are also seen by the caller.
     */
    private val mList: ArrayList<StationModel> by lazy { ArrayList() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_text_item_pop, parent, false)
        return LeftHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: LeftHolder, position: Int) {
        val stationListBean = mList[position]
        if (holder.mText != null) {
            val mTextPop = holder.mTextPop
            holder.mText!!.text = stationListBean.stationName
            // A count of 0 hides the badge; any other value, e.g. 3, shows it as "3".
            if (stationListBean.num != 0) {
                mTextPop?.visibility = View.VISIBLE
                mTextPop?.text = stationListBean.num.toString()
            } else {
                mTextPop?.visibility = View.GONE
            }
            if (stationListBean.isCheck) {
                holder.mText!!.setBackgroundResource(R.drawable.shape_red_rect_fill2)
                holder.mText!!.setTextColor(Color.WHITE)
                mTextPop?.setBackgroundResource(R.drawable.shape_write_circular_fill)
                mTextPop?.setTextColor(Color.parseColor("#ff0000"))
                //非数量刷新时 通知监听者更新岗位
                if (!isUpdate) {
                    // This fires on every bind of a checked row while isUpdate is false, not only
                    // once per selection change.
                    listener.onUpdateStation(stationListBean)
                }
            } else {
                // Holders are reused, so the unchecked branch must restore the white background
                // and dark text, or a recycled row would keep the red checked style.
                mTextPop?.setBackgroundResource(R.drawable.shape_red_circular_fill)
                mTextPop?.setTextColor(Color.WHITE)
                holder.mText!!.setBackgroundColor(Color.WHITE)
                holder.mText!!.setTextColor(Color.parseColor("#333333"))
            }
        }
        // The position is the one captured at bind time. Clearing isUpdate lets the next rebind of
        // the checked row notify the listener again.
        holder.itemView.setOnClickListener {
            isUpdate = false
            listener.onStationClick(position, stationListBean)
        }
    }

    fun addData(list: List<StationModel>, recyclerView: RecyclerView) {
        isUpdate = false
        mList.clear()
        mList.addAll(list)
        // A cache as large as the list keeps every created row view, so rows scrolled back into
        // view may be reattached without rebinding.
        recyclerView.setItemViewCacheSize(list.size)
        notifyDataSetChanged()
    }

    /**
     * Only changePositionData sets this to true; every other mutator and a row click reset it to
     * false.
     */
    private var isUpdate = false
    /**
     * 岗位点击选中时调用该方法
     */
    fun updateData(stationModel: StationModel) {
        isUpdate = false
        val newList = ArrayList<StationModel>()
        for (model in mList) {
            // Rows are matched by stationId, so no row is checked if none match, and every row
            // sharing that id is checked.
            model.isCheck = (model.stationId == stationModel.stationId)
            newList.add(model)
        }
        mList.clear()
        mList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * 选择下一个岗位
     */
    fun checkNextData(position: Int, recyclerView: RecyclerView) {
        // With 5 rows, position 4 returns and leaves the selection unchanged, while position 2
        // checks the row at index 3.
        if (position == itemCount - 1) {
            return
        }
        isUpdate = false
        val newList = ArrayList<StationModel>()
        for ((index, item) in mList.withIndex()) {
            item.isCheck = index == (position + 1)
            newList.add(item)
        }
        mList.clear()
        mList.addAll(newList)
        notifyDataSetChanged()
        //滚动到指定位置
        val topSmoothScroller = TopSmoothScroller(mContext)
        topSmoothScroller.targetPosition = position
        // Nothing scrolls if the RecyclerView has no layout manager.
        recyclerView.layoutManager?.startSmoothScroll(topSmoothScroller)
    }

    fun clearData() {
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * 修改某个位置 卡片数量
     */
    fun changePositionData(position: Int, num: Int) {
        if (position < mList.size) {
            // Marks this rebind as count-only, so the checked row's bind does not call
            // onUpdateStation; the flag stays true until another mutator or a click resets it.
            isUpdate = true
            val stationListBean = mList[position]
            stationListBean.num = num
            notifyItemChanged(position)
        }
    }

    /**
     * Both views are nullable; when the layout_text id is missing, binding skips all text and
     * style work, but the click listener is still set.
     */
    inner class LeftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mText: TextView? = null
        var mTextPop: TextView? = null

        init {
            mText = itemView.findViewById(R.id.layout_text)
            mTextPop = itemView.findViewById(R.id.layout_text_pop)
        }
    }

    interface OnStationClickListener {

        //岗位点击
        fun onStationClick(position: Int, model: StationModel)
        //岗位有变化，需更新UI
        fun onUpdateStation(model: StationModel)
    }
}
