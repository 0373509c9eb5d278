/*
 * Lets the user enter a handling reason for an exception entry, attach photos and submit both.
 * initView reads the entry and location values from the launching intent's bundle and wires up the
 * buttons. initData shows a preset image path as the first photo. Photo picking runs through
 * ChooseImageTask: the builder is kept in perform, onActivityResult hands results back to it, and
 * onSuccess adds a thumbnail and stores the bitmap in maps. Saving sends the reason, the bitmaps
 * and the location values through UserViewModel.logExamineDispose; on success it posts a "CLOSED"
 * event and closes the screen after two seconds.
 */
package com.unicom.yuhetian.ui.others.acts

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseDataBindVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.ActivityExceptionHandlingBinding
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.model.ExcepModel
import com.unicom.yuhetian.utils.image.ChooseImageTask

import kotlinx.android.synthetic.main.activity_exception_handling.*
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExceptionHandlingActivity : BaseDataBindVMActivity<ActivityExceptionHandlingBinding>(),
    ChooseImageTask.OnSelectListener {
    /**
     * 用户视图对象
     */
    private val mUserViewModel by viewModel<UserViewModel>()

    /**
     * 要上传的图片的key
     */
    private val maps: HashMap<String, Bitmap> by lazy { hashMapOf() }
    /**
     * Filled from the bundle's model in initView, stays empty if no bundle was passed, and is sent
     * unchanged to logExamineDispose.
     */
    var logId = ""
    var coordinates: String? = null
    var disposeLocation: String? = null
    var disposeLocationName: String? = null
    /**
     * Holds the last builder so that onActivityResult can pass the picker's result back to the
     * same request; it is null until a pick option is chosen.
     */
    private var perform: ChooseImageTask.Builder? = null
    /**
     * Read from the bundle under the key "data:image/jpg;base64," and used as a file path in
     * initData.
     */
    private var heart: String? = null

    override fun getLayoutId(): Int = R.layout.activity_exception_handling

    override fun getViewModel(): BaseViewModel = mUserViewModel

    override fun initView() {
        intent.getBundleExtra("BUNDLE")?.let {
            // The cast expects an ExcepModel under "MODEL", and a missing or different value
            // throws here.
            val model = it.getSerializable("MODEL") as ExcepModel
            mDataBind.item = model
            logId = model.logId
            coordinates = it.getString("coordinates")
            disposeLocation = it.getString("disposeLocation")
            disposeLocationName = it.getString("disposeLocationName")
            heart = it.getString("data:image/jpg;base64,")
        }
        excep_back.setOnClickListener { finish() }
        excep_handling_pic_add.setOnClickListener {
            lifecycleScope.launch {
                // Suspends until the popup returns; any other result matches no branch, so nothing
                // happens.
                var select_string = showSelectFacePopup(null, this@ExceptionHandlingActivity, arrayOf("相册", "图库", "拍照"))
                when (select_string) {
                    "相册" -> getImage()
                    "图库" -> getImage2()
                    "拍照" -> getPhoto()
                }
            }
        }
        excep_save_btn.setOnClickListener {
            var reason = excep_reason.text.toString().trim()
            if (!TextUtils.isEmpty(reason)) {
                // Disabled before the request so repeated taps send no duplicate uploads; it is
                // enabled again only on failure.
                excep_save_btn.isClickable = false
                startLoading("上传中,请稍后...")

                // The bitmaps follow the HashMap's iteration order, not the order shown on screen.
                val imgList = if (maps.isNotEmpty()) ArrayList<Bitmap>(maps.values) else emptyList()
                mUserViewModel.logExamineDispose(logId, imgList, reason, coordinates, disposeLocation, disposeLocationName).observe(this, Observer {
                    val res = it.string()
                    stopLoading()
                    // Success is judged by substring matches on the raw response, so it needs a
                    // body that contains both "200" and "success".
                    if (res.contains("200") && res.contains("success")) {
                        successToast("处理成功")
                        excep_save_btn.isClickable = false
                        // 发消息
                        LiveEventBus.get().with("CLOSED").post("处理成功")

                        // The delay lets the success toast show before result code 168 is set and
                        // the screen closes.
                        excep_save_btn.postDelayed({
                            setResult(168)
                            finish()
                        }, 2000)
                    } else {
                        excep_save_btn.isClickable = true
                        // Expects the failure body to be JSON with a "msg" field.
                        errorToast(JSONObject(res).getString("msg"))
                    }
                })
            } else {
                warningToast("请输入处理原因")
            }
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            heart?.let {
                val path: String? = it
                // decodeFile returns null when the path can't be decoded, and onSuccess then adds
                // nothing.
                val bitmap = BitmapFactory.decodeFile(path)
                onSuccess(bitmap)
            }
        }
    }

    fun getImage() {
        perform = ChooseImageTask.getInstance().createBuilder(this)
            .setIsCrop(false)
            .setIsCompress(true)
            .setOnSelectListener(this)
            .setType(100)
            .perform()
    }


    fun getImage2() {
        perform = ChooseImageTask.getInstance().createBuilder(this)
            .setIsCrop(false)
            .setOnSelectListener(this)
            .setType(101)
            .perform()
    }

    fun getPhoto() {
        perform = ChooseImageTask.getInstance().createBuilder(this)
            .setIsCrop(false)
            .setOnSelectListener(this)
            .setType(102)
            .perform()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the stored builder so that the result reaches this activity's onSuccess or
        // onError.
        ChooseImageTask.getInstance().handleResult(requestCode, resultCode, data, perform)
    }

    override fun onSuccess(outputBitmap: Bitmap?) {
        Log.e("YHT", "成功")
        //显示照片
        outputBitmap?.let { bitmap ->
            var photo = ImageView(this)
            photo.setImageBitmap(bitmap)
            // Sets 200 by 240 pixels, then wraps the size with 5-pixel margins on every side.
            photo.layoutParams = LinearLayout.LayoutParams(200, 240)
            val photoParams = photo.layoutParams as LinearLayout.LayoutParams
            val lp = ViewGroup.MarginLayoutParams(photoParams)
            lp.setMargins(5, 5, 5, 5)
            val marginParams =
                LinearLayout.LayoutParams(lp)
            marginParams.width = 200
            marginParams.height = 240
            photo.layoutParams = marginParams
            marginParams.gravity = Gravity.CENTER_VERTICAL
            photo.scaleType = ImageView.ScaleType.CENTER_INSIDE

            // Tapping a thumbnail removes it from both the layout and maps, with the view's tag as
            // the key.
            photo.setOnClickListener {
                val key = it.tag.toString()
                maps.remove(key)
                excep_handling_photos.removeView(it)
            }

            // The key is a millisecond timestamp, so two photos added in the same millisecond
            // share it and maps keeps only the later bitmap while both views remain.
            val time = System.currentTimeMillis().toString()
            photo.tag = time
            maps[time] = bitmap
            // Index 0 puts the newest photo first.
            excep_handling_photos.addView(photo, 0)
        }
    }

    override fun onError(msg: String?) {
        // Failures are only logged, and the user sees no message.
        Log.e("YHT", "失败")
        msg?.let { Log.e("YHT", "失败 : $it") }
    }


}
