// Stand-in for SmartRefreshLayout's RefreshHeader (com.scwang.smartrefresh.layout.api): the header a layout shows while refreshing.
package com.scwang.smartrefresh.layout.api

interface RefreshHeader
