/*
 * Collects a reason, a count and optional photos, then submits them through the user view model's
 * handleIllegal and reacts to the response body. Photos come from ChooseImageTask: a picker method
 * stores its builder in perform, onActivityResult hands that builder back to handleResult, and the
 * task calls onSuccess or onError. onSuccess adds a thumbnail and stores its bitmap in maps under
 * the thumbnail's tag. Tapping a thumbnail removes both, so maps holds exactly what is uploaded on
 * submit.
 */
package com.unicom.yuhetian.ui.others.acts

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.dialog.LoadingDialog
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.utils.image.ChooseImageTask
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ZyycAuditActivity : BaseVMActivity(), ChooseImageTask.OnSelectListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_zyyc_audit
    }

    var illegalId: String? = null

    private val mViewModel by viewModel<UserViewModel>()

    override fun initView() {
        // May be null when the extra is absent; it is passed on to handleIllegal unchanged.
        illegalId = intent.getStringExtra("TYPE")

        findViewById<TextView>(R.id.zyyc_audit_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.zyyc_audit_photo_add).setOnClickListener {
            // The popup is a suspend call, so it runs in lifecycleScope; any return value other
            // than the three labels leaves the when without action.
            lifecycleScope.launch {
                val choice = showSelectFacePopup(null, this@ZyycAuditActivity, arrayOf("相册", "图库", "拍照"))
                when (choice) {
                    "相册" -> getImage()
                    "图库" -> getImage2()
                    "拍照" -> getPhoto()
                }
            }
        }
        findViewById<Button>(R.id.zyyc_audit).setOnClickListener {
            val reason = findViewById<EditText>(R.id.zyyc_audit_reason).text.toString()
            // Returning here, before the loading dialog opens, leaves no dialog to cancel.
            if (TextUtils.isEmpty(reason)) {
                warningToast("请输入填报原因")
                return@setOnClickListener
            }
            LoadingDialog.showDialogForLoading(this, "上传中,请稍后...")
            // The count is not checked, so an empty string is sent as is.
            val count = findViewById<EditText>(R.id.zyyc_audit_count).text.toString()
            var bitmaps: List<Bitmap> = emptyList()
            if (maps.isNotEmpty()) {
                // Copies the values into a new list, so later thumbnail taps do not change the
                // list being submitted; HashMap order is not the order the photos were added.
                bitmaps = ArrayList(maps.values)
            }
            mViewModel.handleIllegal(illegalId, count, reason, bitmaps).observe(this, Observer {
                val result = it.string()
                LoadingDialog.cancelDialogForLoading()
                // The body is judged by substring matching; it succeeds only if both "200" and
                // "success" appear anywhere in it.
                if (result.contains("200") && result.contains("success")) {
                    successToast("处理成功")
                    // Blocks a second submit during the 2000 ms before the result code is set and
                    // the screen closes.
                    findViewById<Button>(R.id.zyyc_audit).isClickable = false
                    findViewById<Button>(R.id.zyyc_audit).postDelayed({
                        setResult(168)
                        finish()
                    }, 2000)
                } else {
                    errorToast("处理失败")
                }
            })
        }
    }

    override fun handleError() {
        // Closes the dialog opened on submit, so a failed request does not leave it showing.
        LoadingDialog.cancelDialogForLoading()
        errorToast("处理失败")
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Keys are the timestamp tags set on the thumbnail views, which lets a tap find its bitmap.
     */
    private val maps: HashMap<String, Bitmap> by lazy { hashMapOf() }

    /**
     * Holds only the latest builder, so results are routed to the most recently started picker.
     */
    private var perform: ChooseImageTask.Builder? = null

    /**
     * The three picker methods differ only in the type value they pass.
     */
    private fun getImage() {
        perform = ChooseImageTask.getInstance().createBuilder(this)
            .setIsCrop(false)
            .setIsCompress(true)
            .setOnSelectListener(this)
            .setType(100)
            .perform()
    }

    private fun getImage2() {
        perform = ChooseImageTask.getInstance().createBuilder(this)
            .setIsCrop(false)
            .setIsCompress(true)
            .setOnSelectListener(this)
            .setType(101)
            .perform()
    }

    private fun getPhoto() {
        perform = ChooseImageTask.getInstance().createBuilder(this)
            .setIsCrop(false)
            .setIsCompress(true)
            .setOnSelectListener(this)
            .setType(102)
            .perform()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this call the picker result never reaches onSuccess or onError.
        ChooseImageTask.getInstance().handleResult(requestCode, resultCode, data, perform)
    }

    override fun onSuccess(bitmap: Bitmap?) {
        Log.e("YHT", "成功")
        // A null bitmap adds nothing.
        bitmap?.let {
            val iv = ImageView(this)
            iv.setImageBitmap(it)
            val layoutParams = LinearLayout.LayoutParams(200, 240)
            iv.layoutParams = layoutParams

            val linearParams = iv.layoutParams as LinearLayout.LayoutParams
            // Copies the 200x240 params into margin params so a 5 px margin can be added. The new
            // LinearLayout params then restore the size and set vertical centring.
            val mlp = ViewGroup.MarginLayoutParams(linearParams);
            mlp.setMargins(5, 5, 5, 5);

            val layoutParams2 = LinearLayout.LayoutParams(mlp)
            layoutParams2.width = 200
            layoutParams2.height = 240
            layoutParams2.gravity = Gravity.CENTER_VERTICAL
            iv.layoutParams = layoutParams2
            iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            // Tapping a thumbnail removes it and its bitmap
            iv.setOnClickListener {
                maps.remove(it.tag.toString())
                findViewById<LinearLayout>(R.id.zyyc_audit_photos).removeView(it)
            }
            // The millisecond timestamp links this view to its map entry.
            val tag = System.currentTimeMillis().toString()
            iv.tag = tag
            maps[tag] = it
            // Index 0 puts the newest photo first.
            findViewById<LinearLayout>(R.id.zyyc_audit_photos).addView(iv, 0)
        }
    }

    override fun onError(message: String?) {
        Log.e("YHT", "失败")
        // Failures are only logged; the user sees no message.
        message?.let {
            Log.e("YHT", "失败 : $it")
        }
    }
}
