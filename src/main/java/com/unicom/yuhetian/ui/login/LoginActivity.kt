/*
 * Drives the sign-in screen: the button checks connectivity, validates both fields, stores the
 * credentials in Settings.Account and starts a chain of LiveData requests through UserViewModel. A
 * successful login stores the returned ids and token, then fetches the department list, then the
 * user's profile, which is saved as a local User before MainActivity opens. Any non-200 response
 * stops the loading dialog and shows the server message. On start, remembered credentials are
 * filled in, and after two seconds auto-login clicks the button unless the user already pressed
 * it.
 */
package com.unicom.yuhetian.ui.login

import android.widget.Button
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseDataBindVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.user.User
import com.unicom.yuhetian.databinding.ActivityLoginBinding
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.go2ActivityAf
import com.unicom.yuhetian.ui.login.model.UserInfoModel
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.main.MainActivity
import com.unicom.yuhetian.utils.NetUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseDataBindVMActivity<ActivityLoginBinding>() {

    private val mViewModel: UserViewModel by viewModel()
    /**
     * Becomes true on any button press, so the delayed auto-login in initView's counterpart skips
     * itself if the user pressed the button during the two-second wait.
     */
    private var cancel: Boolean=false

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        findViewById<Button>(R.id.mSignInBt).setOnClickListener {
            if (NetUtil.getNetWorkStart(this)==1){
                errorToast("当前无网络")
            }else{
                // The auto-login click also passes through here, but only after its own cancel
                // check, so setting the flag then has no effect on that check.
                cancel=true
                login()
            }
        }

        // Both checkboxes mirror Settings.Account flags in both directions: the stored value sets
        // the initial state and every toggle writes straight back.
        findViewById<CheckBox>(R.id.login_auto_check).isChecked= Settings.Account.auto
        findViewById<CheckBox>(R.id.login_auto_check).setOnCheckedChangeListener { _, p1 -> Settings.Account.auto=p1 }
        findViewById<CheckBox>(R.id.login_zh_check).isChecked= Settings.Account.remember
        findViewById<CheckBox>(R.id.login_zh_check).setOnCheckedChangeListener { _, p1 -> Settings.Account.remember=p1 }
    }

    override fun initData() {

        if (Settings.Account.remember){
            findViewById<TextInputEditText>(R.id.mUserNameEditText).setText(Settings.Account.userName)
            findViewById<TextInputEditText>(R.id.mPasswordEditText).setText(Settings.Account.password)
        }

        lifecycleScope.launch {
            delay(2000L)
            // Auto-login needs both flags: with auto on but remember off, the fields start empty,
            // so the click would only show the empty-username error.
            if (Settings.Account.auto&&Settings.Account.remember&&!cancel){
                findViewById<Button>(R.id.mSignInBt).performClick()
            }
        }
    }

    /**
     * 登录
     */
    private fun login(){
        val username = findViewById<TextInputEditText>(R.id.mUserNameEditText).text.toString()
        val password = findViewById<TextInputEditText>(R.id.mPasswordEditText).text.toString()
        if (username.isEmpty()) {
            findViewById<TextInputLayout>(R.id.mUserNameInputLayout).error = getString(R.string.username_not_null)
            findViewById<TextInputLayout>(R.id.mUserNameInputLayout).isErrorEnabled = true
            return
        } else {
            findViewById<TextInputLayout>(R.id.mUserNameInputLayout).isErrorEnabled = false
        }
        if (password.isEmpty()) {
            findViewById<TextInputLayout>(R.id.mPasswordInputLayout).error = getString(R.string.password_not_null)
            findViewById<TextInputLayout>(R.id.mPasswordInputLayout).isErrorEnabled = true
            return
        } else {
            findViewById<TextInputLayout>(R.id.mPasswordInputLayout).isErrorEnabled = false
        }
        // The credentials are saved before the request returns, so the stored pair is the last one
        // tried, whether or not the login succeeds.
        startLoading("登录中,请稍后...")
        Settings.Account.userName=username
        Settings.Account.password=password
        goLogin(username,password)
    }

    /**
     * 请求登录
     */
    private fun goLogin(name:String,psw:String){
        mViewModel.getUser(name,psw,"43").observe(this,  {
            if (it.code==200){
                Settings.Account.clientId=it.data.clientId.toString()
                Settings.Account.roleId=it.data.roleIds.toString()
                Settings.Account.userId=it.data.userId.toString()
                Settings.Account.accountId=it.data.accountId.toString()
                Settings.Account.token=it.data.token
                // The department list result is ignored; its arrival only triggers the profile
                // request, and it there still refers to the outer login response, so the userId
                // comes from login.
                mViewModel.getDeptListData().observe(this,  { _ ->
                    getUserInfo(it.data.userId.toString())
                })
            }else{
                handleError()
                errorToast(it.msg)
            }
        })
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(userId:String){
        mViewModel.getUserInfo(userId).observe(this,  {
            if (it.code==200){
                saveUserInfo(it)
            }else{
                handleError()
                errorToast(it.msg)
            }
        })
    }

    /**
     * 保存用户信息
     */
    private fun saveUserInfo(userModel: UserInfoModel){
        val dataDTO = userModel.data
        // Missing text fields fall back to fixed defaults, and role and department take the first
        // list entry, or an empty string when the list is empty.
        val user = User(
            isLogin=true,
            userId=dataDTO.userId.toString(),
            name=dataDTO.name?: "示例用户",
            userCode=dataDTO.userCode?: "暂无",
            idCard = dataDTO.idCard,
            faceState = dataDTO.faceState,
            logo=dataDTO.logo?: "",
            faceLogo=dataDTO.faceLogo?: "",
            position=dataDTO.positionNames?: "暂无",
            phone=dataDTO.phone?: "暂无",
            state=dataDTO.state,
            workState=dataDTO.workState,
            roleName = if (dataDTO.userRoleList.isEmpty()) "" else dataDTO.userRoleList[0].roleName,
            roleId = if (dataDTO.userRoleList.isEmpty()) "" else dataDTO.userRoleList[0].roleId,
            deptName = if (dataDTO.userDeptList.isEmpty()) "" else dataDTO.userDeptList[0].deptName,
            deptId = if (dataDTO.userDeptList.isEmpty()) "" else dataDTO.userDeptList[0].deptId
        )

       mViewModel.saveLocalUser(user)
        // The channel upload runs only once a channel id has been stored; with an empty id it is
        // skipped.
        if (Settings.Account.channelId.isNotEmpty())mViewModel.uploadBdChannelId("A")
        stopLoading()
        // Navigation waits 500 ms after the loading dialog closes and runs in lifecycleScope, so
        // it is dropped if the activity is destroyed first.
        lifecycleScope.launch {
            delay(500L)
            go2ActivityAf(MainActivity::class.java)
        }
    }

    /**
     * Called on each failed response so the loading dialog started in login never stays open.
     */
    override fun handleError() {
        stopLoading()
    }

}
