// Stand-in for SmartRefreshLayout's MaterialHeader (com.scwang.smartrefresh.header): a material spinner header and its colours.
package com.scwang.smartrefresh.header

import android.content.Context
import com.scwang.smartrefresh.layout.api.RefreshHeader

class MaterialHeader(context: Context) : RefreshHeader {
    var colors = IntArray(0)
        private set

    fun setColorSchemeColors(vararg colors: Int): MaterialHeader = apply { this.colors = colors }
}
