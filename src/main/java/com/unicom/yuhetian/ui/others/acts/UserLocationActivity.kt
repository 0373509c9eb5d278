/*
 * Shows a map centred on the device's position and overlays locations passed in the launching
 * intent. onCreate sets up the map view and starts a continuous location client. Each fix arrives
 * in onLocationChanged, which recentres the camera until a target point exists; on the second fix
 * it reads the intent's "BUNDLE" extra to draw markers, polygons and a navigation button. As the
 * map's LocationSource, the activity receives activate and deactivate, and deactivate tears the
 * client down. The map view's lifecycle is driven from the activity's own callbacks.
 */
package com.unicom.yuhetian.ui.others.acts

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolygonOptions
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.showConfirmPopup
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.model.LocationModel
import com.unicom.yuhetian.ui.others.model.UserLocationModel
import com.unicom.yuhetian.utils.LocationDump
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserLocationActivity : BaseVMActivity(), LocationSource, AMapLocationListener {

    private val mUserViewModel by viewModel<UserViewModel>()
    override fun getViewModel(): BaseViewModel = mUserViewModel
    override fun getLayoutId(): Int =R.layout.activity_user_location
    private lateinit var mMapView: TextureMapView
    private var aMap: AMap? = null
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mLocationClient: AMapLocationClient? = null
    /**
     * Latest successful fix. It is kept when a later fix fails, and the navigation button captures
     * it as the route start.
     */
    private var mLastLatLng:LatLng?=null
    /**
     * Target point set by initUserLocation. Once it is non-null, the camera stops following fixes
     * and the locate button jumps here.
     */
    var latLng:LatLng? =null
    // Number of location fixes handled; markers are loaded on the second fix and handling stops after the third
    private var isLocation=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMapView =findViewById(R.id.map)
        // The view must get onCreate with the saved state before its map is read on the next line.
        mMapView.onCreate(savedInstanceState)
        aMap = mMapView.map
        // The built-in locate button and the scale and zoom controls are hidden; the layout's own
        // detail_map_location button takes their place.
        aMap?.let {
            val mUiSettings = it.uiSettings
            mUiSettings.isMyLocationButtonEnabled =false
            mUiSettings.isScaleControlsEnabled=false
            mUiSettings.isZoomControlsEnabled=false
        }
        val myLocationStyle =MyLocationStyle()
        myLocationStyle.interval(2000)
        myLocationStyle.showMyLocation(true)
        // A transparent stroke and fill hide the accuracy circle, leaving only the position icon.
        myLocationStyle.strokeColor(Color.TRANSPARENT)
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)
        myLocationStyle.strokeWidth(1f)
        aMap?.setMyLocationStyle(myLocationStyle)
        aMap?.isMyLocationEnabled = true
        // Registering this activity as the location source makes the map call activate and
        // deactivate on it.
        aMap?.setLocationSource(this)
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(17F))
        initLocationClient()

    }
    private fun initLocationClient() {
        // The loading indicator stays up until the second fix, where stopLoading is called.
        startLoading()

        mLocationClient = AMapLocationClient(applicationContext)
        mLocationClient?.setLocationListener(this)
        val mLocationOption = AMapLocationClientOption()
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        mLocationOption.isNeedAddress = true
        // Updates arrive every 2000 ms and never stop on their own; after the third fix the client
        // keeps running, but onLocationChanged returns at once.
        mLocationOption.isOnceLocation = false
        mLocationOption.isWifiActiveScan = true
        // Mock locations are refused.
        mLocationOption.isMockEnable = false
        mLocationOption.interval = 2000
        mLocationClient?.setLocationOption(mLocationOption)
        mLocationClient?.startLocation()
    }
    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
        // After deactivate the client is null, so this call does nothing and the client is not
        // released twice.
        mLocationClient?.onDestroy()
    }
    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }
    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }
    override fun initView() {
        findViewById<TextView>(R.id.location_back).setOnClickListener {
            finish()
        }
        findViewById<ImageButton>(R.id.detail_map_location).setOnClickListener {
            // Does nothing until initUserLocation has set latLng, then centres there at zoom 18,
            // one step closer than the initial 17.
            latLng?.let {latlng->
                aMap?.moveCamera(CameraUpdateFactory.changeLatLng(latlng))
                aMap?.moveCamera(CameraUpdateFactory.zoomTo(18F))
            }
        }
    }
    override fun initData() {

    }
    /**
     * The map calls this when its location layer is switched off. It stops and releases the
     * client, drops the listener and nulls the field.
     */
    override fun deactivate() {
        mListener =null
        if (null != mLocationClient){
            mLocationClient?.stopLocation()
            mLocationClient?.onDestroy()
        }
        mLocationClient =null
    }
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        // Only stores the map's listener; deactivate clears it.
        mListener =listener
    }
    override fun onLocationChanged(p0: AMapLocation?) {
        p0?.let {
            if (isLocation==3){
                return
            }
            // Trace: calls made while isLocation is 0, 1 and 2 run; the call at 1 (the second fix)
            // loads the intent data; from the fourth call on, isLocation is 3 and the method
            // returns here.
            Log.e("YHT","address = ${it.address}")
            // A failed fix (errorCode != 0) carries 0,0: it neither moves the camera nor becomes
            // the navigation start point.
            if (it.errorCode == 0) mLastLatLng = LatLng(it.latitude,it.longitude)
            Log.e("YHT","mLastLatLng = $mLastLatLng")
            // The camera follows each successful fix only while no target point has been set.
            if (null==latLng && null!=mLastLatLng){
                moveMapTolocation(mLastLatLng)
            }
            if (isLocation==1){
                stopLoading()
                // Both extras are optional and independent, so either, both or neither may be
                // drawn.
                intent.getBundleExtra("BUNDLE")?.let {
                    it.getSerializable("MODEL")?.let {modelObj->
                            val locationModel =modelObj as LocationModel
                        Log.e("YHT","locationModel = $locationModel")
                        initOtherLocation(locationModel)
                    }

                    it.getSerializable("UserLocationModel")?.let {modelObj->
                            val userLocationModel =modelObj as UserLocationModel
                        Log.e("YHT","userLocationModel = $userLocationModel")
                        // Passes the last successful fix, which may come from the first fix, or
                        // null if both fixes failed; this value is fixed for navigation and never
                        // refreshed.
                        initUserLocation(userLocationModel,mLastLatLng)
                    }
                }
            }
            isLocation++
        }
    }

    private fun initUserLocation(locationModel: UserLocationModel, mLastLocation: LatLng?) {
        Log.e("YHT","lan = ${locationModel.lan!!}  lon = ${locationModel.lon!!}")
          // The target takes lan as latitude and lon as longitude.
          latLng =LatLng(locationModel.lan!!,locationModel.lon!!)
        Log.e("YHT","latLng = $latLng")
        latLng?.let {
            val otherMarkerOptions= MarkerOptions()
            otherMarkerOptions.position(it)
            otherMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location))
            otherMarkerOptions.setFlat(true)
            otherMarkerOptions.title(locationModel.address)
            otherMarkerOptions.draggable(false)
            aMap?.addMarker(otherMarkerOptions)
            // Centres on the target; because latLng is now set, later fixes no longer move the
            // camera.
            moveMapTolocation(it)
            findViewById<TextView>(R.id.detail_map_navigation).apply {
                // The GONE check means the navigation button is revealed and wired only once.
                if (this.visibility==View.GONE){
                    findViewById<TextView>(R.id.detail_map_navigation).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.detail_map_navigation).setOnClickListener{
                        latLng?.let { latlng->
                            if (null!=mLastLocation){
                                lifecycleScope.launch {
                                    // Suspends until the user answers. On confirmation it opens
                                    // route guidance in the AMap app from the captured start to
                                    // the target, or shows a warning toast if that app is missing.
                                    val showConfirmPopup = showConfirmPopup(this@UserLocationActivity,"提示","是否开启位置导航?","确定")
                                    showConfirmPopup.yes {
                                        if (LocationDump.haveGaodeMap(this@UserLocationActivity))
                                            LocationDump.openGaodeMapToGuide(this@UserLocationActivity, locationModel.address,mLastLocation,latLng)
                                        else warningToast("请先安装高德地图")
                                    }.otherwise { }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    private fun initOtherLocation(locationModel: LocationModel) {
        // Positions are "lng,lat" strings
        locationModel.location?.let {
            // Strings without a comma are skipped. Example: "116.40,39.91" splits into
            // ["116.40","39.91"], giving LatLng(39.91, 116.40).
            if (it.contains(",")){
                val ll =it.split(",")
                val latLng = LatLng(ll[1].toDouble(),ll[0].toDouble())
                val otherMarkerOptions= MarkerOptions()
                otherMarkerOptions.position(latLng)
                otherMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location))
                otherMarkerOptions.setFlat(true)
                otherMarkerOptions.title("稽核人位置")
                otherMarkerOptions.draggable(false)
                aMap?.addMarker(otherMarkerOptions)
                // If punchLocation is also present, the move below wins. latLng stays null on this
                // path, so a successful third fix recentres on the device again.
                moveMapTolocation(latLng)
            }
        }

        locationModel.punchLocation?.let {
            if (it.contains(",")){
                val ll =it.split(",")
                val latLng = LatLng(ll[1].toDouble(),ll[0].toDouble())
                val otherMarkerOptions= MarkerOptions()
                otherMarkerOptions.position(latLng)
                otherMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location))
                otherMarkerOptions.setFlat(true)
                otherMarkerOptions.title("督查对象工牌位置")
                otherMarkerOptions.draggable(false)
                aMap?.addMarker(otherMarkerOptions)
                moveMapTolocation(latLng)
            }
        }

        // Polygons are separated by '|', their points by ';'
        locationModel.coordinates?.let {
            when{
                // Example: "1,2;3,4;5,6|7,8;9,10;11,12" gives two polygons; the first has the
                // latitude,longitude points (2,1), (4,3) and (6,5). A segment without ';' is
                // skipped, so one-point segments draw nothing.
                it.contains("|")
                        ->{
                    val ppList =it.split("|")
                    ppList.onEach {parts->
                        when{
                            parts.contains(";")->{
                                val ppLatLngList = mutableListOf<LatLng>()
                                parts.split(";").onEachIndexed { index, latLngString ->
                                    val latLng =latLngString.split(",")
                                    // index always equals the list's current size, so add(index,
                                    // …) appends the points in string order.
                                    ppLatLngList.add(index,LatLng(latLng[1].toDouble(),latLng[0].toDouble()))
                                }
                                val polygonOptions = PolygonOptions()
                                    .addAll(ppLatLngList)
                                    .strokeWidth(3f)
                                    .strokeColor(Color.parseColor("#FFFF5E17"))
                                    .fillColor(Color.parseColor("#664B85F7"))
                                aMap?.addPolygon(polygonOptions)
                            }
                        }
                    }
                }
                else ->{
                    when{
                        // With no '|', the whole string forms one polygon if it contains ';';
                        // otherwise nothing is drawn.
                        it.contains(";")
                        ->{
                            val ppLatLngList = mutableListOf<LatLng>()
                            it.split(";").onEachIndexed { index, latLngString ->
                                val latLng =latLngString.split(",")
                                ppLatLngList.add(index,LatLng(latLng[1].toDouble(),latLng[0].toDouble()))
                            }
                            val polygonOptions = PolygonOptions()
                                .addAll(ppLatLngList)
                                .strokeWidth(3f)
                                .strokeColor(Color.parseColor("#FFFF5E17"))
                                .fillColor(Color.parseColor("#664B85F7"))
                            aMap?.addPolygon(polygonOptions)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun moveMapTolocation(latLng: LatLng?) {
        // changeLatLng moves only the centre and keeps the current zoom level.
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
    }


}
