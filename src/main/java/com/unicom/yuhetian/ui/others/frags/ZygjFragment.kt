/*
 * Shows a map screen for looking up a worker's work track by date and shift, drawing the returned
 * track as a line and the work area as a polygon, and replaying the track with a moving marker.
 * People come in through the "banci" event observed in initData and fill userIds. A shift picked
 * from queryUserLocalShift sets mShiftId. The query button then sends the date, the first user id
 * and mShiftId to queryOperTrack. When opened with a QureyGjModel argument, the pickers are
 * prefilled, the header row and query button are hidden, and the query fires by itself after one
 * second. Otherwise the map's location layer is switched on, and the map calls this fragment's
 * activate and deactivate to run an AMapLocationClient, whose fixes come back to
 * onLocationChanged.
 */
package com.unicom.yuhetian.ui.others.frags

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.LocationSource
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.body.UserShiftDateBody
import com.unicom.yuhetian.ui.others.model.QureyGjModel
import com.unicom.yuhetian.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.fragment_gjcx.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the map's LocationSource, so the map decides when location starts and stops, and as the
 * AMapLocationListener that receives each fix from the client it creates.
 */
class ZygjFragment : BaseVMFragment(), LocationSource, AMapLocationListener {

    companion object {
        const val KEY = "QureyGjModel"

        /**
         * Stores the model as a Serializable under KEY, and initView casts it back. A fragment
         * built this way runs in the prefilled, auto-query mode.
         */
        fun newInstance(type: QureyGjModel) = ZygjFragment().apply {
            val args = Bundle()
            args.putSerializable(KEY, type)
            arguments = args
        }
    }


    private lateinit var mMapView: TextureMapView
    private var aMap: AMap? = null
    private var mListener: LocationSource.OnLocationChangedListener? = null
    private var mLocationClient: AMapLocationClient? = null
    private val mViewModel by viewModel<UserViewModel>()
    /**
     * Only the first successful fix moves the camera and is passed on to the map's listener. After
     * that the flag stays false for the life of the fragment.
     */
    private var isFirstLoc = true
    /**
     * Records the last action that sent a request ("gjcx_choice_bc_llt" or "zygj_qurry_btn") so
     * that update() can click the same view again. Empty means update() does nothing.
     */
    private var isClickItem = ""

    /**
     * 轨迹点
     */
    private val latLngs by lazy { ArrayList<LatLng>() }

    /**
     * 用户id
     */
    private val userIds by lazy { ArrayList<String>() }

    /**
     * Reused buffer for the "/"-joined user names, emptied at the start of every event in
     * initData.
     */
    private val sb by lazy { StringBuilder() }

    /**
     * 班次id
     */
    private var mShiftId: String? = null

    /**
     * Maps shift name to shift id from the last shift lookup. Entries are added, never removed,
     * and a repeated name keeps the id seen last.
     */
    private val shiftMap by lazy { HashMap<String, String>() }

    /**
     * 作业范围
     */
    private val surfaceLatLngs by lazy {
        ArrayList<LatLng>()

    }

    /**
     * 上次查询画出的轨迹线和作业范围
     */
    private var trackLine: Polyline? = null
    /**
     * Both are kept only so the next successful query can remove them from the map before drawing
     * new ones.
     */
    private var workArea: Polygon? = null

    /**
     * GPS转高德
     */
    private val converter by lazy { CoordinateConverter(activity?.applicationContext).apply { from(CoordinateConverter.CoordType.GPS) } }

    /**
     * The map view must get onCreate here, before anything touches aMap. The later lifecycle
     * overrides forward onResume, onPause, onSaveInstanceState and onDestroy to the same view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //获取地图控件引用
        mMapView = view.findViewById(R.id.map)
        //执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState)
        aMap = mMapView.map
        aMap?.uiSettings?.apply {
            //默认定位按钮是否显示
            isMyLocationButtonEnabled = false
            //是否显示比例尺控件
            isScaleControlsEnabled = false
            //缩放按钮是否显示
            isZoomControlsEnabled = false
        }
        //给aMap设置定位监听
        aMap?.setLocationSource(this)

    }

    /**
     * Created on first use with whatever aMap is then. The first use is in the query callback,
     * after onViewCreated has set aMap.
     */
    private val smoothMarker by lazy { SmoothMoveMarker(aMap) }

    /**
     * Called from activate each time the map turns location on. It creates a new client that
     * reports a fix every 2000 ms until deactivate or onDestroyView destroys it.
     */
    private fun initLocationClient() {
        //初始化定位
        mLocationClient = AMapLocationClient(activity?.applicationContext)
        //设置定位回调
        mLocationClient?.setLocationListener(this)

        //初始化定位参数
        val mLocationOption = AMapLocationClientOption()
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否返回地址信息
        mLocationOption.isNeedAddress = true
        //设置是否只定位一次
        mLocationOption.isOnceLocation = false
        //设置是否强制刷新WIFI
        mLocationOption.isWifiActiveScan = true
        //设置是否允许模拟位置
        mLocationOption.isMockEnable = false
        //设置定位间隔,单位毫秒
        mLocationOption.interval = 2000L
        //给定位客户端对象设置定位参数
        mLocationClient?.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient?.startLocation()
    }

    /**
     * 销毁视图的时候
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy()

        // The location client may already be null here if deactivate ran first, hence the safe
        // call.
        mLocationClient?.onDestroy()
    }

    /**
     * 可见的时候
     */
    override fun onResume() {
        super.onResume()
        //执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume()
    }

    /**
     * 暂停
     */
    override fun onPause() {
        super.onPause()
        //执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause()
    }

    /**
     * 保存
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState)
    }

    override fun getLayoutRes() = R.layout.fragment_gjcx

    override fun getViewModel() = mViewModel

    /**
     * Sets today's date in "yyyy-MM-dd" form first, so the date label is never empty when no
     * argument overrides it.
     */
    override fun initView() {
        // 默认今天; 带参数进入时由参数的日期覆盖
        gjcx_choice_date.text = DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM-dd")
        arguments?.apply {
            // The cast assumes the bundle was built by newInstance. A missing or different value
            // under KEY throws here.
            val qureyGjModel = getSerializable(KEY) as QureyGjModel
            mShiftId = qureyGjModel.shiftId
            // A null userId throws here. This is the only place userIds is filled outside the
            // event in initData.
            userIds.add(qureyGjModel.userId!!)
            gjcx_choice_date.text = DateUtils.getFormatDate(qureyGjModel.date)
            gjcx_choice_user.text = qureyGjModel.userName
            gjcx_choice_bc.text = qureyGjModel.banci
            top_zyjl_llt.visibility = View.GONE
            // Hiding the button does not stop performClick below from running its click listener.
            // That is how the hidden query still runs.
            zygj_qurry_btn.visibility = View.GONE
            //带参数进入时自动查询
            zygj_qurry_btn.postDelayed({
                // The one-second delay gives the map and view model time to be ready before the
                // query callback draws on aMap.
                zygj_qurry_btn.performClick()
            }, 1000L)
        }

        // Visibility doubles as the mode flag: only the manual mode, with the button still shown,
        // turns on the location layer. Setting isMyLocationEnabled makes the map call activate.
        if (zygj_qurry_btn.visibility != View.GONE) {
            //设置定位蓝点
            val myLocationStyle = MyLocationStyle()
            //设置连续定位模式下的定位间隔，单位为毫秒。
            myLocationStyle.interval(2000)
            myLocationStyle.showMyLocation(true)
            myLocationStyle.strokeColor(Color.TRANSPARENT)
            myLocationStyle.radiusFillColor(Color.TRANSPARENT)
            myLocationStyle.strokeWidth(1f)
            aMap?.myLocationStyle = myLocationStyle
            //设置为true表示显示定位层并可触发定位
            aMap?.isMyLocationEnabled = true
        }
        //选择日期
        gjcx_choice_date.setOnClickListener {
            activity?.let { ac ->
                val listener =
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        mShiftId = ""
                        // A new date invalidates the chosen shift. mShiftId is cleared, so the
                        // query button refuses to run until a shift is picked again for that date.
                        ac.findViewById<TextView>(R.id.gjcx_choice_bc).text = "\u8bf7\u9009\u62e9"
                        ac.findViewById<TextView>(R.id.gjcx_choice_date).text =
                            DateUtils.changeDateStyle(year, monthOfYear, dayOfMonth)
                    }
                DateUtils.showDatePickDialog(
                    ac,
                    listener,
                    ac.findViewById<TextView>(R.id.gjcx_choice_date).text.toString()
                )
            }
        }
        //选择人员
        gjcx_choice_user_llt.setOnClickListener {
            // Only opens the selection screen. userIds changes only when the "banci" event
            // observed in initData arrives.
            activity?.let { ac ->
                ac.go2ActivityFrByData(
                    SelectActivity::class.java,
                    98,
                    "select_user",
                    "POSITION"
                )
            }
        }

        //选择班次
        gjcx_choice_bc_llt.setOnClickListener {
            // Shifts are looked up per person, so a user must be chosen first. Only
            // userIds.first() is sent even when several people are selected.
            if (userIds.isEmpty()) {
                warningToast("\u8bf7\u5148\u9009\u62e9\u4eba\u5458")
                return@setOnClickListener
            }
            activity?.let { ac ->
                isClickItem = "gjcx_choice_bc_llt"
                // The label's "yyyy-MM-dd" text becomes "yyyyMMdd" by dropping the dashes, the
                // form passed to queryUserLocalShift.
                val date =
                    ac.findViewById<TextView>(R.id.gjcx_choice_date).text.toString()
                        .trim().replace(
                            "-",
                            ""
                        )
                // Each click adds a new observer bound to the activity's lifecycle, so every tap
                // starts its own lookup.
                mViewModel.queryUserLocalShift(date, userIds.first())
                    .observe(ac) { dateBody: UserShiftDateBody ->
                        if (dateBody.code == 200 && dateBody.data != null) {
                            ac.lifecycleScope.launch {
                                val shiftNameList = ArrayList<String>()
                                // Names fill both the popup list and shiftMap, so the chosen name
                                // can be turned back into its id.
                                dateBody.data.forEach { bean ->
                                    shiftMap[bean.name] = bean.id.toString()
                                    shiftNameList.add(bean.name)
                                }
                                // This suspends inside the coroutine until the user picks a name
                                // from the popup.
                                val name = showSelectFacePopup(
                                    null,
                                    ac,
                                    shiftNameList.toTypedArray()
                                )
                                ac.findViewById<TextView>(R.id.gjcx_choice_bc).text = name
                                // mShiftId takes the id stored for that name, or null if the name
                                // is not in the map, which the query button then rejects.
                                mShiftId = shiftMap[name]
                            }
                        } else {
                            warningToast("\u6682\u65e0\u5f53\u524d\u4eba\u5458\u73ed\u6b21\u4fe1\u606f")
                        }
                    }

            }
        }

        zygj_qurry_btn.setOnClickListener {
            // Both user and shift must be set before the query runs. After a date change, mShiftId
            // is "" and the second check stops it.
            if (userIds.isEmpty()) {
                warningToast("\u8bf7\u5148\u9009\u62e9\u4eba\u5458")
                return@setOnClickListener
            }
            if (mShiftId.isNullOrEmpty()) {
                warningToast("\u8bf7\u5148\u9009\u62e9\u73ed\u6b21")
                return@setOnClickListener
            }
            // Set before the request so update() can repeat this query.
            isClickItem = "zygj_qurry_btn"
            startLoading("\u67e5\u8be2\u4e2d...")
            // Sends the date as "yyyyMMdd", the first selected user and the shift id. The loading
            // indicator is stopped as soon as any response arrives.
            mViewModel.queryOperTrack(
                gjcx_choice_date.text.toString()
                    .trim().replace(
                        "-",
                        ""
                    ), userIds.first(), mShiftId
            ).observe(this) { zyjlBody ->
                stopLoading()
                // Success needs both code 200 and msg "success". Any other response only shows a
                // warning and leaves the previous track on the map.
                if (zyjlBody.code == 200 && zyjlBody.msg == "success") {
                    // A new result replaces the last query's track, work area and replay path.
                    latLngs.clear()
                    trackLine?.remove()
                    workArea?.remove()
                    // The marker is pointed at latLngs, now empty, before the list is refilled
                    // below.
                    smoothMarker.points = latLngs
                    // With an empty dataList, no line is drawn and latLngs stays empty, so the
                    // camera move and replay setup below are skipped.
                    if (zyjlBody.data.dataList.isNotEmpty()) {

                        // Each entry is [longitude, latitude] as strings, so index 1 is read as
                        // latitude.
                        zyjlBody.data.dataList.forEachIndexed { index, each ->
                            val latitude = each[1].toDouble()
                            val longitude = each[0].toDouble()
                            val p = LatLng(latitude, longitude)
                            latLngs.add(index, p)

                        }

                        // 轨迹线
                        val option: PolylineOptions = PolylineOptions()
                            .addAll(latLngs)
                            .setDottedLine(false)
                            .width(5f)
                            .color(Color.GRAY)
                        // A null aMap leaves trackLine null, which the next query's safe-call
                        // removal accepts.
                        trackLine = aMap?.addPolyline(option)
                    }

                    if (zyjlBody.data.coordinates.isNotEmpty()) {
                        // Uses the same [longitude, latitude] order as the track points. The list
                        // is emptied only when new coordinates arrived.
                        surfaceLatLngs.clear()
                        zyjlBody.data.coordinates.forEachIndexed { index, each ->
                            val latitude = each[1].toDouble()
                            val longitude = each[0].toDouble()
                            val p = LatLng(latitude, longitude)

                            surfaceLatLngs.add(index, p)

                        }


                        // The stroke and fill colours are ARGB hex. The leading 66 in the fill
                        // gives a partly transparent area, so the track stays visible under it.
                        val option: PolygonOptions = PolygonOptions()
                            .addAll(surfaceLatLngs).strokeWidth(3f)
                            .strokeColor(Color.parseColor("#FFFF5E17"))
                            .fillColor(Color.parseColor("#664B85F7"))

                        workArea = aMap?.addPolygon(option)
                    }
                    //移动地图中心点
                    if (latLngs.isNotEmpty()) {
                        // The camera first jumps to the track's first point at zoom 15.
                        // moveLocation then animates to the bounds of the whole track.
                        moveMapTolocation(
                            latLngs.first()
                        )
                        moveLocation(latLngs)
                    }

                    // The play button is shown after every successful response, even when no track
                    // points were returned.
                    play_btn.visibility = View.VISIBLE

                } else {
                    warningToast("\u6682\u65e0\u4f5c\u4e1a\u8f68\u8ff9")
                }
            }
        }


        //轨迹回放
        play_btn.setOnClickListener {
            // Play and pause swap visibility, so only one of them is shown while a track is
            // loaded.
            play_btn.visibility = View.GONE
            pause_btn.visibility = View.VISIBLE
            smoothMarker.startSmoothMove()

        }

        // Stopping halts the marker where it is. The next play calls startSmoothMove again on the
        // same points.
        pause_btn.setOnClickListener {
            play_btn.visibility = View.VISIBLE
            pause_btn.visibility = View.GONE
            smoothMarker.stopMove()
        }


    }


    /**
     * 设置平滑移动的轨迹
     */
    private fun moveLocation(latLngList: MutableList<LatLng>) {
        // The bounds take in every point of the track, whichever way it runs.
        val latLngBounds: LatLngBounds =
            LatLngBounds.builder().apply { latLngList.forEach { include(it) } }.build()
        //将地图移动到轨迹范围
        aMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50))

        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.male))
        // latLngList is latLngs itself, so the writes below change the stored track.
        val firstPoint = latLngList.first()
        val calShortestDistancePoint =
            SpatialRelationUtil.calShortestDistancePoint(latLngList, firstPoint);
        // calShortestDistancePoint returns a pair whose first value is an index into the list. The
        // point there is replaced with the track start, and replay runs from that index to the
        // end.
        latLngList[calShortestDistancePoint.first] = firstPoint
        // subList is a view over latLngs, not a copy, so the marker's points share storage with
        // the track list.
        val subList = latLngList.subList(calShortestDistancePoint.first, latLngList.size)
        smoothMarker.apply {
            points = subList // 设置平滑移动的轨迹list
            // The whole replay uses this same total duration whatever the track length, so a
            // longer track makes the marker move faster.
            totalDuration = 60
        }

    }


    /**
     * Clicks again the view named by isClickItem, repeating the last shift lookup or track query
     * with the current inputs.
     */
    override fun update() {
        when (isClickItem) {
            "gjcx_choice_bc_llt" -> {
                requireView().findViewById<LinearLayout>(R.id.gjcx_choice_bc_llt).performClick()
            }
            "zygj_qurry_btn" -> {
                requireView().findViewById<Button>(R.id.zygj_qurry_btn).performClick()
            }
        }
    }

    override fun initData() {
        //人员选择回调
        LiveEventBus.get().with("banci", DataEvent::class.java).observe(this) {
            // The event's type is checked per event. Only "USERS" changes anything, and then it
            // replaces the whole user list.
            sb.setLength(0)
            when (it.type) {
                "USERS" -> {
                    userIds.clear()
                    // Each entry is split on "-", taking the id from part 0 and the name from part
                    // 1. For example, ["u1-A", "u2-B"] gives userIds [u1, u2] and the label "A/B".
                    // An entry without "-" throws on user[1].
                    it.dataList.forEachIndexed { index, s ->
                        val user = s.split("-")
                        userIds.add(user[0])
                        // The "/" separator goes between names only, not after the last one.
                        if (index == it.dataList.size - 1) {
                            sb.append(user[1])
                        } else {
                            sb.append(user[1]).append("/")
                        }
                    }
                    gjcx_choice_user.text = sb.toString()
                }
            }
        }
    }


    /**
     * Called by the map when the location layer is turned off. The client is stopped and
     * destroyed, so a later activate builds a new one.
     */
    override fun deactivate() {
        mListener = null
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
        mLocationClient = null
    }

    /**
     * The listener must be stored before the client starts, because onLocationChanged passes the
     * first fix to it.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        mListener = onLocationChangedListener
        initLocationClient()
    }

    /**
     * 定位成功后回调函数
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        amapLocation?.apply {
            // errorCode 0 marks a usable fix. Other codes are only logged, and the first-fix flag
            // stays true, so the next good fix is still treated as the first.
            if (errorCode == 0) {
                //定位类型
                val locationType = locationType
                //获取纬度
                val latitude = latitude

                //获取经度
                val longitude = longitude
                //获取精度信息
                val accuracy = accuracy
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = Date(time)
                df.format(date)//定位时间
                //获取地址
                val address = address
                //获取国家
                val country = country
                //获取省
                val province = province
                //获取市
                val city = city
                //获取城区
                val district = district
                //获取街道信息
                val street = street
                //获取街道门牌号信息
                val streetNum = streetNum
                //获取城市编码
                val cityCode = cityCode
                //获取地区编码
                val adCode = adCode


                //首次定位
                if (isFirstLoc) {

                    //移动地图中心点
                    moveMapTolocation(LatLng(latitude, longitude))

                    // 显示系统小蓝点
                    mListener?.onLocationChanged(this)


                    //拼接地区信息
                    val sb = StringBuffer()
                    // Joins the address parts with no separator and logs them once, for the first
                    // fix only.
                    sb.append(country + province + city + district + street + streetNum)
                    Log.e("YHT-Amap", sb.toString())

                    // Cleared last, so a throw above would leave the next fix to try the first-fix
                    // steps again.
                    isFirstLoc = false
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e(
                    "YHT-AmapError",
                    "location Error, ErrCode:"
                            + errorCode + ", errInfo:"
                            + errorInfo
                )
            }
        }
    }


    /**
     * 移动地图中心点
     */
    private fun moveMapTolocation(latLng: LatLng) {
        // 地图缩放级别15
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(15f))
        // Zoom and centre are two separate camera moves, so the zoom is set to 15 first and then
        // the map recentres on the point.
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
    }


}
