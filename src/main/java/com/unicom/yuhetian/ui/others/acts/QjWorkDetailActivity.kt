/*
 * Shows one leave record, fetched by the id in the "TYPE" extra, and lets the user approve or
 * reject it. initData runs the query, stores logId and auidtFlow, binds the record, adds its
 * pictures and hands its examine list to the adapter. The agree and refuse buttons send those
 * stored values to auditLeaveLogById, so they rely on the query having succeeded first. After a
 * successful audit the screen posts an "UPDATE" event and closes itself two seconds later.
 */
package com.unicom.yuhetian.ui.others.acts

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseDataBindVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.ActivityQjWorkDetialBinding
import com.unicom.yuhetian.event.DateEvent
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.adapter.WorkStateAdapter
import com.unicom.yuhetian.utils.image.ImageLoader
import kotlinx.android.synthetic.main.activity_qj_work_detial.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Describe：请假请看详情
 */
class QjWorkDetailActivity : BaseDataBindVMActivity<ActivityQjWorkDetialBinding>() {

    /**
     * Created in initView, so it is still null if initData's callback ever runs first; the safe
     * call then skips filling the list.
     */
    private var adapter: WorkStateAdapter? = null

    /**
     * Stays empty until the detail query succeeds; a tap on agree or refuse sends whatever value
     * it holds at that moment.
     */
    var logId = ""

    var auidtFlow = ""

    val mViewModel: UserViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_qj_work_detial

    override fun initView() {
        qj_work_back.setOnClickListener {
            finish()
        }

        // Sets the audit panel's visibility from the caller's "DEPTID" extra. A successful query
        // later overrides it with the record's own isAudit flag. If the extra is missing, the
        // layout default stays.
        intent.getStringExtra("DEPTID")?.let {
            Log.e("YHT",it)
            (it == "Y").yes {
                qj_work_audit_llt.visibility = View.VISIBLE
            }.otherwise {
                qj_work_audit_llt.visibility = View.GONE
            }
        }

        adapter = WorkStateAdapter(this)

        qj_work_recycler.apply {
            layoutManager = LinearLayoutManager(this@QjWorkDetailActivity)
            itemAnimator = DefaultItemAnimator()
            // The label is needed because inside apply a bare adapter means the RecyclerView's own
            // property.
            adapter = this@QjWorkDetailActivity.adapter
        }

        qj_work_refuse.setOnClickListener {
            // Blocks repeat taps while the request is pending. Only the failure branch turns it
            // back on; on success it stays off until the screen closes.
            qj_work_refuse.isClickable = false
            mViewModel.auditLeaveLogById(logId,"N",auidtFlow).observe(this, Observer {
                // Success is a substring test on the raw response body: both "200" and "success"
                // must appear somewhere in the text.
                val result = it.string()
                (result.contains("200") && result.contains("success")).yes {
                    successToast("审批成功").run {
                        // Tells subscribers on the "UPDATE" channel to refresh. The 2000 ms delay
                        // leaves the toast visible before finish.
                        LiveEventBus.get().with("UPDATE",DateEvent::class.java).post(DateEvent(""))
                        qj_work_refuse.postDelayed({ finish() },2000)
                    }
                }.otherwise {
                    qj_work_refuse.isClickable = true
                    warningToast("审批失败")
                }
            })
        }
        qj_work_agree.setOnClickListener {
            qj_work_agree.isClickable = false
            // Same flow as refuse, but it sends "S" instead of "N".
            mViewModel.auditLeaveLogById(logId,"S",auidtFlow).observe(this, Observer {
                val result = it.string()
                (result.contains("200") && result.contains("success")).yes {
                    successToast("审批成功").run {
                        LiveEventBus.get().with("UPDATE",DateEvent::class.java).post(DateEvent(""))
                        qj_work_agree.postDelayed({ finish() },2000)
                    }
                }.otherwise {
                    qj_work_agree.isClickable = true
                    warningToast("审批失败")
                }
            })
        }
    }

    override fun initData() {
        // With no "TYPE" extra no query runs, and the screen stays empty.
        val id = intent.getStringExtra("TYPE")
        id?.run {

            startLoading()
            mViewModel.queryLeaveLogById(this).observe(this@QjWorkDetailActivity, Observer {
                // Loading stops before the result is checked, so the spinner also clears on
                // failure.
                stopLoading()
                (it.code == 200 && it.msg == "success").yes {
                    logId = it.data.logId.toString()
                    auidtFlow = it.data.flow.toString()

                    (it.data.isAudit == "Y").yes {
                        qj_work_audit_llt.visibility = View.VISIBLE
                    }.otherwise {
                        qj_work_audit_llt.visibility = View.GONE
                    }

                    mDataBind.item = it.data

                    addPicToLlt(it.data.casePathList)

                    adapter?.run {
                        addWorkStateLists(it.data.examineList)
                    }
                }.otherwise {
                    errorToast(it.msg)
                }
            })
        }
    }

    /**
     * Builds one ImageView per path, 120 by 160 raw pixels (not dp) with 5-pixel margins, inside
     * the picture row.
     */
    private fun addPicToLlt(casePathList: List<String>) =
        casePathList.forEach { s ->
            val img1 = ImageView(this)
            img1.layoutParams = LinearLayout.LayoutParams(120, 160)  //以代码的方式添加图片
            val lp1 = img1.layoutParams as LinearLayout.LayoutParams

            // The margins are copied through MarginLayoutParams into fresh LinearLayout params, so
            // width, height and gravity must be set again.
            var lp = ViewGroup.MarginLayoutParams(lp1)

            lp.setMargins(5, 5, 5, 5)
            val layoutParams1 = LinearLayout.LayoutParams(lp)

            layoutParams1.width = 120
            layoutParams1.height = 160
            layoutParams1.gravity = Gravity.CENTER_VERTICAL

            img1.layoutParams = layoutParams1

            img1.scaleType = ImageView.ScaleType.CENTER_INSIDE

            img1.setOnClickListener {
                XPopup.Builder(this@QjWorkDetailActivity)
                    .asImageViewer(img1, s, true, Color.TRANSPARENT, Color.GRAY, 1, false, ImageLoader())
                    .show()
            }

            Glide.with(this).load(s).into(img1) //通过Glide的方式加载图片
            // Inserting at index 0 reverses the order: paths [a, b, c] show as c, b, a. Repeated
            // calls add more views and never clear the old ones.
            qj_work_pic_llt.addView(img1, 0)
        }

    override fun getViewModel(): BaseViewModel = mViewModel
}
