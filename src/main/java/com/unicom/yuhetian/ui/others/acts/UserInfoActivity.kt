/*
 * Shows a user's profile, looked up by the mobile number passed in the "TYPE" intent extra, and
 * lets the user dial either the shown phone or the family phone. initData starts loading, observes
 * the result of UserViewModel.getUserInfo, and binds the user into the layout's item variable. The
 * two dial buttons read their number from the rendered TextViews when clicked, so they use
 * whatever the binding has shown. ACTION_DIAL opens the dialer with the number filled in but does
 * not place the call.
 */
package com.unicom.yuhetian.ui.others.acts

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseDataBindVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.ActivityUserInfoBinding
import com.unicom.yuhetian.ext.showConfirmPopup
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserInfoModel
import com.unicom.yuhetian.ui.login.model.UserViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserInfoActivity: BaseDataBindVMActivity<ActivityUserInfoBinding>() {

    /**
     * Supplied by Koin and also returned from getViewModel, so the base activity works with the
     * same instance.
     */
    private val mUserViewModel by viewModel<UserViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_user_info

    override fun getViewModel(): BaseViewModel {
        return mUserViewModel
    }

    override fun initView() {
        findViewById<TextView>(R.id.user_info_back).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.user_info_phone_call).setOnClickListener {
            // The number is read when the button is clicked, so before the data arrives the text
            // is empty and the click does nothing.
            val mPhone = findViewById<TextView>(R.id.user_phone).text.toString()
            if (!TextUtils.isEmpty(mPhone)) {
                // The popup runs in lifecycleScope, so it is cancelled when the activity is
                // destroyed.
                lifecycleScope.launch {
                    showConfirmPopup(this@UserInfoActivity, "提示!", "是否拨打电话: $mPhone", "确定").yes {
                        if (!TextUtils.isEmpty(mPhone)) {
                            //跳转到拨号界面，同时传递电话号码
                            with(Intent(Intent.ACTION_DIAL)) {
                                // For example, the text "123" becomes the URI "tel:123".
                                data = Uri.parse("tel:$mPhone")
                                startActivity(this)
                            }
                        }
                    }
                }
            }
        }

        findViewById<ImageView>(R.id.user_info_family_phone_call).setOnClickListener {
            // This button works like the phone button above, but reads the family number field.
            val mPhone = findViewById<TextView>(R.id.user_familyPhone).text.toString()
            if (!TextUtils.isEmpty(mPhone)) {
                lifecycleScope.launch {
                    showConfirmPopup(this@UserInfoActivity, "提示!", "是否拨打电话: $mPhone", "确定").yes {
                        if (!TextUtils.isEmpty(mPhone)) {
                            //跳转到拨号界面，同时传递电话号码
                            with(Intent(Intent.ACTION_DIAL)) {
                                data = Uri.parse("tel:$mPhone")
                                startActivity(this)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        // If the extra is missing, nothing is requested and the fields stay empty.
        val mPhone = intent.getStringExtra("TYPE")
        mPhone?.let { mobile ->
            startLoading()
            // stopLoading runs on every emission, including failed responses.
            mUserViewModel.getUserInfo(mobile).observe(this, Observer<UserInfoModel> { resource ->
                stopLoading()
                // Both the code and the msg must match. Otherwise, or when data is null, the
                // binding stays unchanged and no error is shown.
                if (resource.code == 200 && resource.msg == "success") {
                    resource.data?.let { user ->
                        mDataBind.apply {
                            item = user
                        }
                    }
                }
            })
        }
    }
}
