/*
 * Builds a user's detail screen: it loads the user's profile, device location and shift list
 * through UserViewModel and shows them in two RecyclerViews. Each RecyclerView is fed by an
 * observable list that its adapter watches. initData asks for the profile first; only a successful
 * profile response starts the equipment and shift requests. When the equipment has coordinates,
 * the AMap geocoder is queried, and onRegeocodeSearched stores the address and rebuilds the shift
 * adapter so rows can show it. Taking a face photo from the avatar returns through
 * onActivityResult, which reruns initData.
 */
package com.unicom.yuhetian.ui.others.acts

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.lxj.xpopup.XPopup
import com.unicom.yuhetian.BR
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseDataBindVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.ActivityUserDetailBinding
import com.unicom.yuhetian.databinding.LayoutUserDetailInfoItemBinding
import com.unicom.yuhetian.databinding.LayoutUserShiftDetailItemBinding
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.showConfirmPopup
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.face.FaceActivity
import com.unicom.yuhetian.ui.login.model.UserInfoModel
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.body.UserShiftDetailBody
import com.unicom.yuhetian.ui.others.model.InfoDetailModel
import com.unicom.yuhetian.ui.others.model.UserLocationModel
import com.unicom.yuhetian.utils.image.GlideRoundImage
import com.unicom.yuhetian.utils.image.ImageLoader
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import io.supercharge.shimmerlayout.ShimmerLayout
import kotlinx.android.synthetic.main.activity_user_detail.*
import kotlinx.android.synthetic.main.layout_user_shift_detail_item.view.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDetailActivity : BaseDataBindVMActivity<ActivityUserDetailBinding>(),
    GeocodeSearch.OnGeocodeSearchListener {
    private val mUserViewModel by viewModel<UserViewModel>()
    /**
     * Department rows shown in user_detail_recycler; LastAdapter watches this ObservableArrayList,
     * so add and clear calls update the list directly.
     */
    private val mInfoData by lazy { ObservableArrayList<InfoDetailModel>() }
    /**
     * Shift rows shown in user_shift_detail_recycler; it is only refilled when a response has a
     * non-empty shift list.
     */
    private val mShiftData by lazy {
        ObservableArrayList<UserShiftDetailBody.DataBean.ShiftListBean>()
    }
    /**
     * Last successful profile response; it stays null until loaded, so tapping the avatar before
     * then does nothing.
     */
    private var userInfoModel: UserInfoModel? = null
    private var mGeocodeSearch: GeocodeSearch? = null
    /**
     * Device coordinates, set only when both latitude and longitude are non-empty; passed to
     * UserLocationActivity and may still be null there.
     */
    private var mLatLonPoint: LatLng? = null
    private var mUserName: String? = null
    /**
     * Address text from reverse geocoding, read by every shift row as it binds.
     */
    private var mLastAddress: String? = null

    /**
     * The address is not part of the shift items, so the adapter is rebuilt with initPbRecycler to
     * rebind the rows that are already shown. rCode is not checked; any non-null result is used.
     */
    override fun onRegeocodeSearched(info: RegeocodeResult?, rCode: Int) {
        if (info != null) {
            val formatAddress = info.regeocodeAddress.formatAddress
            mLastAddress = formatAddress
            initPbRecycler()
            Log.e("YHT", "Address = $formatAddress")
        }
    }

    /**
     * This class only issues reverse queries, so this forward-geocoding callback has nothing to
     * handle.
     */
    override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {}

    /**
     * Must run before coordinates arrive; while mGeocodeSearch is null, the ?. call in initData
     * skips the lookup.
     */
    private fun initGeocodeSearch() {
        mGeocodeSearch = GeocodeSearch(this)
        mGeocodeSearch?.setOnGeocodeSearchListener(this)
    }

    override fun initData() {
        // Without a user_id extra the screen loads nothing and stays empty.
        val userId: String = if (intent.getStringExtra("user_id") != null) {
            intent.getStringExtra("user_id")!!
        } else return
        startLoading()
        mUserViewModel.getUserInfo(userId).observe(this, Observer {
            stopLoading()
            // Success needs code 200, msg exactly "success" and non-null data; anything else only
            // shows msg as a warning toast.
            if (it.code == 200 && it.msg == "success" && it.data != null) {
                mDataBind.item = it.data
                mUserName = it.data!!.name
                // Cleared before re-adding, so a reload from onActivityResult does not duplicate
                // department rows.
                mInfoData.clear()
                userInfoModel = it
                initUserPic(it)
                //添加部门信息
                if (it.data!!.userDeptList != null && it.data!!.userDeptList.isNotEmpty()) {
                    // Titles count from 1, e.g. index 0 becomes "部门1"; a null parentDeptNames is
                    // shown as an empty string.
                    it.data!!.userDeptList.forEachIndexed { index, bean ->
                        mInfoData.add(
                            InfoDetailModel(
                                "部门${index + 1}",
                                bean.parentDeptNames ?: ""
                            )
                        )
                    }
                }
                //获取设备信息
                mUserViewModel.getUserEquipmentInfo2(userId).observe(this, Observer { body ->
                    if (body.code == 200 && body.msg == "success" && body.data != null) {
                        mDataBind.equip = body.data
                        if (!TextUtils.isEmpty(body.data?.latitude) && !TextUtils.isEmpty(body.data?.longitude)) {
                            val latLonPoint = LatLonPoint(
                                body.data!!.latitude.toDouble(),
                                body.data!!.longitude.toDouble()
                            )
                            mLatLonPoint =
                                LatLng(body.data!!.latitude.toDouble(), body.data!!.longitude.toDouble())
                            // The lookup is asynchronous with a radius of 10f in AMap coordinates;
                            // the address arrives in onRegeocodeSearched.
                            mGeocodeSearch?.getFromLocationAsyn(
                                RegeocodeQuery(
                                    latLonPoint,
                                    10f,
                                    GeocodeSearch.AMAP
                                )
                            )
                        }
                    }
                })
                mUserViewModel.queryUserShift(userId).observe(this, Observer { res ->
                    if (res.code == 200 && res.msg == "success" && res.data != null) {
                        val shiftList = res.data!!.shiftList
                        // An empty list swaps in the placeholder view, but mShiftData is not
                        // cleared, so older rows stay in the hidden list.
                        if (shiftList.isNotEmpty()) {
                            mShiftData.clear()
                            mShiftData.addAll(res.data!!.shiftList)
                            user_shift_detail_detail.visibility = View.GONE
                            user_shift_detail_recycler.visibility = View.VISIBLE
                        } else {
                            user_shift_detail_detail.visibility = View.VISIBLE
                            user_shift_detail_recycler.visibility = View.GONE
                        }
                    } else {
                        // A failed or empty shift response also shows the placeholder instead of
                        // the list.
                        user_shift_detail_detail.visibility = View.VISIBLE
                        user_shift_detail_recycler.visibility = View.GONE
                    }
                })
            } else {
                warningToast(it.msg)
            }
        })
    }

    /**
     * With a faceLogo URL, it shimmers over the avatar and loads it with Glide; without one, it
     * shows the camera icon, and a tap on that icon opens FaceActivity.
     */
    private fun initUserPic(userInfo: UserInfoModel) {
        if (!TextUtils.isEmpty(userInfo.data?.faceLogo)) {
            // The shimmer covers the avatar while it loads and is stopped when the load ends.
            user_shimmerLayout.setShimmerColor(0x55FFFFFF)
            user_shimmerLayout.setShimmerAngle(0)
            user_shimmerLayout.startShimmerAnimation()
            Glide.with(this)
                .load(userInfo.data?.faceLogo)
                .placeholder(R.mipmap.icon_pleace_holder)
                .listener(object : RequestListener<Drawable> {
                    // Returning false in both callbacks leaves Glide to set the error or loaded
                    // image itself; the listener only stops the shimmer.
                    override fun onLoadFailed(
                        p0: GlideException?,
                        p1: Any?,
                        p2: Target<Drawable>,
                        p3: Boolean
                    ): Boolean {
                        // The layout is looked up by id again, and ?. skips the stop if it is not
                        // found.
                        findViewById<ShimmerLayout>(R.id.user_shimmerLayout)?.stopShimmerAnimation()
                        return false
                    }

                    override fun onResourceReady(
                        p0: Drawable,
                        p1: Any,
                        p2: Target<Drawable>,
                        p3: DataSource,
                        p4: Boolean
                    ): Boolean {
                        findViewById<ShimmerLayout>(R.id.user_shimmerLayout)?.stopShimmerAnimation()
                        return false
                    }
                })
                .transform(CenterCrop(), GlideRoundImage(90))
                .into(user_logo)
        } else {
            user_logo.setImageResource(R.mipmap.pic_camera)
        }
    }


    /**
     * Geocoder and both adapters are set up before any data arrives; the adapters start bound to
     * the empty lists.
     */
    override fun initView() {
        initGeocodeSearch()
        initPositionRecycler()
        initPbRecycler()
        detail_back.setOnClickListener { finish() }
        user_phone_call.setOnClickListener {
            // The number is read from the shown text, so it is whatever the binding last put in
            // user_phone.
            val phoneStr = user_phone.text.toString()
            if (!TextUtils.isEmpty(phoneStr)) {
                // The confirm popup suspends until the user answers; it runs in lifecycleScope, so
                // it is cancelled when the activity is destroyed.
                lifecycleScope.launch {
                    val showConfirmPopup =
                        showConfirmPopup(this@UserDetailActivity, "提示!", "是否拨打电话: $phoneStr", "确定")
                    if (showConfirmPopup) {
                        if (!TextUtils.isEmpty(phoneStr)) {
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call is placed without the user.
                            val intent = Intent("android.intent.action.DIAL")
                            intent.data = Uri.parse("tel:$phoneStr")
                            startActivity(intent)
                        }
                    }
                }
            }
        }
        user_logo.setOnClickListener {
            userInfoModel?.run {
                if (TextUtils.isEmpty(data.faceLogo)) {
                    // Request code 99 pairs with the check in onActivityResult, where result 168
                    // reloads the profile.
                    startActivityForResult(
                        Intent(this@UserDetailActivity, FaceActivity::class.java).apply {
                            putExtra("camera", false)
                            putExtra("user_id", this@run.data.userId.toString())
                            putExtra("user_name", this@run.data.name.toString())
                        }, 99
                    )
                } else {
                    // With a photo present, a tap opens it full screen instead of retaking it.
                    XPopup.Builder(this@UserDetailActivity)
                        .asImageViewer(user_logo, data.faceLogo, ImageLoader())
                        .show()
                }
            }
        }
        user_detail_more.setOnClickListener {
            // Request code 110; no result for it is handled in this class.
            go2ActivityFrByData(
                UserInfoActivity::class.java,
                110,
                intent.getStringExtra("user_id")
            )
        }
    }

    /**
     * Runs from initView and again after each geocode result; every call puts a new LastAdapter on
     * the same mShiftData.
     */
    private fun initPbRecycler() {
        val type = Type<LayoutUserShiftDetailItemBinding>(R.layout.layout_user_shift_detail_item)
            .onBind {
                it.binding.location = mLastAddress
                it.itemView.user_shift_detail_item_pb.setOnClickListener {
                    go2ActivityFrByData(
                        UserPbInfoActivity::class.java,
                        168,
                        intent.getStringExtra("user_id"),
                        mUserName
                    )
                }
                // Visibility is set in both branches because recycled rows keep the state of their
                // last bind. With 3 shifts, only position 2 shows it.
                it.itemView.user_shift_detail_item_location.apply {
                    // only the last shift item shows the location entry
                    if (it.adapterPosition == mShiftData.lastIndex) {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            val bundle = Bundle().apply {
                                // Coordinates can be null if the equipment had no location, and
                                // the address can be null if geocoding has not answered yet.
                                putSerializable(
                                    "UserLocationModel",
                                    UserLocationModel(
                                        mUserName,
                                        mLastAddress,
                                        mLatLonPoint?.longitude,
                                        mLatLonPoint?.latitude
                                    )
                                )
                            }
                            go2ActivityFrByData(
                                UserLocationActivity::class.java, 168, "YC", bundle
                            )
                        }
                    } else visibility = View.GONE
                }
            }
        val adapter = LastAdapter(mShiftData, BR.item)
            .map<UserShiftDetailBody.DataBean.ShiftListBean>(type)
        adapter.into(user_shift_detail_recycler.apply {
            layoutManager = LinearLayoutManager(this@UserDetailActivity)
            itemAnimator = DefaultItemAnimator()
            // The count check stops dividers from stacking, since this function runs again after
            // every geocode result.
            if (itemDecorationCount == 0) addItemDecoration(
                RecycleViewDivider(
                    this@UserDetailActivity, 1, 1,
                    Color.parseColor("#FFF3F6F9")
                )
            )
        })
    }

    private fun initPositionRecycler() {
        val type = Type<LayoutUserDetailInfoItemBinding>(R.layout.layout_user_detail_info_item)
            .onClick {
                // NO_POSITION occurs while a row is being removed, and indexing with it would
                // fail.
                if (it.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                val itemBean = mInfoData[it.adapterPosition]
                // It passes the user name (or "" while unknown), the row title such as "部门1" and
                // the department names, with request code 123.
                go2ActivityFrByData(
                    ChoiseDeptActivity::class.java,
                    123,
                    mUserName ?: "",
                    itemBean.title,
                    itemBean.name
                )
            }
        // This adapter is built only once from initView, so its divider is added without a count
        // check.
        val adapter = LastAdapter(mInfoData, BR.item).map<InfoDetailModel>(type)
        adapter.into(user_detail_recycler.apply {
            layoutManager = LinearLayoutManager(this@UserDetailActivity)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                RecycleViewDivider(
                    this@UserDetailActivity, 1, 1,
                    Color.parseColor("#FFF3F6F9")
                )
            )
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_user_detail

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result of 168 from the face request (99) reruns initData, which shows loading
        // again and rebuilds the department rows.
        if (requestCode == 99 && resultCode == 168) {
            initData()
        }
    }

    /**
     * The base class gets the same UserViewModel instance that initData uses for its requests.
     */
    override fun getViewModel(): BaseViewModel = mUserViewModel

    override fun update() {}
}
