/*
 * Collects a leave request (person on leave, leave type, reason, start and end time, optional
 * photos) and submits it through UserViewModel. Click listeners in initView fill the fields; the
 * chosen people arrive in initData as a "banci" event; picked photos come back through
 * onActivityResult to ChooseImageTask and then onSuccess. The start and end times reach the
 * request only once an end time is accepted, because updateLeaveTime is the only place that sets
 * them and it also fetches the duration from the server. On a successful submit it posts an
 * "UPDATE" event and closes itself two seconds later.
 */
package com.unicom.yuhetian.ui.others.acts

import android.graphics.Bitmap
import android.content.Intent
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

import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.dialog.LoadingDialog
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.event.DateEvent
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.image.ChooseImageTask

import kotlinx.coroutines.launch

import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class QjApplyActivity : BaseVMActivity(), ChooseImageTask.OnSelectListener {

    /**
     * Leave type code taken from typeMaps; it stays null until a type is picked, and submitting is
     * refused while it is empty.
     */
    private var choiceId: String? = null
    /**
     * Builder from the last image request, kept so onActivityResult can pass it back to
     * ChooseImageTask.handleResult.
     */
    private var perform: ChooseImageTask.Builder? = null
    /**
     * Start, end and duration values in the form sent to the server; all three stay empty until an
     * end time is accepted, and picking a new start time empties them again.
     */
    private var durationTime = ""
    private var startTime = ""
    private var endTime = ""
    /**
     * Picked photos keyed by the tag of their thumbnail, so tapping a thumbnail can remove the
     * matching bitmap.
     */
    private val maps: HashMap<String, Bitmap> by lazy { HashMap() }
    private val types:Array<String> by lazy { arrayOf("事假","病假") }
    /**
     * Maps each label in types to the code sent as the leave type.
     */
    private val typeMaps:HashMap<String,String> by lazy { hashMapOf("事假" to "2","病假" to "3") }
    /**
     * Ids of the chosen people, replaced on each USERS event; only the first one is used for the
     * duration lookup and the submit.
     */
    private val userIds: ArrayList<String> by lazy { arrayListOf() }
    /**
     * Buffer for the joined display names, emptied at the start of every event.
     */
    private val sb: StringBuilder by lazy { StringBuilder() }

    private val mViewModel: UserViewModel by viewModel()

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qj
    }

    override fun initView() {

        findViewById<TextView>(R.id.qj_apply_back).setOnClickListener { finish() }

        //选择用户
        findViewById<LinearLayout>(R.id.qj_choice_user_llt).setOnClickListener {
            // The names and ids for this screen are read in initData from the "banci" USERS event.
            go2ActivityFrByData(SelectActivity::class.java, 98, "select_user", "state", "state")
        }

        //请假类型
        findViewById<LinearLayout>(R.id.qj_type_choice_llt).setOnClickListener {
            lifecycleScope.launch {
                val choise = showSelectFacePopup(
                    null,
                    this@QjApplyActivity,
                    types
                )
                // A popup result that is not a key of typeMaps leaves choiceId null, so submitting
                // is still blocked.
                choiceId = typeMaps[choise]
                findViewById<TextView>(R.id.qj_type_choice).apply {
                    text = choise
                }
            }
        }

        //请假开始时间
        findViewById<LinearLayout>(R.id.qj_choice_time_start_llt).setOnClickListener {
            // Both time pickers need a chosen person, because updateLeaveTime reads userIds[0].
            if (userIds.isEmpty()) {
                warningToast("请先选择请假人")
                return@setOnClickListener
            }

            DateUtils.showDateAndTimePickDialog(null, this@QjApplyActivity, false){ date, v ->
                findViewById<TextView>(R.id.qj_choice_time_start).apply {
                    text = DateUtils.getTimes(date)
                }
                // A new start time invalidates the end time and duration picked earlier.
                startTime = ""
                endTime = ""
                durationTime = ""
                findViewById<TextView>(R.id.qj_choice_time_end).text = "请选择"
                findViewById<TextView>(R.id.qj_choice_time_long).text = ""
            }
        }

        //请假结束时间
        findViewById<LinearLayout>(R.id.qj_choice_time_end_llt).setOnClickListener {
            if (userIds.isEmpty()) {
                warningToast("请先选择请假人")
                return@setOnClickListener
            }

            // The start field still shows its "请选择" placeholder until a start time is picked.
            if (findViewById<TextView>(R.id.qj_choice_time_start).text == "请选择"){
                warningToast("请先选择开始时间")
                return@setOnClickListener
            }

            DateUtils.showDateAndTimePickDialog(null, this@QjApplyActivity, false){ date, v ->

                val start = findViewById<TextView>(R.id.qj_choice_time_start).text.toString().trim()
                    .replace("/","")
                    .replace(":","")
                    .replace(" ","")
                    .toLong()

                // Removing slashes, colons and spaces leaves only digits, so the start label and
                // the new end can be compared as numbers; a later end always gives a larger value.
                val end1 = DateUtils.getTimes(date).replace("/","")
                    .replace(":","")
                    .replace(" ","")
                val end =
                    end1.toLong()

                // A rejected end time changes nothing: the end label, the stored times and the
                // duration keep their old values.
                if (end < start){
                    warningToast("结束时间小于开始时间")
                    return@showDateAndTimePickDialog
                }

                // Multiplying by 100 appends two zeros to the digits, so 1230 becomes 123000; this
                // is the form stored and sent for both times.
                updateLeaveTime((start*100L).toString(),(end*100L).toString())

                // The end label changes only after the check passes, so it always matches the
                // stored endTime.
                findViewById<TextView>(R.id.qj_choice_time_end).apply {
                    text = DateUtils.getTimes(date)
                }
            }
        }

        //上传图片
        findViewById<ImageView>(R.id.qj_user_pic).setOnClickListener {
            lifecycleScope.launch {
                // Each choice starts ChooseImageTask with its own type code (100, 101 or 102); the
                // image comes back through onSuccess.
                val select = showSelectFacePopup(null, this@QjApplyActivity, arrayOf("相册","图库","拍照"))
                when(select){
                    "相册" -> getImage()
                    "图库" -> getImage2()
                    "拍照" -> getPhoto()
                }
            }

        }

        //申请
        findViewById<Button>(R.id.apply_qj_btn).setOnClickListener {

            // The checks run in screen order and stop at the first problem, showing one warning at
            // a time.
            if (userIds.isEmpty()) {
                warningToast("请先选择请假人")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(choiceId)) {
                warningToast("请选择请假类型")
                return@setOnClickListener
            }

            val reason = findViewById<EditText>(R.id.qj_user_reason).text.toString().trim()
            if (TextUtils.isEmpty(reason)) {
                warningToast("请输入请假事由")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                warningToast("请选择请假时间")
                return@setOnClickListener
            }

            // The dialog is closed in the response observer or in handleError.
            LoadingDialog.showDialogForLoading(this@QjApplyActivity, "上传中,请稍后...")


            // Thumbnails removed by tapping are no longer in maps, so only the photos still shown
            // are sent.
            val pic = if (maps.isNotEmpty()) {
                val list: ArrayList<Bitmap> = arrayListOf()
                for (m in maps.values) {
                    list.add(m)
                }
                list
            } else {
                listOf<Bitmap>()
            }

            // Only the first chosen person is submitted, even when several were picked.
            mViewModel.addLeaveApply(
                userIds[0],
                reason,
                pic,
                startTime,
                endTime,
                durationTime,
                choiceId
            ).observe(this@QjApplyActivity, Observer {
                LoadingDialog.cancelDialogForLoading()
                // The response body is parsed as JSON; success needs both code 200 and msg equal
                // to "success".
                val jsonObject = JSONObject(it.string())
                if (jsonObject.getInt("code") == 200 && jsonObject.getString("msg") == "success") {
                    successToast("请假申请成功")
                    // The button is disabled right away so the same request is not sent again
                    // during the two seconds before the screen closes.
                    findViewById<Button>(R.id.apply_qj_btn).isClickable = false
                    LiveEventBus.get().with("UPDATE",DateEvent::class.java).post(DateEvent(""))
                    findViewById<Button>(R.id.apply_qj_btn).postDelayed({
                        this@QjApplyActivity.finish()
                    },2000L)
                } else {
                    errorToast(jsonObject.getString("msg"))
                }
            })

        }

    }

    /**
     * Closes the loading dialog when the request fails, so the screen does not stay blocked.
     */
    override fun handleError() {
        LoadingDialog.cancelDialogForLoading()
    }

    override fun initData() {
        // Events of any type other than "USERS" are ignored.
        LiveEventBus.get().with("banci", DataEvent::class.java)
            .observe(this, Observer {

                sb.setLength(0)
                when (it.type) {
                    "USERS" -> {
                        userIds.clear()
                        it.dataList.forEachIndexed { index, content ->
                            val sp = content.split("-")
                            // Each entry is split on "-" into id and name, so "a-x" and "b-y" give
                            // ids a and b and the label "x/y".
                            userIds.add(sp[0])
                            if (index == it.dataList.size - 1) {
                                sb.append(sp[1])
                            } else {
                                sb.append(sp[1]).append("/")
                            }
                        }
                        findViewById<TextView>(R.id.qj_choice_user).apply {
                            text = sb.toString()
                        }
                    }
                }
            })
    }

    /**
     * Stores both times and then asks the server for the leave duration between them for the first
     * chosen person.
     */
    private fun updateLeaveTime(startTime: String, endTime: String) {
        this@QjApplyActivity.startTime = startTime
        this@QjApplyActivity.endTime = endTime
        mViewModel.getLeaveTime(userIds[0],startTime,endTime).observe(this, Observer {
            // The label shows the returned value followed by the unit for hours.
            durationTime = it.data.toString()
            findViewById<TextView>(R.id.qj_choice_time_long).apply {
                text = String.format("${durationTime}小时")
            }
        })
    }

    private fun getImage() {
        // Only this source sets compression; the other two leave it at the builder default.
        perform = ChooseImageTask.getInstance()
                .createBuilder(this@QjApplyActivity)
                .setIsCrop(false)
                .setIsCompress(true)
                .setOnSelectListener(this@QjApplyActivity)
                .setType(100)
                .perform()
    }
    private fun getImage2() {
        perform = ChooseImageTask.getInstance()
            .createBuilder(this@QjApplyActivity)
            .setIsCrop(false)
            .setOnSelectListener(this@QjApplyActivity)
            .setType(101)
            .perform()
    }
    private fun getPhoto() {
        perform = ChooseImageTask.getInstance()
            .createBuilder(this@QjApplyActivity)
            .setIsCrop(false)
            .setOnSelectListener(this@QjApplyActivity)
            .setType(102)
            .perform()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on with the last builder, so a result from the person
        // picker goes there as well.
        ChooseImageTask.getInstance()
            .handleResult(requestCode, resultCode, data, perform)
    }

    override fun onSuccess(bitmap: Bitmap?) {
        Log.e("YHT","成功")
        if (bitmap != null) {
            // A thumbnail is built for each picked image and shown in qj_user_pic_llt.
            val imageView = ImageView(this).apply {
                setImageBitmap(bitmap)
                // Sizes are in pixels: 200 by 240, with a margin of 5 on each side, centred
                // vertically in the row.
                layoutParams = LinearLayout.LayoutParams(200, 240)
                val params = layoutParams as LinearLayout.LayoutParams
                val marginLp = ViewGroup.MarginLayoutParams(params)
                marginLp.setMargins(5, 5, 5, 5) //left,top,right,bottom

                val lp = LinearLayout.LayoutParams(marginLp).apply {
                    width = 200
                    height = 240
                    gravity = Gravity.CENTER_VERTICAL
                }
                layoutParams = lp

                scaleType = ImageView.ScaleType.CENTER_INSIDE

                // Tapping a thumbnail removes both the view and its bitmap, using the tag as the
                // key.
                setOnClickListener {
                    maps.remove(it.tag.toString())
                    findViewById<LinearLayout>(R.id.qj_user_pic_llt).removeView(it)
                }
            }

            // The current time in milliseconds is the key linking the view to its bitmap in maps.
            val string = System.currentTimeMillis().toString()
            imageView.tag = string
            maps[string] = bitmap
            // Inserting at index 0 puts the newest photo first.
            findViewById<LinearLayout>(R.id.qj_user_pic_llt).addView(imageView, 0)
        }
    }

    /**
     * A failed pick is only logged; the screen does not change.
     */
    override fun onError(message: String?) {
        Log.e("YHT","失败")
        if (message != null) {
            Log.e("YHT","失败 : $message")
        }
    }

    /**
     * Clicks the end-time row again, so the person and start-time checks run and the end-time
     * picker opens again.
     */
    override fun update() {
        findViewById<LinearLayout>(R.id.qj_choice_time_end_llt).performClick()
    }
}
