// Stand-ins for the location SDK (com.amap.api.location). Location is a device service, so AMapLocationClient
// reports the position kept in the "amap_location" settings of the app (keys latitude, longitude, address, as
// strings), every interval ms unless once-only; without that setting each fix carries error code 12.
package com.amap.api.location

import android.content.Context
import android.os.Handler
import android.os.Looper

class AMapLocation(provider: String) : android.location.Location(provider) {
    var errorCode = 0
    var errorInfo = "success"
    var locationType = 0
    var address: String? = null
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var street: String? = null
    var streetNum: String? = null
    var cityCode: String? = null
    var adCode: String? = null
}

class AMapLocationClientOption {
    enum class AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    var locationMode = AMapLocationMode.Hight_Accuracy
    var isNeedAddress = true
    var isOnceLocation = false
    var isWifiActiveScan = true
    var isMockEnable = false
    var interval = 2000L
}

class AMapLocationClient(context: Context?) {

    private val context = context?.applicationContext
    private val handler = Handler(Looper.getMainLooper())
    private var listener: AMapLocationListener? = null
    private var option = AMapLocationClientOption()

    private val report = object : Runnable {
        override fun run() {
            listener?.onLocationChanged(readLocation())
            if (!option.isOnceLocation) handler.postDelayed(this, option.interval)
        }
    }

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    fun setLocationOption(option: AMapLocationClientOption) {
        this.option = option
    }

    fun startLocation() {
        handler.removeCallbacks(report)
        handler.post(report)
    }

    fun stopLocation() = handler.removeCallbacks(report)

    fun onDestroy() {
        stopLocation()
        listener = null
    }

    private fun readLocation() = AMapLocation("gps").apply {
        val settings = context?.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
        val lat = settings?.getString("latitude", null)?.toDoubleOrNull()
        val lng = settings?.getString("longitude", null)?.toDoubleOrNull()
        if (lat == null || lng == null) {
            errorCode = 12
            errorInfo = "no position in the $SETTINGS settings"
            return@apply
        }
        latitude = lat
        longitude = lng
        // The accuracy is fixed at 10 m in this stub, unlike the SDK, which reports the accuracy
        // measured for each fix.
        accuracy = 10f
        time = System.currentTimeMillis()
        locationType = 1
        if (option.isNeedAddress) address = settings?.getString("address", "")
    }

    companion object {
        const val SETTINGS = "amap_location"
    }
}
