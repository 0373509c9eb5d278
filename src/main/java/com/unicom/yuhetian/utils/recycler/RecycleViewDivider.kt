/*
 * Reserves space after each item in getItemOffsets and paints that space with a solid color in
 * onDraw: below items in a vertical list, to their right in a horizontal one. Orientation uses
 * LinearLayoutManager constants, and any value other than VERTICAL is treated as horizontal.
 */
package com.unicom.yuhetian.utils.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线：VERTICAL 列表在每项下方画横线，HORIZONTAL 列表在每项右侧画竖线
 * @param dividerHeight 线宽（像素）
 * @param dividerColor 线的颜色
 */
class RecycleViewDivider @JvmOverloads constructor(
    context: Context,
    private val orientation: Int,
    private val dividerHeight: Int = 1,
    dividerColor: Int = Color.parseColor("#FFE5E5E5")
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The inset is added after every item, including the last one.
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, dividerHeight)
        else outRect.set(0, 0, dividerHeight, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Adding the margin starts the line where the child's margin box ends, which is where
            // the reserved inset begins.
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                // For example, a child ending at 200px with a 4px bottom margin and a 1px divider
                // gets its line painted from 204 to 205, spanning the width inside the list's
                // padding.
                val top = child.bottom + params.bottomMargin
                c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), (top + dividerHeight).toFloat(), paint)
            } else {
                // A horizontal list mirrors this, painting a strip right of each child's margin
                // that spans the height inside the list's padding.
                val left = child.right + params.rightMargin
                c.drawRect(left.toFloat(), parent.paddingTop.toFloat(),
                    (left + dividerHeight).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
