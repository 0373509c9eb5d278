/*
 * Shows one task's detail screen: it loads the detail JSON through one of two view-model queries
 * chosen by a network check, draws each region's polygon on an AMap map, and lists the assigned
 * users in a RecyclerView whose item clicks open face verification, location or handling screens.
 * The map's location layer calls activate, which starts a continuous location client. Its fixes
 * fill mLastLocation, disposeLocations, regionId and mAddress, and the item callbacks later pack
 * these into their intents. Each successful load rebuilds areas, regionIds, coordinates, userList
 * and the shared logIdsMap, and decides whether the face button is hidden. A child screen
 * returning 168 for request 168 clears the map and reloads with isResult set, which skips face
 * registration.
 */
package com.unicom.yuhetian.ui.others.acts

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolygonOptions
import com.google.gson.GsonBuilder
import com.lxj.xpopup.XPopup
import com.unicom.yuhetian.R
import com.unicom.yuhetian.async.FaceThreadRegisterAsyncTask
import com.unicom.yuhetian.base.activity.BaseDataBindVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.databinding.ActivityDcDetailBinding
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.no
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.face.FaceActivity
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.adapter.DcUserItemAdapter
import com.unicom.yuhetian.ui.others.body.DcItemDetailBody
import com.unicom.yuhetian.ui.others.model.ExcepModel
import com.unicom.yuhetian.ui.others.model.LocationModel
import com.unicom.yuhetian.utils.NetUtil
import com.unicom.yuhetian.utils.RailUtil
import com.unicom.yuhetian.utils.image.ImageLoader
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as the adapter's click listener, the map's LocationSource, the location client's listener
 * and the registration task's callback, so all those callbacks meet on the fields below.
 */
class DcDetailActivity :
    BaseDataBindVMActivity<ActivityDcDetailBinding>(),
    DcUserItemAdapter.OnDcUserItemClickListener,
    LocationSource,
    AMapLocationListener,
    FaceThreadRegisterAsyncTask.OnRegisterListener {

    /**
     * Injected through Koin and also returned from getViewModel, so the base class and this screen
     * share one instance.
     */
    private val mUserViewModel: UserViewModel by viewModel()

    /**
     * 地图相关的
     */
    private lateinit var mMapView: TextureMapView
    /**
     * Taken from mMapView in onCreate; every later map call goes through ?. so it is skipped while
     * this is null.
     */
    private var aMap: AMap? = null
    private var localMarker: Marker? = null


    // 定位需要的声明
    private var mLocationClient: AMapLocationClient? = null
    /**
     * Set in activate and cleared in deactivate; onLocationChanged forwards fixes to it only while
     * isLocation is false.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null

    /**
     * One LatLng list per region with non-empty coordinates. initSurface adds to this and to
     * regionIds in the same step, so index i of both lists refers to the same region.
     */
    private val areas by lazy {
        ArrayList<List<LatLng>>()
    }

    private val regionIds by lazy {
        ArrayList<String>()
    }

    /**
     * Holds "longitude,latitude" of the last fix taken before isLocation became true, for example
     * "116.4,39.9"; it is emptied before each write and stays empty until the first successful
     * fix.
     */
    private val disposeLocations by lazy {
        StringBuilder()
    }

    /**
     * Every region's raw coordinate string joined with "|". Regions "a;b" and "c;d" give
     * "a;b|c;d"; a region with empty coordinates still adds an empty segment, although initSurface
     * adds nothing to areas for it.
     */
    private val coordinates by lazy {
        StringBuilder()
    }


    /**
     * RecyclerView的Adapter
     */
    private var mAdapter: DcUserItemAdapter? = null

    /**
     * User ids as strings, in list order, sent to getUserDetailInfo for face registration.
     */
    private val userList by lazy {
        ArrayList<String>()
    }

    /**
     * Only the first successful fix after the areas are loaded stops updating mLastLocation and
     * disposeLocations. Fixes up to and including it pick regionId and
     * feeds the map's location layer. Later fixes only refresh mAddress.
     */
    private var isLocation = false
    private var isReady = false

    /**
     * Keeps its initial value until a fix falls in a region, and is not reset when the detail
     * reloads; it is sent as the "POSITION" extra.
     */
    private var regionId: String = ""
    /**
     * Built as LatLng(latitude, longitude). It stays null until the first successful fix, in which
     * case the "位置" action sends a null location.
     */
    private var mLastLocation: LatLng? = null
    /**
     * Unlike mLastLocation, this is refreshed on every successful fix.
     */
    private var mAddress: String? = null
    private var mLastName: String? = null


    companion object {
        /**
         * Lives in the companion, so it is shared by every instance in the process. It maps a
         * userId string to that user's log entry id and is cleared and refilled on each successful
         * load; for a duplicate userId the later id wins.
         */
        val logIdsMap by lazy {
            HashMap<String, String>()
        }
    }


    override fun getLayoutId() = R.layout.activity_dc_detail

    /**
     * The map view must receive onCreate with the saved state before the map is read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMapView = findViewById(R.id.dc_detail_map)
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState)

        // 初始化AMap对象
        aMap = mMapView.map

        aMap?.uiSettings?.run {
            isMyLocationButtonEnabled = false //设置默认定位按钮是否显示，非必需设置。
            isScaleControlsEnabled = false  //控制比例尺控件是否显示,即地图左下角显示的标尺。默认显示。
            isZoomControlsEnabled = false    //控制视图上的缩放按钮是否显示。默认显示。
        }

        // The 2000 ms interval matches the location client's interval set in initLocationClient.
        val myLocationStyle = MyLocationStyle()//初始化定位蓝点样式类
        myLocationStyle.interval(2000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.showMyLocation(true) //设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。
        myLocationStyle.strokeColor(Color.TRANSPARENT)//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.TRANSPARENT)//设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.strokeWidth(1f) //设置定位蓝点精度圆圈的边框宽度的方法。
        aMap?.myLocationStyle = myLocationStyle//设置定位蓝点的Style

        // Registering this activity as the source and then enabling the location layer makes the
        // map call activate, which starts the location client.
        aMap?.setLocationSource(this)//设置定位监听
        aMap?.isMyLocationEnabled = true//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Later fixes move only the centre through changeLatLng, so this zoom level of 16 is kept.
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(16f));
    }

    /**
     * 定位的初始化
     */
    private fun initLocationClient() {
        // A new client is created on each activate; deactivate destroys and nulls the previous one
        // first.
        mLocationClient = AMapLocationClient(applicationContext)
        //设置定位回调监听
        mLocationClient?.setLocationListener(this)
        //初始化AMapLocationClientOption对象
        val mLocationOption = AMapLocationClientOption()

        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//高精度定位  设置高精度定位模式，Battery_Saver低功耗模式，Device_Sensors仅设备模式，Hight_Accuracy高精度模式
        mLocationOption.isNeedAddress = true//设置是否返回地址信息（默认返回地址信息）
        // Continuous mode makes onLocationChanged run about every 2000 ms until stopLocation is
        // called in deactivate.
        mLocationOption.isOnceLocation = false//设置是否只定位一次,默认为false

        mLocationOption.isWifiActiveScan = true//设置是否强制刷新WIFI，默认为true，强制刷新。
        mLocationOption.isMockEnable = false//设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.interval = 2000//设置定位间隔,单位毫秒,默认为2000ms

        //给定位客户端对象设置定位参数
        mLocationClient?.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient?.startLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
        // The client may already be null after deactivate, hence the safe call.
        mLocationClient?.onDestroy(); //销毁定位客户端，同时销毁本地定位服务。
    }

    override fun onResume() {
        super.onResume()
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    override fun onPause() {
        super.onPause()
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState)
    }

    override fun initView() {
        findViewById<TextView>(R.id.dc_detail_back).setOnClickListener {
            // Result code 97 tells the caller the user left through the back control.
            setResult(97)
            finish()
        }
        findViewById<Button>(R.id.dc_open_face_btn).setOnClickListener {
            // Face verification needs at least one polygon. regionId is whatever region the first
            // fix after the areas loaded fell in.
            if (areas.isEmpty()) {
                warningToast("未获得作业区域")
                return@setOnClickListener
            }
            val faceIntent = Intent(
                this,
                FaceActivity::class.java
            ).apply {
                putExtra("camera", false)
                putExtra("TYPE", "DC")
                putExtra("POSITION", regionId)
            }
            // Request code 168. onActivityResult reloads only when the child also answers with
            // result code 168.
            startActivityForResult(faceIntent, 168)
        }
    }

    override fun initData() {
        // The adapter is wired before initNewData so that loadDetailData's addDataList has a
        // target.
        mAdapter = DcUserItemAdapter(this, this)
        findViewById<RecyclerView>(R.id.dc_detail_recycler).run {
            layoutManager = LinearLayoutManager(this@DcDetailActivity)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                RecycleViewDivider(
                    this@DcDetailActivity,
                    LinearLayoutManager.VERTICAL
                )
            )
            adapter = mAdapter
        }
        initNewData()
    }

    /**
     * False for the first load; onActivityResult sets it before each reload, so face registration
     * runs at most on the first load.
     */
    internal var isResult = false
    /**
     * Uses the "TYPE" extra as the query key; without it, nothing is queried.
     */
    private fun initNewData() {
        startLoading()
        lifecycleScope.launch {
            intent.getStringExtra("TYPE")?.run {
                // Any result other than 1 takes the network path, where the response body is read
                // as a string and loaded with isNet true.
                val isNet = NetUtil.getNetWorkStart(this@DcDetailActivity) != 1
                if (isNet) {
                    mUserViewModel.queryLogDetail(this).observe(this@DcDetailActivity) {
                        stopLoading()
                        val responseString = it.string()
                        loadDetailData(responseString, true)
                    }
                } else {
                    mUserViewModel.queryExamineDetailData(this).observe(this@DcDetailActivity) {
                        stopLoading()
                        loadDetailData(it, false)
                    }
                }
            }
        }
    }

    private val mGson by lazy {
        GsonBuilder().disableHtmlEscaping().create()
    }

    /**
     * Parses the JSON and binds it even when the code is not 200. State is rebuilt only for code
     * 200 with data; otherwise the previous lists stay and the message is shown.
     */
    internal fun loadDetailData(userDcDetailString: String?, isNet: Boolean) {
        userDcDetailString?.let {
            val userDcDetailBody = mGson.fromJson(it, DcItemDetailBody::class.java)
            mDataBind.item = userDcDetailBody
            if (userDcDetailBody.code == 200 && userDcDetailBody.data != null) {
                userList.clear()
                areas.clear()
                regionIds.clear()
                coordinates.setLength(0)
                // Three regions "A", "B" and "C" leave coordinates as "A|B|C", because the
                // separator is skipped after the last index.
                userDcDetailBody.data.regionDetailList.forEachIndexed { index, region ->
                    initSurface(index, region)
                    if (index == userDcDetailBody.data.regionDetailList.size - 1) {
                        coordinates.append(region.coordinates)
                    } else {
                        coordinates.append(region.coordinates).append("|")
                    }
                }
                logIdsMap.clear()
                // userList keeps duplicate ids while logIdsMap keeps only the last entry for each
                // key.
                userDcDetailBody.data.atExamineLogDetailList.forEach { bean ->
                    logIdsMap[bean.userId.toString()] = bean.id.toString()
                    userList.add(bean.userId.toString())
                }
                Log.e("YHT", "body.data.finishState = " + userDcDetailBody.data.finishState)
                // A finished task ("S") or taskState "O" hides the button. onItemYzClick then
                // reads that GONE state as "task finished".
                if (userDcDetailBody.data.finishState == "S" || userDcDetailBody.data.taskState == "O") {
                    findViewById<Button>(R.id.dc_open_face_btn).run {
                        text = "开启人脸验证"
                        visibility = View.GONE
                    }
                } else {
                    // Only the task's receiver, online and on the first load, registers faces. The
                    // task's result reaches onStateShow, which uploads the face states.
                    if (userDcDetailBody.data.receiveUserId == Settings.Account.userId) {
                        if (isNet) {
                            if (!isResult) {
                                mUserViewModel.getUserDetailInfo(userList).observe(this) { itBody ->
                                    if (itBody.code == 200 && itBody.msg == "success") {
                                        FaceThreadRegisterAsyncTask(
                                            this,
                                            itBody.data.synUserList,
                                            this
                                        ).execute()
                                    } else {
                                        findViewById<Button>(R.id.dc_open_face_btn).text = "开启人脸验证"
                                    }
                                }
                            } else {
                                findViewById<Button>(R.id.dc_open_face_btn).text = "开启人脸验证"
                            }
                        } else {
                            findViewById<Button>(R.id.dc_open_face_btn).text = "开启人脸验证"
                        }
                    } else {
                        findViewById<Button>(R.id.dc_open_face_btn).run {
                            text = "开启人脸验证"
                            visibility = View.GONE
                        }
                    }
                }
                // The flag is whether the signed-in account is the task's receiver; the item
                // callbacks refuse actions whose state argument is false.
                mAdapter?.addDataList(
                    userDcDetailBody.data.atExamineLogDetailList,
                    userDcDetailBody.data.receiveUserId == Settings.Account.userId
                )
            } else {
                warningToast(userDcDetailBody.msg)
            }
        }
    }

    override fun getViewModel(): BaseViewModel {
        return mUserViewModel
    }

    /**
     * 点击Item的验证事件回调
     */
    override fun onItemYzClick(bean: DcItemDetailBody.DataBean.AtExamineLogDetailListBean?, state: Boolean) {
        bean?.run {
            if (!state) {
                warningToast("当前账号无操作权限")
                return
            }
            if (findViewById<Button>(R.id.dc_open_face_btn).visibility == View.GONE) {
                warningToast("任务已完成,无法验证")
                return
            }
            Log.e("YHT", "AtExamineLogDetailListBean= $this")
            val detailIntent = Intent(
                this@DcDetailActivity,
                FaceActivity::class.java
            )
            // Labels the status "未验证" when the bean's state is "N" and "验证失败" for every other
            // value.
            var models = ExcepModel(
                "身份验证", userName, if (this.state == "N") "未验证" else "验证失败", id.toString()
            )
            val bundle = Bundle().apply {
                putSerializable("MODEL", models)
                putString("disposeLocationName", mAddress)
                putString("coordinates", coordinates.toString())
                putString("disposeLocation", disposeLocations.toString())
            }
            detailIntent.run {
                putExtra("camera", false)
                putExtra("logId", id.toString())
                putExtra("TYPE", "YZ")
                putExtra("POSITION", regionId)
                putExtra("user_id", userId.toString())
                putExtra("user_name", userName)
                putExtra("BUNDLE", bundle)
            }
            startActivityForResult(detailIntent, 168)
        }
    }

    /**
     * 点击头像回调
     */
    override fun onItemPicClick(url: String?) {
        // A null url is ignored; otherwise the image opens in an XPopup viewer using ImageLoader.
        url?.let {
            XPopup.Builder(this@DcDetailActivity)
                .asImageViewer(
                    null, it, true, Color.TRANSPARENT, Color.GRAY, 1,
                    false, ImageLoader()
                ).show()
        }
    }

    /**
     * 点击查看回调
     */
    override fun onItemLookClick(
        bean: DcItemDetailBody.DataBean.AtExamineLogDetailListBean?,
        string: String,
        state: Boolean
    ) {
        bean?.run {
            // Dispatches on the action label; labels other than the three below do nothing.
            when (string) {
                "点击" -> {
                    val detailIntent = Intent(
                        this@DcDetailActivity,
                        UserDetailActivity::class.java
                    )
                    detailIntent.putExtra("user_id", userId.toString())
                    // putExtra returns the Intent, so run starts it with request 97, which
                    // onActivityResult does not reload on.
                    detailIntent.putExtra("collectState", "已采集").run {
                        startActivityForResult(this, 97)
                    }
                }
                "位置" -> {
                    val coordinates = coordinates.toString()
                    // Formatted as "longitude,latitude", the reverse of the LatLng field order,
                    // matching the order used in the region strings.
                    val location = mLastLocation?.run {
                        "${longitude},${latitude}"
                    }
                    val sourceLocation = userLocation

                    // 开启位置界面
                    val model = LocationModel(
                        coordinates, location, sourceLocation
                    )
                    val bundle = Bundle().apply {
                        putSerializable("MODEL", model)
                    }
                    go2ActivityFrByData(UserLocationActivity::class.java,
                        168, "YC", bundle
                    )
                }
                "处理" -> {
                    // Only this action checks the receiver flag; "点击" and "位置" are open to any
                    // account.
                    if (!state) {
                        warningToast("当前账号无操作权限")
                        return
                    }
                    val model = ExcepModel(
                        "身份验证", userName,
                        if (this.state == "N") "未验证" else "验证失败", id.toString()
                    )
                    val bundle = Bundle().apply {
                        putSerializable("MODEL", model)
                        putString("disposeLocationName", mAddress)
                        putString("coordinates", coordinates.toString())
                        putString("disposeLocation", disposeLocations.toString())
                    }
                    go2ActivityFrByData(ExceptionHandlingActivity::class.java,
                        168, "YC", bundle
                    )
                }
            }
        }
    }

    /**
     * Clears the drawn polygons before reloading, since loadDetailData draws every region again.
     * The reload runs in a coroutine after a 100 ms delay, with isResult set so face registration
     * is not repeated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 168 && resultCode == 168) {
            aMap?.clear()
            lifecycleScope.launch {
                isResult = true
                delay(100)
                initNewData()
            }
        }
    }

    private fun initSurface(index: Int, region: DcItemDetailBody.DataBean.RegionDetailListBean) {
        TextUtils.isEmpty(region.coordinates).no {
            val coordinateList = region.coordinates.split(";")
            val areaList = ArrayList<LatLng>()
            coordinateList.forEachIndexed { i, coordinate ->
                coordinate.split(",").let {
                    // Inserting at i equals appending, because i rises from 0 in step with the
                    // list size.
                    areaList.add(i, LatLng(it[1].toDouble(), it[0].toDouble()))
                }
            }
            regionIds.add(region.regionId.toString())
            areas.add(areaList)
            val polygon = PolygonOptions().addAll(areaList)
                .strokeWidth(3.0f)
                .strokeColor(Color.parseColor("#FFFF5E17"))
                .fillColor(Color.parseColor("#664B85F7"))
            // Each region gets a polygon with an orange outline and a translucent blue fill.
            aMap?.addPolygon(polygon)
        }
    }


    private fun moveMapTolocation(location: LatLng) {
        // changeLatLng moves only the centre, keeping the current zoom.
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(location))
    }

    /**
     * 取消定位
     */
    override fun deactivate() {
        // Stops and destroys the client, then nulls it, so the next activate builds a fresh one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient?.stopLocation();
            mLocationClient?.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 激活定位
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        // The listener is stored before the client starts, so even the first fix can reach the
        // location layer.
        mListener = listener;
        initLocationClient()
    }

    /**
     * 开启定位后的定位回调方法
     */
    override fun onLocationChanged(location: AMapLocation?) {
        // Only fixes with errorCode 0 change state; failed fixes are logged and otherwise ignored.
        if (location != null) {
            if (location.errorCode == 0) {
                //定位成功回调信息，设置相关消息  location.locationType 获取当前定位结果来源，如网络定位结果，详见定位类型表
                //获取纬度  location.longitude 获取经度   location.accuracy 获取精度信息 location.address 地址，如果option中设置isNeedAddress为false，则没有此结果
                /*将拿到的经纬度加入到数据集合*/
                if (!isLocation) {
                    // Cleared before appending so the string always holds exactly one
                    // "longitude,latitude" pair.
                    disposeLocations.setLength(0)
                    mLastLocation = LatLng(location.latitude, location.longitude);
                    disposeLocations.append(location.longitude).append(",").append(location.latitude)
                    moveMapTolocation(LatLng(location.latitude, location.longitude));//将中心点设为自己的位置，方便获取位置详情
                    if (areas.isNotEmpty()) {
                        // Every matching area overwrites regionId, so the last match wins: a fix
                        // inside areas 0 and 2 yields regionIds[2].
                        areas.forEachIndexed { index, area ->
                            if (RailUtil.PtInPolygon(mLastLocation, area)) {
                                isReady = true
                                regionId = regionIds[index]
                            }
                        }
                    }
                    // Forwarded until the areas are loaded, so the map's location dot then stays at that fix.
                    mListener?.onLocationChanged(location);//显示系统箭头
                    // With no areas yet, whether the detail has not loaded or has no polygons,
                    // this stays false and the next fix repeats the whole block.
                    isLocation = areas.isNotEmpty()
                }
                mAddress = location.address
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.errorCode + ", errInfo:"
                        + location.errorInfo);
            }
        }
    }

    override fun onStartRegister(size: Int) {

    }

    /**
     * Hands the per-user face results to the view model for upload; isSuccess is not read.
     */
    override fun onStateShow(isSuccess: Boolean?, faceStateMap: HashMap<String, Boolean>) {
        mUserViewModel.uploadDeptUserLocal(faceStateMap)
    }

}
