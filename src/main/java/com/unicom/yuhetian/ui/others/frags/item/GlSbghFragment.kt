/*
 * Shows a form for requesting the replacement of a user's equipment and submits it through
 * UserViewModel. newInstance stores the caller's bundle of user id, user name and current
 * equipment number under KEY, and initView reads it back to fill the header and keep the ids for
 * the request. Clicking the audit button checks the remark and then the new equipment number,
 * calls eqReplace and observes the response. A response with code 200 and msg "success" broadcasts
 * "UPDATE" on LiveEventBus and closes the hosting activity two seconds later.
 */
package com.unicom.yuhetian.ui.others.frags.item

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import okhttp3.ResponseBody
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GlSbghFragment : BaseVMFragment() {
    private val mViewModel: UserViewModel by viewModel()
    /**
     * Both ids stay null when no bundle was passed, and null is then sent to eqReplace.
     */
    private var sbEquip: String? = null
    private var sbUserId: String? = null
    override fun getLayoutRes(): Int {
        return R.layout.fragment_gl_sbgh
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initView() {
        // The data sits one level down, under KEY, because newInstance wraps the caller's bundle.
        val info = arguments?.getBundle(KEY)
        if (null != info) {
            sbEquip = info.getString("equip")
            sbUserId = info.getString("user_id")
            requireView().findViewById<TextView>(R.id.gl_sbgh_name)
                .text = info.getString("user_name")
            requireView()
                .findViewById<TextView>(R.id.gl_sbgh_equipNo)
                .text = sbEquip
        }

        requireView().findViewById<Button>(R.id.ql_sbgh_audit).setOnClickListener {
            // The remark is checked before the new equipment number, and both are trimmed, so
            // input made only of spaces counts as empty.
            if (TextUtils.isEmpty(
                    requireView().findViewById<EditText>(R.id.gl_sbgh_remark)
                        .text
                        .toString()
                        .trim()
                )
            ) {
                warningToast("请先输入原因")
                return@setOnClickListener
            } else {
                (
                    if (TextUtils.isEmpty(
                            requireView().findViewById<EditText>(R.id.gl_sbgh_new_equip)
                                .text
                                .toString()
                                .trim()
                        )
                    ) {
                        warningToast("请先输入新设备号")
                        null
                    } else {

                        startLoading()
                        // The arguments go in this order: user id, old equipment number, new
                        // equipment number, then remark.
                        mViewModel.eqReplace(
                            sbUserId,
                            sbEquip,
                            requireView().findViewById<EditText>(R.id.gl_sbgh_new_equip)
                                .text
                                .toString()
                                .trim(),
                            requireView().findViewById<EditText>(R.id.gl_sbgh_remark)
                                .text
                                .toString()
                                .trim()
                        ).observe(
                            this,
                            Observer<ResponseBody> {
                                stopLoading()
                                // string() consumes the body. JSONObject, getInt and getString
                                // throw JSONException if the body is not JSON or has no code or
                                // msg.
                                val str = it.string()
                                val json = JSONObject(str)
                                // Both checks must pass; a code of 200 with any other msg takes
                                // the warning branch and shows that msg.
                                if (json.getInt("code") == 200 && json.getString("msg") == "success") {
                                    successToast("设备更换申请成功")
                                    LiveEventBus.get().with("UPDATE").post("UPDATE")

                                    // The 2000 ms post on the button leaves time for the success
                                    // toast; activity?.run does nothing if the fragment is no
                                    // longer attached.
                                    requireView().findViewById<Button>(R.id.ql_sbgh_audit).postDelayed({
                                        activity?.run {
                                            this.finish()
                                        }
                                    },2000)
                                } else {
                                    warningToast(json.getString("msg"))
                                }
                            }
                        )
                    }
                    )
            }
        }
    }

    companion object {
        const val KEY = "key"
        /**
         * The given bundle may be null; initView then skips filling the fields.
         */
        fun newInstance(type: Bundle?): GlSbghFragment {
            val reposFragment = GlSbghFragment()
            val arguments = Bundle()
            arguments.putBundle(KEY, type)
            reposFragment.arguments = arguments
            return reposFragment
        }
    }
}
