/*
 * Declares one callback taking a MyScrollView plus new and previous x and y values.
 */
package com.unicom.yuhetian.utils.recycler

interface ScrollViewListener {

    fun onScrollChanged(scrollView: MyScrollView?, x: Int, y: Int, oldx: Int, oldy: Int)

}
