/*
 * Hosts a screen whose three tabs (home, me, message centre) are swapped into one container by a
 * RadioGroup, and keeps uploading offline inspection records while the screen is visible. onResume
 * posts message 1 to a Handler, which calls uploadRecord and reposts itself every 60 seconds until
 * onStop removes it. A "DUMP" bus event stores a message type and title and then selects the
 * message tab, whose listener passes them to the new fragment. Either a "login" bus event or a
 * login activity result triggers checkIsLogin once, which clears local user data and opens
 * LoginActivity when no user remains.
 */
package com.unicom.yuhetian.ui.main

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.obnotra.arcfacelib.faceserver.FaceServer
import com.obnotra.arcfacelib.util.DeleteFileUtil
import com.obnotra.arcfacelib.util.ImageUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseDataBindVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.data.db.user.dao.UserDao
import com.unicom.yuhetian.databinding.ActivityMainBinding
import com.unicom.yuhetian.event.DumpEvent
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ext.go2ActivityAf
import com.unicom.yuhetian.ext.infoToast
import com.unicom.yuhetian.ext.no
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.LoginActivity
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.main.frags.HomeFragment
import com.unicom.yuhetian.ui.main.frags.MeFragment
import com.unicom.yuhetian.ui.main.frags.MsgCenterFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseDataBindVMActivity<ActivityMainBinding>() {

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private var mExitTime: Long = 0

    /**
     * Stops the login event and the login activity result from both running checkIsLogin; nothing
     * shown here sets it back to false.
     */
    private var isLogin: Boolean = false

    private val mUserDao by inject<UserDao>()
    override fun getLayoutId() = R.layout.activity_main

    override fun getViewModel(): BaseViewModel = mViewModel

    internal val mViewModel by viewModel<UserViewModel>()

    /**
     * Set by the DUMP event and read only when the message tab is selected, so the values reach
     * MsgCenterFragment.newInstance.
     */
    private var msgType: String? = null

    private var msgName: String? = null

    override fun initView() {
        initRadioGroup()

        LiveEventBus.get()
            .with("DUMP", DumpEvent::class.java)
            .observe(this, Observer {
                msgType = it.msgType
                msgName = it.mTitle
                // Both fields are assigned before check() because checking the tab runs the
                // listener from initRadioGroup, which reads them.
                findViewById<RadioGroup>(R.id.frag_changer).check(R.id.frag_msg)
            })

        // observeForever is not tied to the lifecycle, so onDestroy must remove mLoginObserver.
        LiveEventBus.get()
            .with("login")
            .observeForever(mLoginObserver)
    }

    private val mLoginObserver = Observer<Any> {
        isLogin.no {
            isLogin = true
            checkIsLogin()
        }
    }

    // Uploads offline records and reschedules itself every minute
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only what == 1 is handled; reposting with a 60000 ms delay gives one upload per
            // minute for as long as the message stays queued.
            if (msg.what == 1) {
                uploadRecord()
                sendEmptyMessageDelayed(1, 60000)
            }
        }
    }

    private fun uploadRecord() {
        lifecycleScope.launch {

            mViewModel.getExamineRecords()
                .observe(this@MainActivity, androidx.lifecycle.Observer {

                    it.isNotEmpty()
                        .yes {
                            it.forEach { record ->
                                mViewModel.uploadRecordFace(record.logId, record.facePath, "")
                                    .observe(this@MainActivity, androidx.lifecycle.Observer {
                                        if (it != null) {
                                            // An upload counts as successful only when the body
                                            // text contains both "200" and "success"; only then is
                                            // the local record deleted, so any other record is
                                            // sent again on the next cycle.
                                            val response = it.string()
                                            response?.let {
                                                (response.contains("200") && response.contains("success"))
                                                    .yes {
                                                        mViewModel.deleteExamineRecord(record)
                                                    }
                                            }
                                        }
                                    })
                            }
                        }
                        .otherwise {

                            // With no records left, the image cache root is deleted as well.
                            Log.e("YHT", "暂无离线督察记录上传")

                            DeleteFileUtil.delete(ImageUtil.getRootCachePath(this@MainActivity))
                        }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // The hasMessages check keeps a second upload loop from starting when the screen resumes
        // while a message is still pending.
        if (!mHandler.hasMessages(1)) {
            mHandler.sendEmptyMessage(1)
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing the pending message ends the loop until onResume posts it again.
        if (mHandler.hasMessages(1)) {
            mHandler.removeMessages(1)
        }
    }


    override fun initData() {
        changeFrags(R.id.frag_container, HomeFragment())
    }

    private fun initRadioGroup() {
        findViewById<RadioGroup>(R.id.frag_changer).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.frag_home -> {
                    changeFrags(R.id.frag_container, HomeFragment())
                }
                R.id.frag_me -> changeFrags(R.id.frag_container, MeFragment())
                R.id.frag_msg -> changeFrags(
                    R.id.frag_container,
                    MsgCenterFragment.newInstance(msgType, msgName)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("YHT", "requestCode = $requestCode / resultCode = $resultCode  ")

        // Request 100 with result 120 is handled like the login event, behind the same isLogin
        // guard.
        if (requestCode == 100 && resultCode == 120) {
            isLogin.no {
                isLogin = true
                checkIsLogin()
            }
        }

        // Request 911 with result 199 broadcasts an UpdateEvent on the "UPDATE" channel.
        if (requestCode == 911 && resultCode == 199) {
            LiveEventBus.get()
                .with("UPDATE", UpdateEvent::class.java)
                .post(UpdateEvent())
        }
    }

    /**
     * Deletes the local user, uploads channel id "D" and resets the saved department to "", "",
     * "0". It then waits 500 ms, reads every user from UserDao and opens LoginActivity only if the
     * table is empty.
     */
    internal fun checkIsLogin() {
        mViewModel.deleteLocalUser()
        mViewModel.uploadBdChannelId("D")
        lifecycleScope.launch {

            mViewModel.putSaveDeptItem("", "", "0")

            delay(500)
            val userList = mUserDao.getAll()

            userList.isEmpty()
                .yes {
                    this@MainActivity.go2ActivityAf(LoginActivity::class.java)
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared FaceServer instance along with the bus observer and any pending
        // upload messages.
        FaceServer.getInstance().unInit()
        LiveEventBus.get().with("login").removeObserver(mLoginObserver)
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A press more than 2000 ms after the last toast shows the toast again; a closer press exits.
     * For example, mExitTime 10000 and a press at 11500 gives a gap of 1500, so the screen closes.
     */
    override fun onBackPressed() {
        (System.currentTimeMillis() - mExitTime > 2000)
            .yes {
                infoToast("再次点击退出程序!")
                mExitTime = System.currentTimeMillis()
            }.otherwise {
                super.onBackPressed()
            }
    }

    /**
     * update() calls checkIsLogin directly, without the isLogin guard.
     */
    override fun update() = checkIsLogin()


}
