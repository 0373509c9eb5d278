/*
 * Shows a department's staff list and broadcasts filter changes for it over LiveEventBus. initView
 * wires the department picker, the DeptStateEvent listener, the search box and the state chooser;
 * search text goes out on "DATE" and the state choice goes out as "N", "LZ" or "" on "CHANGE".
 * initData reads the saved department from UserViewModel and loads a RyItemFragment for it, or
 * falls back to the logged-in user's department and saves that. A "dept_state" event updates the
 * label and saved item, then posts a UserListEvent on "user_event".
 */
package com.unicom.yuhetian.ui.others.frags

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.event.UserListEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.frags.item.RyItemFragment
import com.unicom.yuhetian.ui.others.items.DeptItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RyxxFragment : BaseVMFragment() {

    /**
     * Holds the item from the most recent "dept_state" event.
     */
    private var mDeptItem: DeptItem? = null
    /**
     * Parent id handed to SelectActivity when picking a department; starts at "0" and is reset by
     * the saved item, the login-user fallback or a "dept_state" event.
     */
    var mLastParentId: String = "0"

    private val mViewModel: UserViewModel by viewModel()

    override fun getLayoutRes() = R.layout.fragment_ryxx_2

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        // item_ryxx_layout is the container that initUserList fills with a RyItemFragment.
        requireView().findViewById<View>(R.id.item_ryxx_layout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.item_ryxx_view).visibility = View.VISIBLE

        initDeptList()
        initEvent()

        requireView().findViewById<SearchView>(R.id.ryxx_top_content_searchView).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                Log.e("YHT", "onQueryTextSubmit = $query")
                return false;
            }

            override fun onQueryTextChange(newText: String): Boolean {
                Log.e("YHT", "onQueryTextChange = $newText")
                // Every change, including clearing to empty text, is posted on "DATE"; returning
                // false keeps the SearchView's default handling.
                LiveEventBus.get().with("DATE").post(newText)
                return false;
            }
        })

        // Starts at "全部", matching the empty filter the else branch posts.
        requireView().findViewById<AppCompatTextView>(R.id.state_choice).text = "全部"
        requireView().findViewById<AppCompatTextView>(R.id.state_choice).setOnClickListener {
            // Launched in lifecycleScope, so the popup work is tied to the fragment's lifecycle.
            lifecycleScope.launch {
                val s = showSelectFacePopup(
                    null,
                    it.context,
                    arrayOf("全部", "正常", "离职")
                )
                // Example: picking "离职" sets the label and posts "LZ"; any result other than the
                // two listed, null included, resets to "全部" and posts "".
                when (s) {
                    "正常" -> {
                        requireView().findViewById<AppCompatTextView>(R.id.state_choice).text = "正常"
                        LiveEventBus.get().with("CHANGE").post("N")
                    }
                    "离职" -> {
                        requireView().findViewById<AppCompatTextView>(R.id.state_choice).text = "离职"
                        LiveEventBus.get().with("CHANGE").post("LZ")
                    }
                    else -> {
                        requireView().findViewById<AppCompatTextView>(R.id.state_choice).text = "全部"
                        LiveEventBus.get().with("CHANGE").post("")
                    }
                }
            }
        }
    }

    /**
     * Each call builds a fresh RyItemFragment for deptId and passes it to changeFrags with
     * item_ryxx_layout as the container.
     */
    fun initUserList(deptId: String) {
        changeFrags(R.id.item_ryxx_layout, RyItemFragment.newInstance(deptId))
    }

    override fun initData() {
        mViewModel.getSaveDeptItem().observe(this, Observer {
            // TextUtils.isEmpty is true for null or "", so the saved item is used only when all
            // three fields are filled; a parentId of "" sends it to the fallback.
            val isIllegal = TextUtils.isEmpty(it.detpId) || TextUtils.isEmpty(it.deptName) || TextUtils.isEmpty(it.parentId)

            if (!isIllegal) {
                requireView().findViewById<AppCompatTextView>(R.id.dept_choice).text = it.deptName
                mLastParentId = it.parentId
                initUserList(it.detpId)
            } else {
                // no saved department yet: fall back to the logged-in user's department
                mViewModel.getLoginUserInfo().observe(this, Observer { user ->
                    requireView().findViewById<AppCompatTextView>(R.id.dept_choice).text = user.deptName

                    // Saves the user's department with parent "0", the same value mLastParentId
                    // starts with, so a later read of the saved item finds a complete record.
                    mViewModel.putSaveDeptItem(user.deptId, user.deptName, parentId = "0")
                    initUserList(user.deptId)
                })
            }
        })
    }

    private fun initDeptList(){
        requireView().findViewById<AppCompatTextView>(R.id.dept_choice).setOnClickListener {
            // Passes 130, "DEPT" and the current parent id, so the picker opens relative to the
            // department shown.
            activity?.go2ActivityFrByData(SelectActivity::class.java, 130, "DEPT", mLastParentId)
        }
    }

    private fun initEvent() {
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java).observe(this, Observer {
            // Runs only while the fragment has an activity; the label is found through the
            // activity's views.
            activity?.run {
                mDeptItem = it.item
                findViewById<AppCompatTextView>(R.id.dept_choice).text = it.item.name
                mViewModel.putSaveDeptItem(it.item.detpId, it.item.name, it.item.pid.toString()) //保存用户点击的部门
                // pid is stored as a string both in the saved item and here, so the next picker
                // starts from the chosen item's parent.
                mLastParentId = it.item.pid.toString()
                // The list is reached through this event with the picked detpId and an empty
                // second field; initUserList is not called here.
                LiveEventBus.get().with("user_event", UserListEvent::class.java).post(UserListEvent(it.item.detpId, ""))
            }
        })
    }

}
