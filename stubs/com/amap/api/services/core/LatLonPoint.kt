// Stand-in for the search SDK's LatLonPoint (com.amap.api.services.core): a point that a search is asked about.
package com.amap.api.services.core

data class LatLonPoint(var latitude: Double, var longitude: Double)
