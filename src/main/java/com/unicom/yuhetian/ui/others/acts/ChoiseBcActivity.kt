/*
 * Lets the user pick shifts for the department named by the DEPTID extra, in multi or single mode
 * chosen by the TYPE extra. The picks go back as "id-name" strings on the "banci" LiveEventBus
 * channel, and then the screen closes. initView builds the adapter from TYPE before initData fills
 * it from queryShiftList. The select-all box and the adapter talk both ways: ticking the box
 * checks every row. A row being unticked reaches onDataChecked, which clears the box while
 * syncingAllCheck stops that from clearing every row.
 */
package com.unicom.yuhetian.ui.others.acts

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.ext.no
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.adapter.BanCiAdapter
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_banci.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Description: 班次选择
 */
class ChoiseBcActivity : BaseVMActivity(), BanCiAdapter.OnDataClickListener {

    private val mViewModel: UserViewModel by viewModel()

    private var adapter: BanCiAdapter? = null

    /**
     * True only while onDataChecked unticks the select-all box programmatically.
     */
    private var syncingAllCheck = false

    override fun getLayoutId(): Int = R.layout.activity_banci

    override fun initView() {
        //返回事件
        banci_choice_back.setOnClickListener { finish() }

        //全选
        banci_choice_all_check.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Also fires on programmatic ticks, since it checks isChecked alone.
                adapter?.setAllChecked()
            } else if (!syncingAllCheck) {
                adapter?.clearAllChecked()
            }
        }

        banci_choice_add.setOnClickListener {
            // This is null when TYPE was neither MULTI nor SING. In that case nothing is posted,
            // but the screen still finishes below.
            val beans = adapter?.getCheckBeans()
            beans?.let {
                if (it.isEmpty()) {
                    warningToast("至少选择一个班次")
                    return@setOnClickListener
                }

                // For example, a bean with id 3 and name 早班 becomes "3-早班".
                val dataList = ArrayList<String>().apply {
                    beans.forEach { bean ->
                        add("${bean.id}-${bean.name}")
                    }
                }
                LiveEventBus.get().with("banci", DataEvent::class.java)
                    .post(DataEvent("banci", dataList))
            }


            // Reached only when something was posted or the adapter is null. An empty selection
            // returns before this, so the screen stays open.
            it.postDelayed({
                finish()
            }, 100)
        }

        // A missing or unknown TYPE leaves adapter null, so the list stays empty.
        intent.getStringExtra("TYPE")?.let {
            when (it) {
                "MULTI" -> {
                    banci_choice_all_check.visibility = View.VISIBLE
                    adapter = BanCiAdapter(this, this, false)
                }
                "SING" -> {
                    banci_choice_all_check.visibility = View.GONE
                    adapter = BanCiAdapter(this, this, true)
                }
            }
        }

        banci_choice_recycler.run {
            layoutManager = LinearLayoutManager(this@ChoiseBcActivity)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                RecycleViewDivider(
                    this@ChoiseBcActivity,
                    LinearLayoutManager.VERTICAL, 5, Color.parseColor("#FFF3F6F9")
                )
            )
            // Qualified because inside run, a bare `adapter` would be the RecyclerView's own
            // property.
            adapter = this@ChoiseBcActivity.adapter
        }
    }


    override fun initData() {
        startLoading()

        //获取班次列表
        val deptId = intent.getStringExtra("DEPTID")
        // Without DEPTID no query runs and stopLoading is never called.
        deptId?.let {
            mViewModel.queryShiftList(deptId, null).observe(this@ChoiseBcActivity, Observer { body ->
                stopLoading()
                // Success needs both code 200 and msg "success". Anything else shows the empty
                // state and toasts the server message.
                if (body.code == 200 && body.msg == "success") {
                    select_banci_state.viewState = MultiStateView.ViewState.CONTENT
                    adapter?.addDataList(body.data.shiftList)
                } else {
                    select_banci_state.viewState = MultiStateView.ViewState.EMPTY
                    warningToast(body.msg)
                }
            })
        }
    }

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun onDataChecked(state: Boolean) {
        // Only unticks matter. A row being ticked never ticks select-all, even when every row ends
        // up ticked.
        state.no {
            syncingAllCheck = true
            // This assignment fires the select-all listener with false. The flag makes that
            // listener skip clearAllChecked, so the other rows keep their state.
            banci_choice_all_check.isChecked = false
            syncingAllCheck = false
        }
    }
}
