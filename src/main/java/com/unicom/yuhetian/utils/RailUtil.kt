/*
 * Tests whether a map point lies inside a polygon of map points by the even-odd ray-crossing rule,
 * with latitude as y and longitude as x.
 */
package com.unicom.yuhetian.utils

import com.amap.api.maps.model.LatLng

/**
 * 电子围栏: 判断一个点是否落在作业区域多边形内
 */
object RailUtil {
    /**
     * 射线法: 从点向东引一条射线, 与多边形各边相交次数为奇数时点在多边形内
     */
    @JvmStatic
    fun PtInPolygon(point: LatLng?, polygon: List<LatLng>): Boolean {
        if (point == null || polygon.size < 3) return false
        var inside = false
        // j trails i by one and starts at the last vertex, so each pass tests the edge from the
        // previous vertex to vertex i, including the closing edge.
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[j]
            // The first test keeps only edges that straddle the point's latitude. This also skips
            // horizontal edges and the division by zero they would cause.
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude) &&
                point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude
            ) {
                inside = !inside
            }
            j = i
        }
        return inside
    }
}
