/*
 * Runs a camera face screen in three modes: collect, one-to-one check and one-to-many verify. The
 * TYPE extra picks the mode, and the mode only lives in the main button's label; every later
 * branch compares that label text. Results from the detection base class go through
 * showRegisterState, showTwoFaceCompareResult or showCompareResult into uploadData. uploadData
 * either accepts a local similarity score or falls back to txOnlineFaceCompare, and both can end
 * in uploadRecord. Every terminal path re-enables the button and closes LoadingDialog, and failed
 * checks open the dumpToHandleError popup. The caller gets result code 168, or 169 when the back
 * button leaves collect mode.
 */
package com.unicom.yuhetian.ui.face

import android.util.Log
import android.view.TextureView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.obnotra.arcfacelib.base.BaseFaceActivity
import com.obnotra.arcfacelib.faceserver.CompareResult
import com.obnotra.arcfacelib.model.FaceRegisterInfo
import com.obnotra.arcfacelib.widget.FaceRectView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.R
import com.unicom.yuhetian.di.GlideApp
import com.unicom.yuhetian.dialog.LoadingDialog
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.DcDetailActivity
import com.unicom.yuhetian.ui.others.acts.ExceptionHandlingActivity
import com.unicom.yuhetian.utils.NetUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements both popup listeners, so the collect preview popup calls back into
 * onImageRetryOrCancel and the error popup calls back into onImageRetryOrCancel2.
 */
class FaceActivity : BaseFaceActivity(), CustomImagePopup.OnCustomImagePopupListener, CustomImagePopup2.OnCustomImage2PopupListener {
    private val mUserViewModel by viewModel<UserViewModel>()
    /**
     * Flipped by the switch-camera button; both setDetectFaceCamera and setFaceDectectRotation
     * read it.
     */
    private var mIsChange = false
    /**
     * Starts true and turns false only on a 验证 click, which arms showCompareResult for one
     * one-to-many result. showCompareResult and onBackPressed set it back to true.
     */
    private var isCompare = true
    private var mHasFace = false  //当前是否有人脸
    private var customPop: BasePopupView? = null
    /**
     * Filled only in YZ mode from getLocalFacePic; when it is null or empty, 校验 falls back to
     * online comparison.
     */
    var mFeatureList: List<FaceRegisterInfo>? = null
    /**
     * Returns true until the switch button is pressed, then alternates with each press.
     */
    override fun setDetectFaceCamera(): Boolean {
        return !mIsChange
    }

    /**
     * Acts only in 验证 mode after a click has cleared isCompare; setting it true first means later
     * results are ignored until the next click.
     */
    override fun showCompareResult(compareResult: CompareResult?, facePath: String) {
        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
        (faceAddBtn.text.toString() == "验证" && !isCompare).yes { // 1：N 比对验证
            isCompare = true
            uploadData(compareResult, facePath, false)
        }
    }

    var mUserId:String?=null
    var userName:String?=null
    var mLogId:String?=null
    /**
     * The isCompare parameter shadows the field. It is true for one-to-one checks coming from
     * showTwoFaceCompareResult and false for one-to-many checks from showCompareResult. A null
     * result means no local match was made, so the image goes straight to online comparison.
     */
    private fun uploadData(
        compareResult: CompareResult?,
        facePath: String,
        isCompare: Boolean
    ) {
        if (compareResult == null) {
            Log.e("YHT", "facePath = $facePath")
            txOnlineFaceCompare(facePath, isCompare)
            return
        }
        Log.e("YHT", "isCompare = $isCompare${compareResult.toString()}")
        // Example: a similarity of 0.7 passes a one-to-one check (0.7 > 0.55) but fails
        // one-to-many (0.7 ≤ 0.85) and goes to online comparison instead.
        val threald = if (isCompare) 0.55f else 0.85f
        (compareResult.similar > threald).yes { // 比对阈值
            lifecycleScope.launch {
                // This looks up the log id for the matched user. If no key matches, mLogId is null
                // in one-to-many mode and keeps whatever value it already had otherwise.
                if (!isCompare) mLogId = null
                for (key in DcDetailActivity.logIdsMap.keys) {
                    if (key == compareResult.userId) {
                        mLogId = DcDetailActivity.logIdsMap[key]
                        break
                    }
                }
                // In one-to-one mode mLogId may already hold the logId extra from YZ mode. When
                // getNetWorkStart returns anything other than 1 the record is uploaded now;
                // otherwise it goes to saveExamineRecord and the user is told it awaits upload.
                if (isCompare)
                    (NetUtil.getNetWorkStart(this@FaceActivity) != 1).yes {
                        uploadRecord(facePath, true)
                    }.otherwise {
                        LoadingDialog.cancelDialogForLoading()
                        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                        faceAddBtn.isClickable = true
                        successToast("已验证,待联网上传")
                        mUserViewModel.saveExamineRecord(mLogId, facePath)
                    }
                else
                    if (mLogId == null) {
                        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                        faceAddBtn.isClickable = true
                        LoadingDialog.cancelDialogForLoading()
                        warningToast("任务人信息不匹配,请重验")
                    } else
                        (NetUtil.getNetWorkStart(this@FaceActivity) != 1).yes {
                            uploadRecord(facePath, false)
                        }.otherwise {
                            LoadingDialog.cancelDialogForLoading()
                            val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                            faceAddBtn.isClickable = true
                            successToast("已验证,待联网上传")
                            mUserViewModel.saveExamineRecord(mLogId, facePath)
                        }
            }
        }.otherwise {
            txOnlineFaceCompare(facePath, isCompare)
        }
    }

    /**
     * Returns false only in collect mode, so names are shown in both comparison modes.
     */
    override fun showName(): Boolean {
        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
        return faceAddBtn.text.toString() != "采集"
    }

    /**
     * Takes the same network branch as uploadData. The response data field is treated as a user
     * id: it is looked up in logIdsMap and, for one-to-one checks, compared with mUserId. Each
     * call observes a new LiveData from txComparisonFace.
     */
    private fun txOnlineFaceCompare(facePath: String, isCompare: Boolean) {
        lifecycleScope.launch {
            (NetUtil.getNetWorkStart(this@FaceActivity) != 1).yes { // 在线比对
                Log.e("YHT", "facePath = $facePath")
                mUserViewModel.txComparisonFace(facePath)
                    .observe(this@FaceActivity) {
                        (it == null).yes {
                            if (isCompare) dumpToHandleError(facePath)
                            else {
                                val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                                faceAddBtn.isClickable = true
                                LoadingDialog.cancelDialogForLoading()
                                errorToast("验证上传失败,请重试")
                            }
                        }.otherwise {
                            (it!=null&&it!!.code == 200&&it!!.msg=="success").yes {
                                if (!isCompare) mLogId = null
                                for (key in DcDetailActivity.logIdsMap.keys) {
                                    if (key == it?.data) {
                                        mLogId = DcDetailActivity.logIdsMap[key]
                                        break
                                    }
                                }
                                // In one-to-one mode, a user id that differs from the expected
                                // mUserId opens the error popup instead of uploading.
                                if (isCompare)
                                    if (mUserId != it?.data) {
                                        dumpToHandleError(facePath)
                                    } else uploadRecord(facePath, true)
                                else
                                    if (mLogId == null) {
                                        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                                        faceAddBtn.isClickable = true
                                        LoadingDialog.cancelDialogForLoading()
                                        warningToast("任务人信息不匹配,请重验")
                                    } else uploadRecord(facePath, false)
                            }.otherwise {
                                if (isCompare) dumpToHandleError(facePath)
                                else {
                                    val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                                    faceAddBtn.isClickable = true
                                    LoadingDialog.cancelDialogForLoading()
                                    errorToast(it?.msg ?: "暂无当前任务人信息")
                                }
                            }
                        }
                    }
            }.otherwise {
                        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                        faceAddBtn.isClickable = true
                        LoadingDialog.cancelDialogForLoading()
                        warningToast("暂无网络")
            }
        }

    }

    /**
     * Sends mLogId, the image path and the POSITION extra. A null response means a failed call:
     * one-to-one checks open the error popup, and one-to-many checks re-enable the button for
     * another try.
     */
    fun uploadRecord(facePath: String, isCompare: Boolean) {
        mUserViewModel.uploadRecordFace(mLogId, facePath,intent.getStringExtra("POSITION"))
            .observe(this) {
                (it == null).yes {
                    if (isCompare) {
                        dumpToHandleError(facePath)
                    } else {
                        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                        faceAddBtn.isClickable = true
                        LoadingDialog.cancelDialogForLoading()
                        errorToast("验证上传失败,请重试")
                    }
                }.otherwise {
                    // The body text is parsed as JSON with code and msg fields; getInt and
                    // getString throw if either field is missing.
                    val jsonStr = it?.string()
                    jsonStr?.apply {
                        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                        faceAddBtn.isClickable = true
                        LoadingDialog.cancelDialogForLoading()
                        val json = JSONObject(jsonStr)
                        (json.getInt("code") == 200 && json.getString("msg") == "success").yes {
                            mLogId = null
                            successToast("验证成功")
                            if (isCompare) {
                                setResult(168)
                                finish()
                            }
                        }.otherwise {
                            if (isCompare) {
                                dumpToHandleError(facePath)
                            } else {
                                errorToast(json.getString("msg") ?: "验证上传失败,请重试")
                            }
                        }
                    }

                }
            }
    }


    override fun setPreview(): TextureView {
        return findViewById(R.id.face_container)
    }

    override fun setLayout(): Int {
        return R.layout.activity_face
    }

    /**
     * Returns 0 while isCompare is true and 1 after a 验证 click has cleared it.
     */
    override fun setCameraId(): Int {
        return isCompare.yes { 0 }.otherwise { 1 }
    }

    /**
     * Fires on each detection change. Only the change from face present to face absent, while the
     * loading dialog is up, cancels the pending operation. The stored flag also gates the main
     * button click.
     */
    override fun isHasFaceNow(flag: Boolean) {
        if (mHasFace && !flag && LoadingDialog.getDialogIsShow()) {
            warningToast("未检测到人脸")
            val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
            faceAddBtn.isClickable = true
            LoadingDialog.cancelDialogForLoading()
        }
        mHasFace = flag
    }
    /**
     * Sets the button label that all later mode checks compare against, so changing a label string
     * means changing every comparison of it.
     */
    override fun initData() {
        lifecycleScope.launch {
            userName = intent.getStringExtra("user_name")
            mUserId = intent.getStringExtra("user_id")
            delay(50)
            Log.e("YHT", "userName = ${userName}  mUserId = ${mUserId}")
            intent.getStringExtra("TYPE")?.let { type ->
                when (type) {
                    "YZ" -> {//校验
                        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                        faceAddBtn.text = "校验"
                        (userName != null && mUserId != null).yes {
                            // The logId extra is kept for uploadRecord after a one-to-one match.
                            mLogId = intent.getStringExtra("logId")
                            val faceAddHy = findViewById<RelativeLayout>(R.id.face_add_hy)
                            faceAddHy.visibility = View.VISIBLE
                            mUserViewModel.getLocalFacePic(
                                this@FaceActivity,
                                mUserId,
                                userName
                            ).observe(this@FaceActivity) { list ->
                                if (list.isNotEmpty()) {
                                    // The first list entry is the reference face: it is shown here
                                    // and passed to compareFace in onImageRetryOrCancel.
                                    mFeatureList = list
                                    val find: FaceRegisterInfo = list.first()
                                    val faceName = findViewById<TextView>(R.id.face_name)
                                    faceName.text = find.name
                                    GlideApp.with(AppContext).load(find.facePath)
                                        .placeholder(R.mipmap.icon_pleace_holder)
                                        .into(findViewById<ImageView>(R.id.face_pic))
                                } else {
                                    warningToast("无该用户的人脸底库图")
                                    val faceName = findViewById<TextView>(R.id.face_name)
                                    faceName.text = "无人脸底库图"
                                }
                            }
                        }.otherwise {
                            warningToast("用户ID为空!")
                        }
                    }
                    "DC" -> {
                        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                        faceAddBtn.text = "验证"
                    }
                    else -> {//采集
                        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                        faceAddBtn.text = "采集"
                    }
                }
            }
        }

        // Every mode first needs a face in view, as tracked by isHasFaceNow.
        findViewById<Button>(R.id.face_add_btn)
            .setOnClickListener {
                (!mHasFace).yes {
                    warningToast("未检测到人脸")
                    return@setOnClickListener
                }
                when ( findViewById<Button>(R.id.face_add_btn).text.toString()) {
                    "校验" -> {
                        LoadingDialog.showDialogForLoading(
                            this@FaceActivity,
                            "校验中,请稍后...",
                            true
                        )
                        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                        faceAddBtn.isClickable = false
                        // The result of register comes back through showRegisterState.
                        register(userName, mUserId)
                    }
                    "采集" -> {
                        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                        faceAddBtn.isClickable = false
                        (userName != null && mUserId != null).yes {
                            register(userName, mUserId)
                        }.otherwise {
                            val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                            faceAddBtn.isClickable = true
                            warningToast("用户ID为空!")
                        }
                    }
                    "验证" -> {
                        (DcDetailActivity.logIdsMap.isNotEmpty()).yes {
                            val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                            faceAddBtn.isClickable = false
                            isCompare = false // 切换到一比多
                            LoadingDialog.showDialogForLoading(
                                this@FaceActivity,
                                "上传中,请稍后...",
                                true
                            )
                            clearTrackId()
                        }.otherwise {
                            warningToast("记录ID为空!")
                        }
                    }
                }
            }
        // Leaving collect mode returns 169, so the caller can tell an abandoned collect from other
        // exits.
        findViewById<Button>(R.id.face_add_back).setOnClickListener {

            (findViewById<Button>(R.id.face_add_btn).text.toString()=="采集").yes {
                setResult(169)
            }.otherwise{
                setResult(168)
            }
            finish()
        }
        findViewById<Button>(R.id.face_add_change)
            .setOnClickListener {
                mIsChange = !mIsChange
                switchCamera(it)
            }
        // Any "CLOSED" event on the bus finishes this screen with 168.
        LiveEventBus.get().with("CLOSED").observe(this) {
            setResult(168)
            finish()
        }
    }

    /**
     * Does not call super, so system back does not close the screen; it only stops registering,
     * disarms one-to-many mode and drops the dialog.
     */
    override fun onBackPressed() {
        shutRegisterStatus()
        isCompare = true
        LoadingDialog.cancelDialogForLoading()
    }

    override fun setFaceRectView(): FaceRectView {
        return findViewById(R.id.face_rect)
    }

    /**
     * When ready is false, no comparison is attempted and the error popup opens at once.
     */
    override fun showTwoFaceCompareResult(
        ready: Boolean,
        result: CompareResult?,
        facePath: String
    ) {
        if (ready) {
            uploadData(result, facePath, true)
        } else {
            dumpToHandleError(facePath)
        }
    }

    /**
     * Gives 270 after an odd number of camera switches and 90 otherwise.
     */
    override fun setFaceDectectRotation(): Int {
        return mIsChange.yes { 270 }.otherwise { 90 }
    }


    /**
     * An empty string means no face was captured; any other string is used as the captured image
     * path.
     */
    override fun showRegisterState(error: String) {
        TextUtils.isEmpty(error).yes {
            val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
            faceAddBtn.isClickable = true
            warningToast("无人脸,请重试")
            LoadingDialog.cancelDialogForLoading()
        }.otherwise {
            if (findViewById<Button>(R.id.face_add_btn).text.toString() == "采集") {
                    XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(CustomImagePopup(this,error,this)).let {
                            customPop = it
                            it?.show()
                        }
            } else {
                // Outside collect mode the cancel flag is not read, so passing true still runs the
                // comparison.
                onImageRetryOrCancel(error,true)
            }
        }
    }

    /**
     * In collect mode cancel true only re-enables the button; false uploads the image with
     * uploadFaceLogo and finishes with 168 after 2000 ms on success. In 校验 mode the path is
     * compared, and any other label does nothing.
     */
    override fun onImageRetryOrCancel(path: String, cancel: Boolean) {
        val btnText = findViewById<Button>(R.id.face_add_btn).text.toString()
        if (btnText == "采集") {
            customPop?.dismiss()
            cancel.yes {
                val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                faceAddBtn.isClickable = true
            }.otherwise {
                LoadingDialog.showDialogForLoading(this, "上传中,请稍后...", true)
                mUserViewModel.uploadFaceLogo(mUserId, path).observe(this) { resp ->
                    (resp == null).yes {
                        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                        faceAddBtn.isClickable = true
                        LoadingDialog.cancelDialogForLoading()
                        warningToast("采集人脸图片保存失败,请重试")
                    }.otherwise {
                        resp?.string()?.run {
                            LoadingDialog.cancelDialogForLoading()
                            val json = JSONObject(this)
                            (json.getInt("code") == 200 && json.getString("msg") == "success").yes {
                                successToast("采集成功")
                                findViewById<Button>(R.id.face_add_btn).postDelayed({
                                    setResult(168)
                                    finish()
                                }, 2000)
                            }.otherwise {
                                val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
                                faceAddBtn.isClickable = true
                                errorToast(json.getString("msg"))
                            }
                        }
                    }
                }
            }
        } else if (btnText == "校验") {
            // 无本地底库时改用在线比对
            if (mFeatureList.isNullOrEmpty()) {
                txOnlineFaceCompare(path, true)
            } else {
                compareFace(path, mFeatureList?.first())
            }
        }
    }

    /**
     * 比对失败时弹出异常处理弹窗
     */
    fun dumpToHandleError(path: String) {
        lifecycleScope.launch {
            LoadingDialog.cancelDialogForLoading()
            delay(50)
            customPop = XPopup.Builder(this@FaceActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(CustomImagePopup2(this@FaceActivity,path,this@FaceActivity))
            customPop?.show()
        }
    }

    /**
     * When not cancelled, the image path is added to the BUNDLE extra and the exception screen
     * opens with request code 168 and "YC". Without a BUNDLE extra nothing opens. The button is
     * re-enabled in every case.
     */
    override fun onImageRetryOrCancel2(path: String?, cancel: Boolean) {
        customPop?.dismiss()
        if(!cancel){
            intent.getBundleExtra("BUNDLE")?.let {
                it.putString("data:image/jpg;base64,",path)
                go2ActivityFrByData(ExceptionHandlingActivity::class.java, 168, "YC", it)
            }
        }
        val faceAddBtn = findViewById<Button>(R.id.face_add_btn)
        faceAddBtn.isClickable = true
    }

}
