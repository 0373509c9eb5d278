// Stand-in for LastAdapter's LayoutHandler (com.github.nitrico.lastadapter): picks an item's layout by item and position.
package com.github.nitrico.lastadapter

interface LayoutHandler {
    fun getItemLayout(item: Any, position: Int): Int
}
