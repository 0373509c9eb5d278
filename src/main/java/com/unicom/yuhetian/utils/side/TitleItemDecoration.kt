/*
 * Adds a 28dp header gap above the first item of each letter group and paints a background and the
 * group's letter into that gap. Group starts come from comparing each item's letters with the
 * previous item's, so data must match the adapter's order and positions.
 */
package com.unicom.yuhetian.utils.side

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.unicom.yuhetian.ui.others.body.SelectPbUserBody

/**
 * 按首字母分组的标题栏：每组第一项上方画出字母
 * @param data 与列表同一份数据，按 letters 排好序
 */
class TitleItemDecoration(context: Context, private val data: List<SelectPbUserBody.DataBean.UserListBean>) :
    RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val titleHeight = (28 * density).toInt()
    private val bgPaint = Paint().apply { color = Color.parseColor("#FFF3F6F9") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF666666")
        textSize = 14 * context.resources.displayMetrics.scaledDensity
    }

    /**
     * Positions outside data, such as -1 for a view with no adapter position, are never group
     * starts, which keeps the data lookups in bounds.
     */
    private fun isGroupStart(position: Int) =
        position in data.indices && (position == 0 || data[position].letters != data[position - 1].letters)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isGroupStart(parent.getChildAdapterPosition(view))) outRect.set(0, titleHeight, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!isGroupStart(position)) continue
            // The header fills the titleHeight strip directly above the child's top margin, which
            // is the space the top inset reserved.
            val bottom = child.top - (child.layoutParams as RecyclerView.LayoutParams).topMargin
            c.drawRect(parent.paddingLeft.toFloat(), (bottom - titleHeight).toFloat(),
                (parent.width - parent.paddingRight).toFloat(), bottom.toFloat(), bgPaint)
            // The baseline sits a third of the header height above its bottom; for example, 28dp
            // at density 3 is 84px, putting it 28px up. The text size follows the user's font
            // scale through scaledDensity.
            c.drawText(data[position].letters, parent.paddingLeft + 16 * density, bottom - titleHeight / 3f, textPaint)
        }
    }
}
