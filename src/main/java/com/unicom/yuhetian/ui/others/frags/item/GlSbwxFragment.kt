/*
 * Submits a repair request for one piece of equipment. The equipment number comes in through the
 * fragment arguments under KEY, so the fragment should be built with newInstance. A popup sets the
 * reason label, and the submit button reads that label and the description field. It then sends
 * the equipment number, description and reason code through the view model. The JSON response is
 * parsed, and on success the host activity closes after two seconds.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GlSbwxFragment: BaseVMFragment() {
    val mViewModel: UserViewModel by viewModel()

    /**
     * Stays null when the fragment has no arguments, and is then passed to eqMaintain as null.
     */
    var equipNo: String? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_gl_sbwx
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    val reasons: Array<String> by lazy {
        arrayOf("无法充电", "外观损坏", "无法正常工作", "其他")
    }

    /**
     * Maps each displayed reason to the one-letter code sent with the request; keys must match the
     * reasons array exactly, or the submit lookup yields null.
     */
    val reasonId: HashMap<String, String> by lazy {
        val reasons = HashMap<String, String>()
        reasons["无法充电"] = "W"
        reasons["外观损坏"] = "G"
        reasons["无法正常工作"] = "B"
        reasons["其他"] = "O"
        reasons
    }

    override fun initView() {
        arguments?.let {
            equipNo = it.getString(KEY)
            requireView().findViewById<TextView>(R.id.gl_sbwx_equip).text=equipNo
        }

        requireView().findViewById<LinearLayout>(R.id.gl_llt2).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.run {
                    lifecycleScope.launch {
                        // The chosen text replaces the reason label, which the submit handler
                        // later reads back as the selected reason.
                        val action = showSelectFacePopup(null, this@run, reasons)
                        findViewById<TextView>(R.id.gl_sbwx_equip_reason).text = action
                    }
                }
            }
        })

        requireView().findViewById<Button>(R.id.ql_sbwx_audit).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val selectedReason =  requireView().findViewById<TextView>(R.id.gl_sbwx_equip_reason).text.toString().trim()

                // "请选择" is the placeholder shown until a reason has been picked
                if (selectedReason=="请选择") {
                    warningToast("请先选择维修原因")
                    return
                }

                val desc = requireView().findViewById<EditText>(R.id.gl_sbwx_equip_result).text.toString().trim()

                if (TextUtils.isEmpty(desc)) {
                    warningToast("请输入描述说明")
                    return
                }

                // Loading is stopped as the first step of the observer callback, before the body
                // is parsed.
                startLoading()
                mViewModel.eqMaintain(equipNo,desc,reasonId[selectedReason]).observe(
                    this@GlSbwxFragment
                ) { reglistResponse ->
                    stopLoading()

                    // Success needs both code 200 and msg "success"; for any other pair, msg
                    // itself is shown as the warning.
                    val str: String = reglistResponse.string()
                    val obj = JSONObject(str)
                    val resultCode = obj.getInt("code")
                    val msg = obj.getString("msg")
                    (resultCode==200&&msg== "success").yes {
                        successToast("设备维修申请成功")
                        // Posting on the button delays the finish by 2000 ms so the success toast
                        // is visible first; activity?. skips it once detached.
                        requireView().findViewById<Button>(R.id.ql_sbwx_audit).postDelayed({
                           activity?.finish()
                        }, 2000)
                    }.otherwise {
                        warningToast(msg)
                    }
                }
            }
        })
    }


    companion object {
        const val KEY = "key"
        /**
         * The value is stored under KEY and read back in initView as equipNo.
         */
        fun newInstance(
            type: String
        ): GlSbwxFragment {
            return GlSbwxFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, type)
                }
            }
        }
    }
}
