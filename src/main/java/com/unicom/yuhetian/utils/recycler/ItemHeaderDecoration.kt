/*
 * Draws a copy of adapter item 0 over the top of the list whenever that item has scrolled off,
 * reusing one cached view holder.
 */
package com.unicom.yuhetian.utils.recycler

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 首行是表头的列表：表头滚出屏幕后仍画在列表顶端
 */
class ItemHeaderDecoration : RecyclerView.ItemDecoration() {

    private var mHeader: RecyclerView.ViewHolder? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val first = parent.getChildAt(0) ?: return
        // 表头还在屏幕上时不用另画
        if (adapter.itemCount == 0 || parent.getChildAdapterPosition(first) <= 0) return
        // The holder is created on first use with item 0's view type and is kept. It is rebound on
        // every frame, so changes to item 0's data show in the copy.
        val header = mHeader ?: adapter.createViewHolder(parent, adapter.getItemViewType(0)).also { mHeader = it }
        adapter.bindViewHolder(header, 0)
        val view = header.itemView
        // The holder is never attached to the list, so it must be measured and laid out by hand,
        // at the list's width and its natural height, before it can draw onto the canvas.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(c)
    }
}
