/*
 * Syncs a department's face records to this device in batches, and also handles logout and upgrade
 * checks. A sync reads the logged-in user's department and clears the local face library once. It
 * then asks synDeptUser for a batch starting at startNum and hands the returned users to
 * FaceRegisterAsyncTask. The task reports back through onStateShow, which uploads each user's
 * success or failure. If the server said more batches remain, onStateShow calls getUserFaceList
 * again with the saved deptId. startNum, isAll and deptId carry the sync state from one round to
 * the next.
 */
package com.unicom.yuhetian.ui.others.frags

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.tencent.bugly.beta.Beta
import com.unicom.yuhetian.R
import com.unicom.yuhetian.async.FaceRegisterAsyncTask
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.getVersionName
import com.unicom.yuhetian.ext.showConfirmPopup
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.entity.SynUserEntity
import kotlinx.android.synthetic.main.fragment_setting.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements OnRegisterListener so that FaceRegisterAsyncTask can call onStartRegister and
 * onStateShow for every batch it registers.
 */
class SettingFragment : BaseVMFragment(), FaceRegisterAsyncTask.OnRegisterListener {
    internal val mViewModel: UserViewModel by viewModel()

    companion object {
        // The flag is stored under KEY and read only after the final batch uploads, to decide
        // whether the host activity is finished.
        fun newInstance(type: Boolean) =
            SettingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY, type)
                }
            }

        const val KEY = "state"
    }
    /**
     * Reused buffer of per-user results; it is cleared before each upload so that a request
     * carries only the current batch.
     */
    private val list: ArrayList<SynUserEntity> by lazy {
        ArrayList<SynUserEntity>()
    }
    override fun getLayoutRes() = R.layout.fragment_setting

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        setting_upgrate.setOnClickListener {
            getSyncData()
        }
        setting_logout.setOnClickListener {
            showLogoutPopup()
        }
        setting_version.text = "检测更新(v${getVersionName()})"
        setting_version.setOnClickListener {
            Beta.checkUpgrade()
        }
    }

    override fun update() {

    }

    /**
     * Assigned in getSyncData before the first batch is fetched and read again in onStateShow, so
     * reading it before a sync has started would throw.
     */
    private lateinit var deptId: String

    private fun getSyncData() {

        mViewModel.getLoginUserInfo().observe(this, Observer {
            deptId = it.deptId
            getUserFaceList(it.deptId, true)
        })

    }
    // Offset of the next batch requested from synDeptUser
    var startNum: Int = 0
    // True once the server reports no further batches
    var isAll: Boolean = false
    private fun getUserFaceList(deptId: String, isFirst: Boolean = false) {
        // Only a fresh sync rewinds to offset 0; later calls keep the offset returned by the
        // previous batch.
        if (isFirst) startNum = 0
        activity?.apply {
            startLoading("数据拉取中,请稍后...")
            // The local face library is cleared once, before the first batch. A false result
            // stops the sync with a warning.
            (if (isFirst) mViewModel.clearLocalFaceData(this) else MutableLiveData(true)).observe(this@SettingFragment, Observer {
                if (it) {
                    mViewModel.synDeptUser(arrayListOf(deptId), startNum).observe(this, Observer { face_info ->
                        stopLoading()
                        if (face_info.code == 200) {
                            // The server's startNum becomes the next offset, and a false flag
                            // marks the last batch: flag false gives isAll true, so after the
                            // upload a success toast shows instead of another fetch.
                            startNum = face_info.data.startNum
                            isAll = !face_info.data.flag
                            val task = FaceRegisterAsyncTask(this, face_info.data.synUserList, this@SettingFragment)
                            task.execute()
                        } else {
                            errorToast("数据拉取失败,请重试")
                        }
                    })
                } else {
                    stopLoading()
                    warningToast("清除本地人脸库失败")
                }
            })
        }
    }

    override fun initData() {
        activity?.apply {
            mViewModel.getAppUpgradeInfo().observe(this@SettingFragment, Observer {
                if (it) {
                    setting_version_pop.visibility = View.VISIBLE
                }
            })
        }


    }

    private fun showLogoutPopup() {
        activity?.apply {
            lifecycleScope.launch {
                showConfirmPopup(
                    context = this@apply,
                    title = getString(R.string.tips),
                    message = getString(R.string.logout_message),
                    btn = "确定"
                ).let {
                    if (it) {
                        // Result code 120 tells the calling activity that the user confirmed
                        // logout.
                        setResult(120)
                        finish()
                    }
                }
            }
        }

    }

    override fun onStartRegister() {

        // Hides the fetch indicator while faces register; onStateShow shows it again for the
        // upload.
        stopLoading()

    }

    override fun onStateShow(state: Boolean?, map: HashMap<String, Boolean>) {
        // A null state does nothing; false shows a retry error and skips the upload.
        if (state != null) {
            if (state) {
                startLoading()

                list.clear()
                for (key in map.keys) {
                    val synUserEntity = SynUserEntity(
                        key, if (map[key] == true) "S" else if (map[key] == false) "F" else null
                        , if (map[key] == true) "同步成功" else if (map[key] == false) "同步失败" else null
                    )
                    list.add(synUserEntity)
                }
                mViewModel.uploadDeptUser(list).observe(this, Observer {

                    val string = it.string()
                    // Success is judged by the raw response text containing both "200" and
                    // "success", not by a parsed field.
                    if (string.contains("200") && string.contains("success")) {
                        stopLoading()
                        // When more batches remain, the next one is requested with the saved
                        // deptId and isFirst false, so the local library is not cleared again.
                        if (isAll) {
                            successToast("同步成功")
                            if (arguments?.getBoolean(KEY) == true) {
                                activity?.finish()
                            }
                        } else {

                            getUserFaceList(deptId)
                        }
                    } else {
                        stopLoading()
                        errorToast("上传同步状态失败")
                    }
                })
            } else {
                errorToast("同步异常,请重试")
            }
        }

    }
}
