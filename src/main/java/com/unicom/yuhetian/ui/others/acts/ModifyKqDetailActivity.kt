/*
 * Shows and edits one attendance record. initData reads a log id and a date from the intent,
 * fetches the record detail through UserViewModel and fills the header views. The user picks a new
 * state, types a reason and can attach one photo through ChooseImageTask. Picked bitmaps arrive in
 * onSuccess and are kept in maps. Submitting sends the log id, the state code, the shown day
 * without dashes, the first stored bitmap and the reason, then parses the raw JSON reply. On
 * success it posts "UPDATE" on the "KQ" LiveEventBus channel and closes two seconds later.
 */
package com.unicom.yuhetian.ui.others.acts

import android.graphics.Bitmap
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.dialog.LoadingDialog
import com.unicom.yuhetian.ext.OtherWise
import com.unicom.yuhetian.ext.Success
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.HomeActivity
import com.unicom.yuhetian.ui.others.model.QureyGjModel
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.TypeUtils
import com.unicom.yuhetian.utils.image.ChooseImageTask
import com.unicom.yuhetian.utils.image.ChooseImageTask.OnSelectListener

import kotlinx.android.synthetic.main.activity_modify_kq_detail.*
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ModifyKqDetailActivity : BaseVMActivity(), OnSelectListener {

    /**
     * Parallel to stateIds: the label at index i maps to the code at the same index, so 迟到 at
     * index 2 becomes "L". Both arrays must keep the same order.
     */
    private val states by lazy {
        arrayOf("正常", "早退", "迟到", "旷工")
    }

    private val stateIds by lazy {
        arrayOf("S", "E", "L", "A")
    }

    /**
     * Maps the timestamp tag set on each thumbnail to its bitmap, so a click on a thumbnail can
     * drop the matching entry. Submit reads only the first value.
     */
    private val maps by lazy {
        HashMap<String, Bitmap>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_kq_detail
    }

    private val mUserViewModel: UserViewModel by viewModel()

    private var logId: String? = null
    /**
     * Stays null until a state is picked from the popup, and submit is refused while it is null or
     * empty.
     */
    private var resultType: String? = null
    private var date: String? = null
    private var logDetailId: String? = null

    override fun initView() {
        modify_kq_back.setOnClickListener {
            finish()
        }
        modify_kq_state_change_llt.setOnClickListener {
            lifecycleScope.launch {
                val select = showSelectFacePopup("", this@ModifyKqDetailActivity, states)
                // The chosen label is looked up in states, and the code at the same index in
                // stateIds becomes resultType.
                val index = states.indexOf(select)
                modify_kq_state_change.text = select
                resultType = stateIds[index]
            }
        }
        kq_audit_photo_add.setOnClickListener {
            lifecycleScope.launch {
                val choose = showSelectFacePopup(null, this@ModifyKqDetailActivity, arrayOf("相册", "图库", "拍照"))
                // Each option starts a picker with a different ChooseImageTask type. Any other
                // result, such as a dismissed popup, matches no branch and does nothing.
                when (choose) {
                    "相册" -> {
                        getImage()
                    }
                    "图库" -> {
                        getImage2()
                    }
                    "拍照" -> {
                        getPhoto()
                    }
                }
            }
        }
        kq_audit.setOnClickListener {
            // Checks run in order, state first and then reason. A failed check shows a toast and
            // returns before the loading dialog opens.
            if (resultType.isNullOrEmpty()) {
                warningToast("请选择修改类型")
                return@setOnClickListener
            } else OtherWise
            val reason = modify_kq_reason.text.toString()
            if (reason.isEmpty()) {
                warningToast("请输入修改理由")
                return@setOnClickListener
            } else OtherWise
            LoadingDialog.showDialogForLoading(this, "上传中,请稍后...")
            var image: Bitmap? = null
            // With no picture attached, image stays null and the request goes out without one.
            // Otherwise only the first bitmap in maps is sent.
            if (maps.isNotEmpty()) {
                when (val image1 = Success(maps.values.first())) {
                    is Success -> image = image1.data
                    else -> {}
                }
            } else OtherWise
            // The button stays disabled while the request runs. It is enabled again only on
            // failure, so a successful submit cannot be sent twice before the screen closes.
            this.kq_audit.isClickable = false
            // The day comes from the displayed modify_kq_date text. Its dashes are stripped so the
            // value sent is digits only.
            mUserViewModel.modifyAttendResult(
                logId, resultType, modify_kq_date.text?.toString()?.replace("-", ""),
                image,
                reason
            ).observe(
                this,
                Observer {
                    LoadingDialog.cancelDialogForLoading()
                    // The body is read as a string and parsed. getInt and getString throw
                    // JSONException if "code" or "msg" is missing.
                    val json = JSONObject(it.string())
                    //接口返回200 并且msg -> success 代表成功
                    when (json.getInt("code") == 200 && json.getString("msg") == "success") {
                        true -> {
                            successToast("状态修改成功")
                            // Other screens observing the "KQ" channel receive "UPDATE". The
                            // activity then finishes 2000 ms later, posted through kq_audit's
                            // handler.
                            LiveEventBus.get().with("KQ").post("UPDATE")
                            this.kq_audit.postDelayed({
                                this@ModifyKqDetailActivity.finish()
                            }, 2000)
                        }
                        false -> {
                            this.kq_audit.isClickable = true
                            warningToast("${json.getString("msg")}")
                        }
                    }
                }
            )
        }
    }

    override fun initData() {
        // The log id travels in the "TYPE" extra.
        logId = intent.getStringExtra("TYPE")
        // The "DEPTID" extra holds a dashed date. Dashes are removed and the first six characters
        // kept, so "yyyy-MM-dd" becomes "yyyyMM". It needs at least six characters after the
        // dashes go, or substring throws.
        date = intent.getStringExtra("DEPTID")?.replace("-", "")?.substring(0, 6)
        mUserViewModel.getCardLogDetail(date, logId).observe(
            this,
            Observer {
                when (it.code == 200 && it.msg == "success") {
                    true -> {
                        // The first character of userName serves as the avatar initial, so the
                        // name must not be empty here.
                        modify_kq_name_first.text = it.data.userName.subSequence(0, 1)
                        modify_kq_name.text = it.data.userName
                        modify_kq_dept.text = it.data.deptName
                        modify_kq_date.text = DateUtils.getFormatDate(it.data.tranDay)
                        modify_kq_banci.text =
                            "${it.data.shiftName}( ${DateUtils.getFormatDate(it.data.onTime)} - ${
                                DateUtils.getFormatDate(it.data.offTime)
                            } )"
                        modify_kq_station.text = it.data.stationName
                        modify_kq_state_change.text = TypeUtils.changeTypeToString(it.data.state)
                        modify_kq_state_change_num.text = it.data.updateNum.toString()

                        // Opens HomeActivity with TYPE "ZYGJ" and a QureyGjModel under "DATE". The
                        // model is built from this record plus the shift text already shown in
                        // modify_kq_banci.
                        modify_kq_state_user_location.setOnClickListener { _ ->
                            startActivity(
                                Intent(applicationContext, HomeActivity::class.java)
                                    .also { homeIntent ->
                                        homeIntent.putExtra("TYPE", "ZYGJ")
                                        homeIntent.putExtra("DATE", QureyGjModel(
                                            it.data.shiftId.toString(),
                                            it.data.tranDay,
                                            it.data.userId,
                                            it.data.userName,
                                            this@ModifyKqDetailActivity.modify_kq_banci.text.toString()
                                        )
                                        )
                                    }
                            )
                        }
                    }
                    false -> {
                        warningToast(it.msg)
                    }
                }
            }
        )
    }

    /**
     * Hands the base class the same UserViewModel that serves both requests here.
     */
    override fun getViewModel(): BaseViewModel {
        return mUserViewModel
    }

    /**
     * The three pickers differ only in type 100, 101 or 102, and only this one turns on
     * compression. Each keeps its builder in perform for onActivityResult.
     */
    private fun getImage() {
        perform = ChooseImageTask.getInstance().let {
            it.createBuilder(this)
                .setIsCrop(false)
                .setIsCompress(true)
                .setOnSelectListener(this)
                .setType(100)
                .perform()
        }
    }

    private fun getImage2() {
        perform = ChooseImageTask.getInstance()
            .let {
                it.createBuilder(this)
                    .setIsCrop(false)
                    .setOnSelectListener(this)
                    .setType(101)
                    .perform()
            }
    }

    private var perform: ChooseImageTask.Builder? = null
    private fun getPhoto() {
        perform = ChooseImageTask.getInstance()
            .let {
                it.createBuilder(this)
                    .setIsCrop(false)
                    .setOnSelectListener(this)
                    .setType(102)
                    .perform()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to ChooseImageTask together with the builder from the last
        // picker started.
        ChooseImageTask.getInstance().handleResult(requestCode, resultCode, data, perform)
    }

    /**
     * A null bitmap does nothing. Otherwise the bitmap becomes a 200x240 px thumbnail with 5 px
     * margins, is inserted at position 0 and hides the add button.
     */
    override fun onSuccess(bitmap: Bitmap?) {
        Log.e("YHT", "成功")
        bitmap?.run {
            ImageView(this@ModifyKqDetailActivity).let {
                it.setImageBitmap(bitmap)
                it.layoutParams =
                    LinearLayout.LayoutParams(200, 240)
                val params = (it.layoutParams as LinearLayout.LayoutParams)
                // Margins are set on a MarginLayoutParams copy, which is then wrapped back into
                // LinearLayout params centered vertically.
                val target = ViewGroup.MarginLayoutParams(params)
                target.setMargins(5, 5, 5, 5)
                val layoutParams = LinearLayout.LayoutParams(target)
                layoutParams.width = 200
                layoutParams.height = 240
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                it.layoutParams = layoutParams
                it.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // Clicking the thumbnail removes its bitmap from maps by tag, removes the view and
                // shows the add button again.
                it.setOnClickListener { img ->
                    maps.remove(img.tag.toString())
                    kq_audit_photos.removeView(img)
                    kq_audit_photo_add.visibility = View.VISIBLE
                }
                // The current millisecond string is both the view tag and the maps key, which ties
                // the thumbnail to its bitmap.
                val tag = System.currentTimeMillis().toString()
                it.tag = tag
                maps[tag] = bitmap
                kq_audit_photos.addView(it, 0)
                kq_audit_photo_add.visibility = View.GONE
            }
        } ?: OtherWise
    }

    /**
     * A failed pick only logs. No toast is shown and the photo area is left unchanged.
     */
    override fun onError(message: String?) {
        Log.e("YHT", "失败")
        message?.run {
            Log.e("YHT", "失败 : $this")
        }
    }
}
