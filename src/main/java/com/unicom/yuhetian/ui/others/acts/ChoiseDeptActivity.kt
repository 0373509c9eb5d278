/*
 * Shows a department path, passed in by the caller, as a multilevel list whose headings come from
 * the TYPE and DEPTID extras. initData splits the comma-separated "state" extra into a chain of
 * DeptItem entries held in mItems. initListView then hands those items and their count to a
 * ListViewAdapter bound to choice_select.
 */
package com.unicom.yuhetian.ui.others.acts

import com.obnotra.multilistlib.adapter.ListViewAdapter
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.items.DeptItem
import kotlinx.android.synthetic.main.activity_dept.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChoiseDeptActivity : BaseVMActivity() {

    private var mDeptName: String? = null
    private val mItems: ArrayList<DeptItem> by lazy { ArrayList() }
    private val mViewModel: UserViewModel by viewModel()
    override fun getLayoutId(): Int = R.layout.activity_dept

    override fun initView() {
        initTopClick()
    }

    private fun initTopClick() {
        choice_back.setOnClickListener { finish() }
        intent.getStringExtra("TYPE")?.let {
            choice_content.text = it
        }

        intent.getStringExtra("DEPTID")?.let {
            choice_content_title.text = it
        }

    }

    override fun initData() {
        initDeptData()
    }

    private fun initListView(level: Int) {
        val mAdapter =
            ListViewAdapter(
                choice_select,
                this,
                mItems,
                level,
                R.layout.layout_dept_item2,
                R.mipmap.arrows_down,
                R.mipmap.arrows_top
            )

        choice_select.adapter = mAdapter
    }


    override fun getViewModel(): BaseViewModel = mViewModel

    private fun initDeptData() {
        // Without a "state" extra the list is never built and no adapter is set.
        intent.getStringExtra("state")?.let {
            val deptItems = mItems
            deptItems.clear()
            // For "A,B,C" this builds DeptItem(0,0,"A","0",""), DeptItem(1,0,"B","1","") and
            // DeptItem(2,1,"C","2",""). Each entry after the first takes the previous index as its
            // second argument, while the first uses 0 for both.
            val deptStrings = it.split(",")
            for ((i, t) in deptStrings.withIndex()) {

                when (i) {
                    0 -> {
                        val dept = DeptItem(i, i, t, i.toString(), "")
                        deptItems.add(dept)
                    }
                    else -> {
                        val dept = DeptItem(i, i - 1, t, i.toString(), "")
                        deptItems.add(dept)
                    }
                }

            }
            // The item count is passed as the level argument, so a three-part path gives level 3.
            initListView(deptItems.size)

        }

    }

}
