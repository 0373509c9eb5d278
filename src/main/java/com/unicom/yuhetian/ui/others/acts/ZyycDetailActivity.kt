/*
 * Shows one record's detail on a data-bound layout with an AMap view, on which the record's
 * geometry is drawn. initData reads the record id from the launching intent, asks UserViewModel
 * for the record, binds the response and, on code 200, draws fill polygons, a red overlap line and
 * a blue line, each line ending in a marker that the camera jumps to. The MapView gets its
 * lifecycle calls forwarded by the matching activity overrides. Location updates run only between
 * activate and deactivate, and the audit button opens ZyycAuditActivity, whose matching result
 * closes this screen.
 */
package com.unicom.yuhetian.ui.others.acts

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.PolylineOptions
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseDataBindVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.ActivityZyycDetailBinding
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.body.ZyycDetialBody
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @类描述： 侵占以垦详情
 */
class ZyycDetailActivity : BaseDataBindVMActivity<ActivityZyycDetailBinding>(),
    LocationSource, AMapLocationListener {

    private var aMap: AMap? = null
    private var mListener: LocationSource.OnLocationChangedListener? = null //定位监听器
    //声明AMapLocationClient类对象，定位发起端
    private var mLocationClient: AMapLocationClient? = null
    private lateinit var mMapView: MapView
    /**
     * Starts empty, takes the TYPE extra in initData, is then replaced by the id in the server
     * response when present, and is what the audit button passes on.
     */
    private var illegalId: String = ""
    /**
     * Point buffers for the two polylines; each draw clears its buffer first so a repeated
     * response does not append to old points.
     */
    private val lineLatLngs: ArrayList<LatLng> by lazy { arrayListOf<LatLng>() }
    private val line2LatLngs: ArrayList<LatLng> by lazy { arrayListOf<LatLng>() }
    private val mViewModel: UserViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_zyyc_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The MapView must receive onCreate with the saved bundle before its map is read, so aMap
        // is taken only after this call.
        mMapView = findViewById(R.id.zyyc_map)
        mMapView.onCreate(savedInstanceState)
        aMap = mMapView.map
        aMap?.uiSettings?.apply {
            isMyLocationButtonEnabled = false //设置默认定位按钮是否显示，非必需设置。
            isScaleControlsEnabled = false
            isZoomControlsEnabled = false
        }
    }

    //初始化AMapLocationClient，并且启动定位
    private fun initLocationClient() {
        //初始化定位
        mLocationClient = AMapLocationClient(applicationContext)

        //设置定位回调监听
        mLocationClient?.setLocationListener(this)

        //声明mLocationOption对象
        val mLocationOption = AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否返回地址信息
        mLocationOption.isNeedAddress = true
        //设置是否只定位一次
        mLocationOption.isOnceLocation = false
        //设置是否强制刷新WIFI
        mLocationOption.isWifiActiveScan = true
        //设置是否允许模拟位置，不允许模拟位置
        mLocationOption.isMockEnable = false
        //设置定位间隔,单位毫秒
        mLocationOption.interval = 2000
        //给定位客户端对象设置定位参数
        mLocationClient?.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient?.startLocation()
    }

    //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
    override fun onDestroy() {
        super.onDestroy()
        mMapView.onDestroy()
        // If deactivate already ran, the client is null and this call does nothing.
        mLocationClient?.onDestroy() //销毁定位客户端
    }

    //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    override fun initView() {
        findViewById<TextView>(R.id.zyyc_back).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.zyyc_audit_btn).setOnClickListener {
            go2ActivityFrByData(ZyycAuditActivity::class.java, 168, illegalId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Fires only when the request started with code 168 by the audit button returns result
        // 168; this screen then reports 163 to its own caller and closes.
        if (requestCode == 168 && resultCode == 168) {
            //审批界面跳转后返回，当前界面要关闭
            setResult(163)
            finish()
        }
    }

    override fun initData() {
        intent.getStringExtra("DEPTID")?.apply {
            // A DEPTID extra equal to "S" hides the audit row; any other value or a missing extra
            // leaves it shown.
            if (this == "S") {
                //隐藏审批按钮
                findViewById<LinearLayout>(R.id.zyyc_audit_btn_llt).visibility = View.GONE
            }
        }
        intent.getStringExtra("TYPE")?.apply {
            // The TYPE extra is used as the record id for the request.
            illegalId = this
            startLoading()
            mViewModel.getIllegalInfo(this).observe(this@ZyycDetailActivity, Observer {
                mDataBind.item = it.data
                // The binding gets the data even when the code is not 200, but shapes are drawn
                // only for code 200 with non-null data.
                it.data?.illegalId?.let { id -> illegalId = id }
                stopLoading()
                // Drawing order is polygons, overlap line, then blue line, so when both lines
                // exist the camera ends on the blue line's last point.
                if (it.code == 200 && it?.data != null) {
                    //绘制多边形面
                    it.data?.coordinates?.takeIf { it.isNotEmpty() }?.apply {
                        initSurface(it)
                    }
                    //绘制侵占以垦边界线
                    it.data?.overlapCoordinates?.takeIf { it.isNotEmpty() }?.apply {
                        initLine2(it)
                    }
                    //绘制违法违规行为线
                    it.data?.illegalCoordinates?.takeIf { it.isNotEmpty() }?.apply {
                        initLines(it)
                    }
                }
            })
        }
    }

    //绘制多边形面
    private fun initSurface(it: ZyycDetialBody) {
        it.data?.coordinates?.forEach {
            val latlngs = arrayListOf<LatLng>()
            it.forEachIndexed { index, list ->
                val latLng = LatLng(list[1].toDouble(), list[0].toDouble())
                latlngs.add(index, latLng)
            }
            // Each ring in coordinates becomes its own polygon with an orange outline and a
            // translucent blue fill.
            val polygonOptions = PolygonOptions().addAll(latlngs).strokeWidth(3F)
                .strokeColor(Color.parseColor("#FFFF5E17")).fillColor(Color.parseColor("#664B85F7"))
            aMap?.addPolygon(polygonOptions)
        }
    }

    //侵占以垦边界线
    private fun initLine2(it: ZyycDetialBody) {
        line2LatLngs.clear()
        it.data?.overlapCoordinates?.forEachIndexed { index, list ->
            val latLng = LatLng(list[1].toDouble(), list[0].toDouble())
            line2LatLngs.add(index, latLng)
        }
        val polylineOptions =
            PolylineOptions().addAll(line2LatLngs).setDottedLine(false).width(6F).color(Color.RED)
        aMap?.addPolyline(polylineOptions)
        //设置个终点的标记
        val latLng = line2LatLngs[line2LatLngs.size - 1]
        // The marker sits on the last point; reading size - 1 relies on initData calling this only
        // for a non-empty overlap list. The title falls back to name when overlapUserName is null.
        val options: MarkerOptions = MarkerOptions().position(latLng) //定位到终点
            .title(it.data?.overlapUserName ?: it.data?.name) //标题
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_red))
            .setFlat(true) //铺平（设置其为可平铺的，这样在地图上旋转地图时，标记点也能跟着旋转）
            .draggable(false)
        aMap?.addMarker(options)
        //移动视图到终点
        moveMapToLocation(latLng)
    }

    //绘制违法违规行为的线段
    private fun initLines(it: ZyycDetialBody) {
        lineLatLngs.clear()
        it.data?.illegalCoordinates?.forEachIndexed { index, list ->
            val latLng = LatLng(list[1].toDouble(), list[0].toDouble())
            lineLatLngs.add(index, latLng)
        }
        val polylineOptions = PolylineOptions().addAll(lineLatLngs).setDottedLine(false).width(6F)
            .color(Color.BLUE)
        aMap?.addPolyline(polylineOptions)
        //设置个终点的标记
        val latLng = lineLatLngs[lineLatLngs.size - 1]
        // Same last-point rule as the overlap line, guarded by the non-empty check in initData;
        // this marker uses the plain location icon and the record name.
        val options: MarkerOptions = MarkerOptions().position(latLng) //定位到终点
            .title(it.data?.name) //标题
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location))
            .setFlat(true) //铺平（设置其为可平铺的，这样在地图上旋转地图时，标记点也能跟着旋转）
            .draggable(false)
        aMap?.addMarker(options)
        //移动视图到终点
        moveMapToLocation(latLng)
    }

    //移动视图到指定点并缩放
    private fun moveMapToLocation(latLng: LatLng) {
        // Two immediate, unanimated camera moves: centre on the point, then set zoom level 15.
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(15F))
    }

    override fun getViewModel(): BaseViewModel = mViewModel

    /**
     * 定位成功后回调函数
     */
    override fun onLocationChanged(p0: AMapLocation?) {
    }

    //停止定位并销毁定位客户端
    override fun deactivate() {
        // Clearing the listener and nulling the client means a later activate builds a fresh
        // client rather than reusing a destroyed one.
        mListener = null
        if (mLocationClient != null) {
            mLocationClient?.stopLocation()
            mLocationClient?.onDestroy()
        }
        mLocationClient = null
    }

    //激活定位，保存监听器并初始化、启动定位客户端
    override fun activate(p0: LocationSource.OnLocationChangedListener?) {
        // Keeps the map's listener and starts continuous high-accuracy updates every 2000 ms via
        // initLocationClient.
        mListener = p0
        initLocationClient()
    }

}
