/*
 * Lets the user pick staff for a given TYPE from a server-loaded list and returns them to the
 * caller, only if they all share one shift. initData fills a DcUsersAdapter from
 * UserViewModel.getWorkUserList and switches the MultiStateView between content and empty.
 * initView wires up the back, select-all and confirm controls. On confirm, the adapter's checked
 * beans must all have the same shiftId. Their ids and names then go into the reused
 * userIds/userNames lists, and a DcUserModel is returned under the "DEPT" extra with result code
 * 150.
 */
package com.unicom.yuhetian.ui.others.acts

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.kennyc.view.MultiStateView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.adapter.DcUsersAdapter
import com.unicom.yuhetian.ui.others.model.DcUserModel
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_choise_dc_user.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChoiseDcUserActivity : BaseVMActivity(), DcUsersAdapter.OnDataClickListener {

    private val mViewModel: UserViewModel by viewModel()
    private var mAdapter: DcUsersAdapter? = null
    /**
     * These lists are reused across confirm presses and cleared before each collection, so an
     * earlier rejected attempt leaves no stale ids behind.
     */
    private val userIds: ArrayList<String> by lazy { ArrayList<String>() }
    private val userNames: ArrayList<String> by lazy { ArrayList<String>() }
    override fun getLayoutId(): Int = R.layout.activity_choise_dc_user

    override fun initView() {
        choice_dc_user_back.setOnClickListener { finish() }
        choice_dc_user_sure.setOnClickListener {
            // Nothing happens while the adapter is still null, since only initData creates it.
            mAdapter?.getCheckBeans()?.let {

                if (it.isNotEmpty()) {
                    /*-1 marks users from different shifts*/
                    var shiftStatus = it.first().shiftId
                    userIds.clear()
                    userNames.clear()

                    for (iter in it) {

                        // Each bean is compared with the first bean's shiftId. For shifts 3, 3, 5
                        // the loop stops at the third bean, so the lists hold only partial data
                        // and the selection is rejected.
                        if (iter.shiftId != shiftStatus) {
                            shiftStatus = -1
                            break
                        }
                        userIds.add(iter.userId.toString())
                        userNames.add(iter.userName)
                    }
                    if (shiftStatus != -1) {
                        val data = Intent()
                        val deptModel = DcUserModel(
                            shiftStatus.toString(),
                            userIds,
                            userNames
                        )
                        data.putExtra("DEPT", deptModel)
                        // The calling screen must check for result code 150 to read the DEPT
                        // extra.
                        setResult(150, data)
                        finish()
                    } else {
                        warningToast("请选择同一班次下的人员")
                    }
                } else {
                    warningToast("请选择执行人员")
                }

            }
        }

        // The checkbox drives the adapter's bulk selection, and its own label switches to show the
        // opposite action.
        choice_dc_user_all_checked.setOnCheckedChangeListener { _, isChecked ->
            isChecked.yes {
                mAdapter?.setAllChecked()
                choice_dc_user_all_checked.text = "全不选"
            }.otherwise {
                mAdapter?.clearAllChecked()
                choice_dc_user_all_checked.text = "全选"
            }

        }

    }

    override fun initData() {
        mAdapter = DcUsersAdapter(this, this, false)
        choice_dc_user_recycvler.run {
            layoutManager = LinearLayoutManager(this@ChoiseDcUserActivity)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(RecycleViewDivider(this@ChoiseDcUserActivity, LinearLayoutManager.VERTICAL))
            adapter = mAdapter
        }
        // Without a TYPE extra no request is made and no loading indicator is shown.
        intent.getStringExtra("TYPE")?.let {
            startLoading()
            mViewModel.getWorkUserList(it)
                .observe(this@ChoiseDcUserActivity, Observer {
                    // Loading is stopped before the null check, so a null response does not leave
                    // the indicator running.
                    stopLoading()
                    it ?: return@Observer
                    (it.code == 200 && it.msg == "success").yes {
                        if (it.data.isNotEmpty()) {
                            mMultipleStatusView.viewState = MultiStateView.ViewState.CONTENT
                            mAdapter?.addDataList(it.data)
                        } else {
                            /*没加载到数据*/
                            mMultipleStatusView.viewState = MultiStateView.ViewState.EMPTY

                            mMultipleStatusView.getView(MultiStateView.ViewState.EMPTY)?.apply {
                                findViewById<TextView>(R.id.multi_content)?.text = "暂无可被督查人员"
                            }
                        }

                    }.otherwise {

                        /*没加载到数据*/
                        mMultipleStatusView.viewState = MultiStateView.ViewState.EMPTY
                        warningToast(it.msg)
                    }
                })
        }

    }

    override fun onDataChecked(state: Boolean) {

    }


    override fun getViewModel(): BaseViewModel = mViewModel
}
