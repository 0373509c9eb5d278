/*
 * Draws the same letter-group headers for UserListVoBean lists: a 28dp top inset on each group's
 * first item, filled with a background bar and the group letter. Text size here scales with
 * density only, so it ignores the user's font size setting.
 */
package com.unicom.yuhetian.utils.side

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.unicom.yuhetian.ui.others.body.UserListBody

/**
 * 人员列表的首字母分组标题: 每组第一项上方画出该组字母
 */
class TitleItemDecoration2(
    context: Context,
    private val mData: List<UserListBody.DataBean.UserListVoBean>
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val mTitleHeight = (28 * density).toInt()
    private val mBgPaint = Paint().apply { color = Color.parseColor("#FFF3F6F9") }
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF999999")
        textSize = 14 * density
    }

    /**
     * Positions outside mData, including -1, never count as group starts, and mData must stay in
     * adapter order for the letters to line up.
     */
    private fun isGroupFirst(position: Int) =
        position in mData.indices && (position == 0 || mData[position].letters != mData[position - 1].letters)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isGroupFirst(parent.getChildAdapterPosition(view))) outRect.set(0, mTitleHeight, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (isGroupFirst(position)) {
                val bottom = child.top.toFloat()
                c.drawRect(parent.paddingLeft.toFloat(), bottom - mTitleHeight, (parent.width - parent.paddingRight).toFloat(), bottom, mBgPaint)
                // The baseline is half of the leftover height above the bar's bottom. For example,
                // an 84px bar with 42px text puts it 21px up.
                c.drawText(mData[position].letters, parent.paddingLeft + 16 * density, bottom - (mTitleHeight - mTextPaint.textSize) / 2, mTextPaint)
            }
        }
    }
}
