/*
 * Lets the user pick one person and a badge number, then binds them through
 * UserViewModel.bindAtEquip in two passes. The person comes either from the "banci" LiveEventBus
 * event or from a scanned QR code. For a scanned code, the last path segment is looked up with
 * getUserInfo. A scan without "/" fills the badge field instead. The bind button first calls
 * bindAtEquip with true; initBind repeats the call with false on success, or via the CustomPopup
 * callback for codes 13049 and 13050. userIds is the shared state, and both passes send only its
 * first entry.
 */
package com.unicom.yuhetian.ui.others.acts

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.dialog.CustomPopup
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.ext.go2ActivityFr
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class QrCodeBindActivity : BaseVMActivity() {

    /**
     * Koin supplies this ViewModel, and getViewModel hands the same instance to BaseVMActivity.
     */
    private val mViewModel: UserViewModel by viewModel()

    // Bind人员
    private val userIds: ArrayList<String> by lazy { arrayListOf<String>() }
    /**
     * Filled in step with userIds by the event handler; it only feeds the label text.
     */
    private val userNames: ArrayList<String> by lazy { arrayListOf<String>() }

    override fun getLayoutId(): Int {
        return R.layout.activity_qr_code_bind
    }

    override fun initView() {
        findViewById<TextView>(R.id.qrcode_text).setOnClickListener {
            finish()
        }
        // QRCODE
        findViewById<ImageButton>(R.id.qrcode_btn).setOnClickListener {
            // 110 is the request code that onActivityResult matches to read the scan result.
            go2ActivityFr(QrcodeActivity::class.java, 110)
        }
        // Bind人员
        findViewById<TextView>(R.id.qrcode_bind_user).setOnClickListener {
            // onActivityResult below handles only 110, so the selection made here comes back
            // through the "banci" event in initData.
            go2ActivityFrByData(SelectActivity::class.java, 98, "select_user", "state", "state")
        }
        // Bind设备
        findViewById<Button>(R.id.qrcode_bind_btn).setOnClickListener {
            if (userIds.isEmpty()) {
                "请先选择绑定人员".warningToast()
                return@setOnClickListener
            } else {
                val bindEt = findViewById<EditText>(R.id.qrcode_bind_equip)
                val code = bindEt.text.toString()
                if (TextUtils.isEmpty(code)) {
                    "请输入工牌编号".warningToast()
                    return@setOnClickListener
                } else {
                    startLoading()
                    // The true flag marks the first pass; initBind always sends false, so the
                    // second call happens only after success or through the popup callback.
                    mViewModel.bindAtEquip(userIds.first(), code, true).observe(this) {
                        stopLoading()
                        // A result counts as success only when code is 200 and msg is exactly
                        // "success".
                        if (it.code == 200 && it.msg == "success") {
                            initBind(code)
                        } else if (it.code == 13049 || it.code == 13050) {
                            // CustomPopup receives initBind as its callback, so the second pass
                            // with the same code runs only when the popup invokes it.
                            XPopup.Builder(this).asCustom(CustomPopup(this) { initBind(code) }).show()
                        } else {
                            it.msg.warningToast()
                        }
                    }
                }
            }
        }
    }

    /**
     * Second pass; on success it clears both lists, the label and the badge field, so the next
     * bind starts empty.
     */
    private fun initBind(code: String) {
        startLoading()
        mViewModel.bindAtEquip(userIds.first(), code, false).observe(this) {
            stopLoading()
            if (it.code == 200 && it.msg == "success") {
                "工牌绑定成功".successToast()
                userIds.clear()
                userNames.clear()
                findViewById<TextView>(R.id.qrcode_bind_user).text = "请选择"
                findViewById<EditText>(R.id.qrcode_bind_equip).setText(null)
            } else {
                it.msg.warningToast()
            }
        }
    }

    override fun initData() {
        // EventBus班次人员返回
        LiveEventBus.get().with("banci", DataEvent::class.java).observe(this) {
            when (it.type) {
                "USERS" -> {
                    userIds.clear()
                    userNames.clear()
                    // Each entry is split on "-", with the first part taken as the id and the
                    // second as the name. For example, "12-Li" gives id 12 and name Li, so every
                    // entry must contain "-".
                    for ((index, value) in it.dataList.withIndex()) {
                        val li = value.split("-")
                        userIds.add(li[0])
                        userNames.add(li[1])
                    }
                    // List toString gives "[A, B]", and stripping the brackets shows "A, B".
                    findViewById<TextView>(R.id.qrcode_bind_user).text = userNames.toString().replace("[", "").replace("]", "")
                }
            }
        }
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 110) {
            if (data != null) {
                val extras = data.extras
                if (extras != null) {
                    // 解析二维码/条形码成功
                    if (extras.getInt("result_type") == 1) {
                        extras.getString("result_string")?.let {
                            Log.e("YHT", "QRCODE = $it")
                            if (it.contains("/")) {
                                // For example, "x/y/42" splits to [x, y, 42], and 42 is passed to
                                // getUserInfo.
                                val li = it.split("/")
                                mViewModel.getUserInfo(li[li.size - 1]).observe(this) {
                                    if (it.code == 200 && it.msg == "success") {
                                        // Replaces the selection with the single scanned user;
                                        // userNames is left unchanged.
                                        userIds.clear()
                                        findViewById<TextView>(R.id.qrcode_bind_user).text = it.data.name
                                        userIds.add(it.data.userId.toString())
                                    } else {
                                        it.msg.warningToast()
                                    }
                                }
                            } else {
                                findViewById<EditText>(R.id.qrcode_bind_equip).setText(it)
                            }
                        } ?: "解析二维码失败".warningToast()
                    } else {
                        "解析二维码失败".warningToast()
                    }
                }
            }
        }
    }
}
