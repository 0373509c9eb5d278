// Stand-ins for the map SDK's views and camera (com.amap.api.maps): MapView and TextureMapView hold an AMap and
// draw nothing (the SDK's renderer is native); CameraUpdateFactory makes the camera moves an AMap applies;
// UiSettings keeps the control switches; CoordinateConverter keeps the coordinate system it converts from.
package com.amap.api.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val map = AMap()

    init {
        setBackgroundColor(0xFFE3EAF2.toInt())
    }

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onResume() {}

    fun onPause() {}

    fun onSaveInstanceState(outState: Bundle) {}

    fun onDestroy() = map.destroy()
}

class TextureMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MapView(context, attrs)

class UiSettings {
    var isMyLocationButtonEnabled = true
    var isScaleControlsEnabled = true
    var isZoomControlsEnabled = true
}

class CameraUpdate internal constructor(private val move: (CameraPosition) -> CameraPosition) {
    fun applyTo(position: CameraPosition) = move(position)
}

object CameraUpdateFactory {
    @JvmStatic
    fun zoomTo(zoom: Float) = CameraUpdate { CameraPosition(it.target, zoom) }

    @JvmStatic
    fun changeLatLng(latLng: LatLng?) = CameraUpdate { CameraPosition(latLng, it.zoom) }

    // Centres the camera on the bounds; the padding only matters to the renderer.
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate {
        CameraPosition(
            LatLng(
                (bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2
            ), it.zoom
        )
    }
}

class CoordinateConverter(context: Context?) {
    enum class CoordType { GPS }

    var coordType: CoordType? = null
        private set

    fun from(type: CoordType): CoordinateConverter = apply { coordType = type }
}
