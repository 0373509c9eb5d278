/*
 * This splash screen fades in the welcome image over 1500 ms and binds the version name into the
 * layout. When the fade ends, it asks for phone-state, storage, location and camera permissions.
 * Once they are granted, it waits 500 ms and opens LoginActivity when mUserDao.getAll() is empty,
 * or MainActivity otherwise. The calls form one chain (animation end, then askForPermission, then
 * checkIsLogin), so navigation never starts before the animation has finished.
 */
package com.unicom.yuhetian

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.afollestad.assent.Permission
import com.unicom.yuhetian.base.activity.BaseDataBindActivity
import com.unicom.yuhetian.data.db.user.dao.UserDao
import com.unicom.yuhetian.databinding.ActivityWelcomeBinding
import com.unicom.yuhetian.ext.getVersionName
import com.unicom.yuhetian.ext.go2ActivityAf
import com.unicom.yuhetian.ext.runWithPermissions
import com.unicom.yuhetian.ui.login.LoginActivity
import com.unicom.yuhetian.ui.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

/**
 * 欢迎界面
 */
class WelcomeActivity : BaseDataBindActivity<ActivityWelcomeBinding>() {

    //数据库持久化操作接口类
    private val mUserDao: UserDao by lazy {
        // Lazy, so the Koin root-scope lookup happens only on first access. That first access is
        // inside checkIsLogin, not during construction.
        this.getKoin().rootScope.get<UserDao>(UserDao::class, null, null)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun initView() {
        val startAnimation = AlphaAnimation(0f, 1f)
        startAnimation.duration = 1500
        // Keeps the image fully opaque once the fade ends instead of reverting to alpha 0.
        startAnimation.fillAfter = true
        startAnimation.repeatCount = 0
        val imgView = findViewById<ImageView>(R.id.welcome)
        imgView.startAnimation(startAnimation)
        // Only onAnimationEnd does work, and it is the single entry point into the permission and
        // navigation chain.
        startAnimation.setAnimationListener(object : Animation.AnimationListener {
            //动画的重复
            override fun onAnimationRepeat(animation: Animation?) {
            }

            //动画的结束
            override fun onAnimationEnd(animation: Animation?) {
                // 动画结束后申请权限
                askForPermission()
            }

            //动画的开始
            override fun onAnimationStart(animation: Animation?) {
            }
        })

    }

    override fun initData() {
        //获取当前版本名称
        mDataBind.versionName = getVersionName()

    }

    /**
     * 获取必要的授权权限
     */
    private fun askForPermission() {
        this.runWithPermissions(arrayOf(
            Permission.READ_PHONE_STATE,
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.ACCESS_FINE_LOCATION,
            Permission.ACCESS_COARSE_LOCATION,
            Permission.CAMERA),
            granted = {
                checkIsLogin()
            }
        ) {
            // The trailing block passed after granted closes the splash without opening any other
            // screen.
            finish()
        }
    }

    /**
     * 检查是否[未登录]跳转至[LoginActivity]
     * 检查是否[已登录]跳转至[MainActivity]
     */
    private fun checkIsLogin() {
        // lifecycleScope cancels this coroutine if the activity is destroyed during the delay, so
        // a dead activity never navigates.
        lifecycleScope.launch {
            delay(500)
            val daoAll = mUserDao.getAll()

            // An empty result means no stored user, which sends the user to login. One or more
            // rows skips login.
            if (daoAll.isEmpty()) {
                this@WelcomeActivity.go2ActivityAf(LoginActivity::class.java)
            } else {
                this@WelcomeActivity.go2ActivityAf(MainActivity::class.java)
            }
        }
    }
}
