/*
 * Gives every grid cell the same right and bottom inset, so the gaps between cells show the list
 * background as dividers.
 */
package com.unicom.yuhetian.utils.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表的间隔：每格右侧和下方留出 spacing 像素，露出列表背景作为分割线
 */
class GridDividerDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The last column and the last row receive the inset as well.
        outRect.set(0, 0, spacing, spacing)
    }
}
