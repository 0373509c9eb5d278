/*
 * Used by setting targetPosition and passing the scroller to the LayoutManager's
 * startSmoothScroll.
 */
package com.unicom.yuhetian.ui.others.model

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 平滑滚动到目标位置，并让目标项停在列表顶部
 */
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    /**
     * SNAP_TO_START also aligns the target with the leading edge when the list scrolls
     * horizontally.
     */
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}
