// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout.api): what listeners get to finish a refresh.
package com.scwang.smartrefresh.layout.api

interface RefreshLayout {
    fun finishRefresh(): RefreshLayout
    fun finishLoadMore(): RefreshLayout
    fun autoRefreshAnimationOnly(): Boolean
    fun setEnableLoadMore(enabled: Boolean): RefreshLayout
    fun setEnableHeaderTranslationContent(enabled: Boolean): RefreshLayout
}
