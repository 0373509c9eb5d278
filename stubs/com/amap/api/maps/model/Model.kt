// Stand-ins for the map SDK's model classes (com.amap.api.maps.model): points, bounds, camera position, the options
// of markers, polylines and polygons and the overlays an AMap keeps from them, the my-location style and bitmap
// descriptors (a drawable resource id).
package com.amap.api.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

data class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    /** The smallest bounds that take in every included point. */
    class Builder {
        private val points = ArrayList<LatLng>()

        fun include(point: LatLng) = apply { points.add(point) }

        fun build() = LatLngBounds(
            LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
            LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
        )
    }
}

data class CameraPosition(@JvmField val target: LatLng?, @JvmField val zoom: Float)

class BitmapDescriptor(val resourceId: Int)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromResource(resourceId: Int) = BitmapDescriptor(resourceId)
}

class MarkerOptions {
    internal var latLng: LatLng? = null
    internal var text: String? = null
    internal var descriptor: BitmapDescriptor? = null
    internal var isFlat = false
    internal var isDraggable = false

    fun position(position: LatLng) = apply { latLng = position }
    fun title(title: String?) = apply { text = title }
    fun icon(icon: BitmapDescriptor?) = apply { descriptor = icon }
    fun setFlat(flat: Boolean) = apply { isFlat = flat }
    fun draggable(draggable: Boolean) = apply { isDraggable = draggable }
}

class Marker(options: MarkerOptions) {
    var position: LatLng? = options.latLng
    var icon: BitmapDescriptor? = options.descriptor
    val title: String? = options.text
    val isFlat = options.isFlat
    val isDraggable = options.isDraggable
}

class PolylineOptions {
    internal val latLngs = ArrayList<LatLng>()
    internal var isDotted = false
    internal var lineWidth = 10f
    internal var lineColor = 0xFF000000.toInt()

    fun addAll(points: Iterable<LatLng>) = apply { latLngs.addAll(points) }
    fun setDottedLine(dotted: Boolean) = apply { isDotted = dotted }
    fun width(width: Float) = apply { lineWidth = width }
    fun color(color: Int) = apply { lineColor = color }
}

class Polyline(options: PolylineOptions, private val owner: MutableList<Polyline>) {
    val points: List<LatLng> = ArrayList(options.latLngs)
    val isDottedLine = options.isDotted
    val width = options.lineWidth
    val color = options.lineColor

    fun remove() {
        owner.remove(this)
    }
}

class PolygonOptions {
    internal val latLngs = ArrayList<LatLng>()
    internal var lineWidth = 10f
    internal var lineColor = 0xFF000000.toInt()
    internal var fill = 0xFF000000.toInt()

    fun addAll(points: Iterable<LatLng>) = apply { latLngs.addAll(points) }
    fun strokeWidth(width: Float) = apply { lineWidth = width }
    fun strokeColor(color: Int) = apply { lineColor = color }
    fun fillColor(color: Int) = apply { fill = color }
}

class Polygon(options: PolygonOptions, private val owner: MutableList<Polygon>) {
    val points: List<LatLng> = ArrayList(options.latLngs)
    val strokeWidth = options.lineWidth
    val strokeColor = options.lineColor
    val fillColor = options.fill

    fun remove() {
        owner.remove(this)
    }
}

class MyLocationStyle {
    var interval = 1000L
        private set
    var isShowMyLocation = true
        private set
    var strokeColor = 0
        private set
    var radiusFillColor = 0
        private set
    var strokeWidth = 1f
        private set

    fun interval(interval: Long) = apply { this.interval = interval }
    fun showMyLocation(show: Boolean) = apply { isShowMyLocation = show }
    fun strokeColor(color: Int) = apply { strokeColor = color }
    fun radiusFillColor(color: Int) = apply { radiusFillColor = color }
    fun strokeWidth(width: Float) = apply { strokeWidth = width }
}
