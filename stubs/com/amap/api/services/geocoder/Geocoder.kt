// Stand-ins for the search SDK's reverse geocoding (com.amap.api.services.geocoder). Geocoding is a server, so
// GeocodeSearch answers from this device: the address kept in the "amap_location" settings when the point asked
// lies within the query's radius (metres) of that setting's position, else the point's own coordinates.
package com.amap.api.services.geocoder

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.LatLonPoint

class RegeocodeQuery(val point: LatLonPoint, val radius: Float, val latLonType: String)

class RegeocodeAddress(val formatAddress: String)

class RegeocodeResult(val regeocodeQuery: RegeocodeQuery, val regeocodeAddress: RegeocodeAddress)

class GeocodeResult

class GeocodeSearch(context: Context) {

    interface OnGeocodeSearchListener {
        fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int)
        fun onGeocodeSearched(result: GeocodeResult?, rCode: Int)
    }

    private val context = context.applicationContext
    private var listener: OnGeocodeSearchListener? = null

    fun setOnGeocodeSearchListener(listener: OnGeocodeSearchListener?) {
        this.listener = listener
    }

    fun getFromLocationAsyn(query: RegeocodeQuery) {
        val answer = RegeocodeResult(query, RegeocodeAddress(addressOf(query)))
        Handler(Looper.getMainLooper()).post { listener?.onRegeocodeSearched(answer, 1000) }
    }

    private fun addressOf(query: RegeocodeQuery): String {
        val settings = context.getSharedPreferences("amap_location", Context.MODE_PRIVATE)
        val lat = settings.getString("latitude", null)?.toDoubleOrNull()
        val lng = settings.getString("longitude", null)?.toDoubleOrNull()
        val address = settings.getString("address", null)
        if (lat != null && lng != null && !address.isNullOrEmpty()) {
            val distance = FloatArray(1)
            Location.distanceBetween(lat, lng, query.point.latitude, query.point.longitude, distance)
            if (distance[0] <= query.radius) return address
        }
        return "${query.point.latitude},${query.point.longitude}"
    }

    companion object {
        const val AMAP = "autonavi"
        const val GPS = "gps"
    }
}
