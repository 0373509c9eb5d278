/*
 * Horizontal scroll view that forwards every scroll position change to one registered listener
 * after the base class handles it, so another view can mirror the offset.
 */
package com.unicom.yuhetian.utils.recycler

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * 可监听滚动位置的横向滚动视图，用于让两处内容同步滚动
 */
class MyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    /**
     * Holds one listener at most; setting another replaces it, and while none is set, scrolling
     * notifies nothing.
     */
    private var scrollViewListener: ScrollViewListener? = null

    fun setScrollViewListener(listener: ScrollViewListener) {
        scrollViewListener = listener
    }

    override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        scrollViewListener?.onScrollChanged(this, x, y, oldx, oldy)
    }
}
