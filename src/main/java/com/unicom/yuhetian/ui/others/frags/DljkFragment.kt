/*
 * Shows a list for one department: the department's id goes to a new DljkItemFragment placed in
 * R.id.content. The department comes from the view model's saved item or, when that is incomplete,
 * from the logged-in user, which is then saved with parent id "0". Tapping the department label
 * opens SelectActivity with the last parent id. A department arriving on the "dept_state" event
 * bus channel is saved and shown, and an "UPDATE" event is posted. Search text changes are
 * forwarded on the "DATE" channel.
 */
package com.unicom.yuhetian.ui.others.frags

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.frags.item.DljkItemFragment
import com.unicom.yuhetian.ui.others.items.DeptItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class DljkFragment : BaseVMFragment() {
    private var mPage = 1
    internal val mViewModel by viewModel<UserViewModel>()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_ryxx_2
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun initView() {
        initDeptList()

        initEvent()

        requireView().findViewById<View>(R.id.item_dljk_layout).isVisible = true

        requireView().findViewById<View>(R.id.item_ryxx_view).isVisible = true
        requireView().findViewById<AppCompatTextView>(R.id.state_choice).isVisible = false
    }

    override fun initData() {
        // The saved item is used only when detpId, deptName and parentId are all non-empty, so an
        // empty parentId alone triggers the fallback to the user's department.
        mViewModel.getSaveDeptItem().observe(this) {
            if (!TextUtils.isEmpty(it.detpId) && !TextUtils.isEmpty(it.deptName) && !TextUtils.isEmpty(it.parentId)) {
                requireView().findViewById<AppCompatTextView>(R.id.dept_choice).text = it.deptName
                // Kept so that the next selector launch starts at this parent.
                mLastParentId = it.parentId
                initDataList(it.detpId)
            } else {
                // No saved department yet: fall back to the logged-in user's department
                mViewModel.getLoginUserInfo().observe(this@DljkFragment) { user ->
                    requireView().findViewById<AppCompatTextView>(R.id.dept_choice).text = user.deptName
                    // Saved with parent id "0", the same value mLastParentId starts with.
                    mViewModel.putSaveDeptItem(user.deptId, user.deptName, "0")
                    initDataList(user.deptId)
                }
            }
        }

        requireView().findViewById<SearchView>(R.id.ryxx_top_content_searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                Log.e("YHT", "onQueryTextSubmit = $query")
                // Returning false leaves the default submit handling to SearchView.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                Log.e("YHT", "onQueryTextChange = $newText")
                // Every change is posted, including the empty string after the field is cleared.
                LiveEventBus.get().with("DATE").post(newText)
                return false
            }
        })
    }


    private var mDeptItem: DeptItem? = null
    private var mLastParentId = "0"
    internal fun initDataList(deptId: String) {
        // Each call replaces the content area with a new child fragment, so a department change
        // rebuilds the list rather than refreshing it.
        changeFrags(R.id.content, DljkItemFragment.newInstance(deptId))
    }

    private fun initDeptList() {
        requireView().findViewById<AppCompatTextView>(R.id.dept_choice).setOnClickListener {
            activity?.apply {
                // Passes mLastParentId under key "DEPT" with request code 130; this class handles
                // no activity result.
                go2ActivityFrByData(SelectActivity::class.java, 130, "DEPT", mLastParentId)
            }
        }
    }

    private fun initEvent() {
        // The observer is tied to this fragment's lifecycle. The label is looked up through the
        // host activity, and the list is not rebuilt here; only the UPDATE event is posted.
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java).observe(this) {
            activity?.apply {
                mDeptItem = it.item
                mLastParentId = it.item.pid.toString()
                mViewModel.putSaveDeptItem(it.item.detpId, it.item.name, it.item.pid.toString())

                findViewById<AppCompatTextView>(R.id.dept_choice).text = it.item.name

                LiveEventBus.get().with("UPDATE", UpdateEvent::class.java).post(UpdateEvent())
            }
        }
    }

}
