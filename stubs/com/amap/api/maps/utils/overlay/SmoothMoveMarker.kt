// Stand-in for the map SDK's SmoothMoveMarker (com.amap.api.maps.utils.overlay): a marker on an AMap that moves along
// its points at an even speed, taking totalDuration seconds for the whole path.
package com.amap.api.maps.utils.overlay

import android.os.Handler
import android.os.Looper
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import kotlin.math.hypot

class SmoothMoveMarker(private val map: AMap?) {

    private val handler = Handler(Looper.getMainLooper())
    private var descriptor: BitmapDescriptor? = null
    private var marker: Marker? = null
    private var elapsed = 0L

    var points: List<LatLng> = emptyList()
        set(value) {
            stopMove()
            field = ArrayList(value)
            elapsed = 0
            marker?.position = field.firstOrNull()
        }

    var totalDuration = 0

    val position: LatLng? get() = marker?.position

    private val step = object : Runnable {
        override fun run() {
            val total = totalDuration * 1000L
            elapsed = minOf(elapsed + FRAME, total)
            marker?.position = positionAt(if (total == 0L) 1.0 else elapsed.toDouble() / total)
            if (elapsed < total) handler.postDelayed(this, FRAME)
        }
    }

    fun setDescriptor(descriptor: BitmapDescriptor) {
        this.descriptor = descriptor
        marker?.icon = descriptor
    }

    fun startSmoothMove() {
        if (points.isEmpty()) return
        if (marker == null) marker = map?.addMarker(MarkerOptions().position(points[0]).icon(descriptor))
        if (elapsed >= totalDuration * 1000L) elapsed = 0
        handler.removeCallbacks(step)
        handler.post(step)
    }

    fun stopMove() = handler.removeCallbacks(step)

    private fun positionAt(fraction: Double): LatLng {
        val lengths = points.zipWithNext { a, b -> hypot(b.latitude - a.latitude, b.longitude - a.longitude) }
        var left = lengths.sum() * fraction
        lengths.forEachIndexed { i, length ->
            if (left <= length && length > 0) {
                val a = points[i]
                val b = points[i + 1]
                val t = left / length
                return LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t)
            }
            left -= length
        }
        return points.last()
    }

    private companion object {
        const val FRAME = 40L
    }
}
