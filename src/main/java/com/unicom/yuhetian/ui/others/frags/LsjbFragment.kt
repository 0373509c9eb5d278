/*
 * Shows a tabbed pager with one item page per fixed category label, for a chosen department and
 * month. The starting department comes from the saved department item in UserViewModel. If that
 * item is incomplete, it falls back to the logged-in user's department and saves it with parent id
 * "0". Choosing a new month, or a new department through the "dept_state" bus event, updates the
 * fields, the saved item and the text views. It then posts the department id and a dash-free date
 * on the "DEPTID" bus. The pager is built once the department is resolved in initData.
 */
package com.unicom.yuhetian.ui.others.frags

import android.app.DatePickerDialog
import android.text.TextUtils
import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.user.User
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.event.UserListEvent
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.main.adapter.PagerAdapter
import com.unicom.yuhetian.ui.others.acts.SelectActivity
import com.unicom.yuhetian.ui.others.frags.item.LsjbItemFragment
import com.unicom.yuhetian.ui.others.items.DeptItemDb
import com.unicom.yuhetian.utils.DateUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

class LsjbFragment :BaseVMFragment() {

    /**
     * Null until a department is resolved; initItemData and postEvent force-unwrap it, so they
     * must only run after it is set.
     */
    var mDeptId :String? =null
    private var lastDate :String ?=null
    /**
     * Parent id handed to SelectActivity when choosing a department; starts at "0" and is replaced
     * from the saved item or each "dept_state" event.
     */
    var mLastParentId :String ?= "0"
    private val mViewModel: UserViewModel by viewModel()
    /**
     * Array order fixes the tab order, and each label is also passed to its page fragment.
     */
    private val typeNames :Array<String> by lazy {
        arrayOf("临时加班","临时任务","奖励","开荒","处罚")
    }

    override fun getLayoutRes(): Int =R.layout.fragment_ryxx

    override fun getViewModel(): BaseViewModel =mViewModel

    override fun initView() {
        initChoiceClick()
        initEvent()
        // Shows the pager area and hides item_container, so this screen uses the pager view rather
        // than the container.
        requireView().findViewById<View>(R.id.item_ryxx_view).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.item_container).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.lspb_viewpager_llt).visibility =View.VISIBLE
    }

    override fun initData() {

        mViewModel.getSaveDeptItem().observe(this, Observer<DeptItemDb> {

            // The saved item is used only when id, name and parent id are all non-empty; otherwise
            // the login user's department is used.
            if (!TextUtils.isEmpty(it.detpId) && !TextUtils.isEmpty(it.deptName) && !TextUtils.isEmpty(
                    it.parentId
                )){
                requireView().findViewById<AppCompatTextView>(R.id.dept_choice).text = it.deptName
                mDeptId = it.detpId
                mLastParentId = it.parentId
                initItemData()
            }else{
                mViewModel.getLoginUserInfo().observe(this, Observer<User> {
                    requireView().findViewById<AppCompatTextView>(R.id.dept_choice).text = it.deptName
                    mDeptId = it.deptId
                    // Both fields are force-unwrapped, and "0" is stored as the parent id.
                    mViewModel.putSaveDeptItem(it.deptId!!,it.deptName!!,"0")
                    initItemData()
                })
            }

        })

    }
    /**
     * Builds a new set of page fragments on every call, so calling it again replaces all pages. It
     * reads the month from the date_choice text, which initChoiceClick fills, with dashes removed,
     * so "yyyy-MM" becomes "yyyyMM".
     */
    fun initItemData(){
        activity?.let {
            val fragList :MutableList<Fragment> = arrayListOf()
            for (index in typeNames.indices){
                fragList.add(
                    LsjbItemFragment.newInstance(mDeptId!!,it.findViewById<AppCompatTextView>(R.id.date_choice).text.toString().replace("-",""),
                        typeNames[index])
                )
            }
            // Keeps one page on each side of the current page alive.
            it.findViewById<ViewPager>(R.id.lspb_viewPager).offscreenPageLimit =1
            // Uses childFragmentManager so the page fragments belong to this fragment, not to the
            // activity.
            it.findViewById<ViewPager>(R.id.lspb_viewPager).adapter= PagerAdapter(typeNames,childFragmentManager,fragList,1)
            it.findViewById<TabLayout>(R.id.lspb_tabLayout).setupWithViewPager(it.findViewById<ViewPager>(R.id.lspb_viewPager))

        }

    }
    private fun initChoiceClick(){
        //选择部门
        requireView().findViewById<AppCompatTextView>(R.id.dept_choice).setOnClickListener {

            activity?.let { it1-> it1.go2ActivityFrByData(SelectActivity::class.java,130,"DEPT",mLastParentId) }

        }
        //选择日期
        requireView().findViewById<AppCompatTextView>(R.id.date_choice).text = DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(),"yyyy-MM")
        // Keeps the global date in the same dash-free form that postEvent sends.
        Settings.Account.date = requireView().findViewById<AppCompatTextView>(R.id.date_choice).text.toString().replace("-","")
        requireView().findViewById<AppCompatTextView>(R.id.date_choice).setOnClickListener {
            activity?.let {activity->
                DateUtils.showDatePickDialog(activity,object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(
                        p0: DatePicker?,
                        year: Int,
                        month: Int,
                        p3: Int
                    ) {
                        // Only year and month are used; the picked day (p3) is ignored and 0 is
                        // passed instead.
                        activity.findViewById<AppCompatTextView>(R.id.date_choice).text = DateUtils.changeDateStyle(year, month ,0)
                        Settings.Account.date = activity.findViewById<AppCompatTextView>(R.id.date_choice).text.toString().replace("-","")
                        // Only broadcasts the new month; the pager is not rebuilt here.
                        postEvent()

                    }
                },activity.findViewById<AppCompatTextView>(R.id.date_choice).text.toString() )
            }

        }
    }

    private fun initEvent(){
        // Observer is bound to this fragment's lifecycle, so events stop when it is destroyed.
        LiveEventBus.get().with("dept_state", DeptStateEvent::class.java).observe(this,
            Observer<DeptStateEvent> {
                activity?.let {activity->
                    mLastParentId = it.item.pid.toString()
                    // Saves the picked department so the next start of initData restores it; id
                    // and name are force-unwrapped.
                    mViewModel.putSaveDeptItem(it.item.detpId!!,it.item.name!!,it.item.pid.toString())
                    mDeptId = it.item.detpId!!
                    activity.findViewById<AppCompatTextView>(R.id.dept_choice).text = it.item.name
                    postEvent()

                }


            })

    }
    /**
     * Sends the current department id and the dash-free date text on the "DEPTID" bus, and throws
     * if mDeptId is still null.
     */
    fun postEvent(){
        LiveEventBus.get().with("DEPTID", UserListEvent::class.java).post(
            UserListEvent(mDeptId!!,requireView().findViewById<AppCompatTextView>(R.id.date_choice).text.toString().replace("-",""))
        )
    }
}
