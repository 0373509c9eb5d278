// Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreator (com.scwang.smartrefresh.layout.api): makes the header of
// every layout that has none of its own.
package com.scwang.smartrefresh.layout.api

import android.content.Context

fun interface DefaultRefreshHeaderCreator {
    fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader
}
