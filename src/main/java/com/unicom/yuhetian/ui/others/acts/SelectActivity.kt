/*
 * Lets the user pick either a set of people or one department, depending on the "TYPE" intent
 * extra, and hands the choice back to the caller. initData loads every local department into
 * dataList and reads the saved department item, whose parentId drives both the department list
 * (loadDeptData) and the breadcrumb row (updateTopRecyclerData). Tapping a department either
 * drills into its children or marks it checked; checking one in user mode loads that department's
 * people through resetUserList. The search box filters departments locally or queries people
 * remotely. The confirm button posts the result through LiveEventBus or setResult and then closes.
 */
package com.unicom.yuhetian.ui.others.acts

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kennyc.view.MultiStateView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.data.db.dept.Dept
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.event.DeptStateEvent
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.adapter.DeptSelectAdapter
import com.unicom.yuhetian.ui.others.adapter.DeptTopSelectAdapter
import com.unicom.yuhetian.ui.others.adapter.DeptUserItemAdapter
import com.unicom.yuhetian.ui.others.body.UserInfoListBody.DataBean.UserListBean
import com.unicom.yuhetian.ui.others.body.UserListBody
import com.unicom.yuhetian.ui.others.body.UserListBody.DataBean.UserListVoBean
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import com.unicom.yuhetian.utils.side.PinyinComparator3
import com.unicom.yuhetian.utils.side.PinyinUtils
import com.unicom.yuhetian.utils.side.TitleItemDecoration2
import com.xp.wavesidebar.WaveSideBar

import java.io.Serializable
import java.util.Collections

import kotlinx.android.synthetic.main.activity_select.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered as the listener of both department adapters, so taps in the list and in the
 * breadcrumb row call back here with the position and Dept.
 */
class SelectActivity : BaseVMActivity(), DeptSelectAdapter.OnDeptSelectItemListener,
    DeptTopSelectAdapter.OnTopDeptSelectItemListener {

    private val mViewModel: UserViewModel by viewModel()
    /**
     * TitleItemDecoration2 holds this same list instance, so it is refilled in place with clear
     * and addAll to keep the letter headers in step with the adapter.
     */
    private val userDataList by lazy { ArrayList<UserListVoBean>() }
    /**
     * Reused by every search; filterData clears it before collecting matches.
     */
    private val filterList by lazy { ArrayList<Dept>() }
    /**
     * Holds all locally stored departments, so filterData searches the whole set, not only what
     * the list is showing.
     */
    private val dataList by lazy { ArrayList<Dept>() }

    /**
     * Department whose people are listed. Null means none is chosen, and clearing the search then
     * empties the user list instead of reloading it.
     */
    private var deptId: String? = null
    private var mDeptAdapter: DeptSelectAdapter? = null
    private var mTopDeptAdapter: DeptTopSelectAdapter? = null
    private var mUserAdapter: DeptUserItemAdapter? = null
    /**
     * Parent of the saved department item; clearing the department search reloads this level.
     */
    private var parentId: String? = null
    /**
     * Copied from the TYPE extra in initView; if the extra is missing it stays null and search
     * takes the department branch.
     */
    private var type: String? = null
    /**
     * Stays true until loadDeptData gets a non-empty list, so an empty first result keeps the
     * loading calls active for the next load.
     */
    private var isInitData = true

    override fun getLayoutId() = R.layout.activity_select
    override fun getViewModel(): BaseViewModel = mViewModel

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Any non-null TYPE other than "select_user" is treated as department mode here and in the
        // confirm handler.
        val mType = intent.getStringExtra("TYPE")

        if (mType != null) {
            if (mType == "select_user") {
                select_back.text = "选择人员"
            } else {
                select_back.text = "选择部门"
            }
        }
        select_back.setOnClickListener {
            finish()
        }
        // In user mode the checked people are sent; in department mode the chosen Dept is
        // converted to a DeptItem. With no TYPE extra nothing happens.
        select_btn.setOnClickListener { button ->
            val type = intent.getStringExtra("TYPE")
            if (type != null) {
                if (type == "select_user") {
                    val userItemData = mUserAdapter?.checkBeans
                    if (userItemData != null) {
                        if (userItemData.isEmpty()) {
                            warningToast("请选择人员")
                        } else {
                            // Each entry is "userId-userName", e.g. id 12 and name 张三 give
                            // "12-张三".
                            val users = mutableListOf<String>()
                            userItemData.forEach { u ->
                                users.add(u.userId.toString() + "-" + u.userName)
                            }

                            // Posted on the "banci" channel with tag "USERS".
                            LiveEventBus.get().with("banci", DataEvent::class.java)
                                .post(DataEvent("USERS", users))


                            // The activity closes 50 ms after the post rather than in the same
                            // call.
                            button.postDelayed({
                                finish()
                            }, 50)

                        }
                    }
                } else {
                    val deptItem = mDeptAdapter?.getDeptItemData()
                    if (deptItem == null) {
                        warningToast("请选择部门")

                    } else {
                        // Requires id and parentId to be decimal integer strings, since toInt
                        // throws otherwise; id is also passed on as a string.
                        val deptItem1 = DeptItem(
                            deptItem.id.toInt(),
                            deptItem.parentId.toInt(),
                            deptItem.name,
                            deptItem.id,
                            deptItem.abbreviation
                        )
                        // Result code 130 is returned only when DEPTID is present and state is
                        // "XMZY"; every other case posts a DeptStateEvent on "dept_state".
                        if (intent.getStringExtra("DEPTID") != null) {
                            if (intent.getStringExtra("state") == "XMZY") {

                                setResult(130, Intent().putExtra("DEPTITEM", deptItem1 as Serializable))
                            } else {
                                LiveEventBus.get().with("dept_state").post(DeptStateEvent(deptItem1))
                            }
                        } else {
                            LiveEventBus.get().with("dept_state").post(DeptStateEvent(deptItem1))
                        }

                        button.postDelayed({
                            finish()
                        }, 50)
                    }
                }

            }
        }

        //topRecyclerView当前选择的部门
        mTopDeptAdapter = DeptTopSelectAdapter(this, this)
        // Declared var so the same variable is reused for the vertical department list below.
        var layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        top_content_recycler.layoutManager = layoutManager
        top_content_recycler.itemAnimator = DefaultItemAnimator()
        top_content_recycler.adapter = mTopDeptAdapter

        //部门列表
        mDeptAdapter = DeptSelectAdapter(this, this)
        layoutManager = LinearLayoutManager(this)
        dept_recycler.layoutManager = layoutManager
        dept_recycler.itemAnimator = DefaultItemAnimator()
        dept_recycler.addItemDecoration(
            RecycleViewDivider(
                this, RecyclerView.VERTICAL, 1, Color.parseColor("#FFF3F6F9")
            )
        )
        dept_recycler.adapter = mDeptAdapter

        // Tapping the title empties the breadcrumb and shows the top level, whose parent id is
        // "0".
        top_content_title.setOnClickListener {
            //清除上一级部门
            mTopDeptAdapter?.clearDeptData()
            //加载一级部门

            loadDeptData("0")
        }



        val selectionType = intent.getStringExtra("TYPE")



        if (selectionType != null) {
            type = selectionType
            //选择用户
            if (selectionType == "select_user") {
                // The boolean argument is true when DEPTID is "POSITION" or state is "state".
                mUserAdapter = DeptUserItemAdapter(
                    this,
                    intent.getStringExtra("DEPTID") == "POSITION"||intent.getStringExtra("state") == "state"
                )
                val layoutManager2 = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                user_recycler.layoutManager = layoutManager2
                user_recycler.itemAnimator = DefaultItemAnimator()
                // Draws letter headers from userDataList, so it depends on the letters set in
                // filledData and filledData2.
                user_recycler.addItemDecoration(
                    TitleItemDecoration2(
                        this,
                        userDataList
                    )
                )
                user_recycler.addItemDecoration(
                    RecycleViewDivider(
                        this,
                        RecyclerView.VERTICAL,
                        1
                    )
                )
                user_recycler.adapter = mUserAdapter
            }
        }
        // The first character's code is the section, e.g. "B" gives 66; a null adapter or a result
        // of -1 leaves the list where it is.
        user_sideBar.setOnTouchLetterChangeListener { letter ->
            val position = mUserAdapter?.getPositionForSection(letter[0].toInt())
            if (position != null && position != -1) {
                val linearLayoutManagers = user_recycler.layoutManager as LinearLayoutManager
                linearLayoutManagers.scrollToPositionWithOffset(position, 0)
            }
        }
        // Both callbacks return false, so SearchView keeps its default handling.
        top_content_searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {

                Log.e("YHT", "onQueryTextSubmit = $query")
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                Log.e("YHT", "onQueryTextChange = $newText")
                //监听到搜索框中的内容改变，如果清空的话，则重新查询所有的子部门并显示在列表中
                if (TextUtils.isEmpty(newText)) {
                    if (type == "select_user") {
                        if (deptId == null) {
                            mUserAdapter?.clearAllData()
                        } else {
                            resetUserList(deptId)
                        }
                    } else {
                        updateTopRecyclerData()
                        loadDeptData(parentId)
                    }
                } else {
                    if (type == "select_user") {
                        getUserData(newText)
                    } else {
                        filterData(newText)
                    }
                }
                return false
            }
        })
    }

    /**
     * 公共的人员查询
     */
    private fun getUserData(filterStr: String) {
        // Queries page 1 within deptId, which may be null when no department is checked.
        mViewModel.getUserListByCondition(1, deptId, filterStr).observe(this) {
            // An empty result clears the list.
            if (it.isNotEmpty()) {
                userDataList.clear()
                userDataList.addAll(filledData2(it))
                mUserAdapter?.addDataList(userDataList)
            } else {
                userDataList.clear()
                mUserAdapter?.clearAllData()
            }
        }
    }

    /**
     * 过滤查询
     */
    @SuppressLint("DefaultLocale")
    private fun filterData(filterStr: String) {
        // A department matches if its name contains the query or its pinyin initials start with it
        // as returned, lower-cased or upper-cased. For example, if getFirstSpell returned "rsb",
        // the query "RS" would match through the upper-case check.
        filterList.clear()
        for (dept in dataList) {
            val name = dept.name
            if (name.indexOf(filterStr) != -1 || PinyinUtils.getFirstSpell(
                    name
                ).startsWith(filterStr) || PinyinUtils.getFirstSpell(name).toLowerCase()
                    .startsWith(filterStr) || PinyinUtils.getFirstSpell(name).toUpperCase()
                    .startsWith(filterStr)
            ) {
                filterList.add(dept)
            }
        }
        // Passes the reused filterList instance; an empty result is also passed on.
        mDeptAdapter?.addDeptItemData(filterList)
    }

    override fun initData() {

        // The loading indicator is shown only before the first non-empty department list.
        if (isInitData) {
            startLoading()
        }
        // Cleared before the observer appends, since the observer adds each emitted list without
        // clearing.
        dataList.clear()
        mViewModel.getLocalAllDeptList().observe(this) { depts ->
            dataList.addAll(depts)
        }


        // Without a TYPE extra the saved item is ignored and neither list is filled.
        mViewModel.getSaveDeptItem().observe(this) { deptData ->
            if (intent.getStringExtra("TYPE") != null) {
                parentId = deptData.parentId
                Log.e("YHT", "parentId = $parentId")
                loadDeptData(parentId)
                updateTopRecyclerData()
            }
        }
    }

    /**
     * 更新顶部列表数据
     */
    private fun updateTopRecyclerData() {

        // A null parentId changes nothing; "0" is the top level, so the breadcrumb is emptied; any
        // other id fills it with getItemDeptLists.
        if (parentId != null) {
            if (parentId != "0") {
                mViewModel.getItemDeptLists(parentId!!).observe(this) { depts ->
                    if (mTopDeptAdapter != null) {
                        mTopDeptAdapter?.addDeptListData(depts)
                        // Scrolls to the last crumb so the deepest level stays visible.
                        top_content_recycler.scrollToPosition(mTopDeptAdapter!!.itemCount - 1)
                    }
                }
            } else {
                mTopDeptAdapter?.clearDeptData()
            }
        }
    }

    /**
     * 加载部门数据
     */
    private fun loadDeptData(parentId: String?) {
        // "N" is sent only when the state extra is "state"; all other values, including none, send
        // "Y".
        val deptState = if (intent.getStringExtra("state") == "state") {
            "N"
        } else {
            "Y"
        }


        mViewModel.getDeptList2(
            deptState, parentId
        ).observe(this, { depts ->
            if (isInitData) {
                // Called on every emission while isInitData is true, including empty results.
                stopLoading()
            }
            if (depts.isNotEmpty()) {
                isInitData = false

                select_state.viewState = MultiStateView.ViewState.CONTENT


                mDeptAdapter?.addDeptItemData(depts)
            } else {
                // An empty result keeps the adapter's previous content and the current view state.
                warningToast("获取部门信息失败")
            }
        })
    }


    /**
     * If the department has children, the list drills down: the department is appended to the
     * breadcrumb, deptId is reset and the children replace the list. A leaf is instead marked
     * checked at its position.
     */
    override fun onDeptSelect(position: Int, item: Dept) {
        mUserAdapter?.clearAllData()
        mViewModel.getItemDeptList(item.id).observe(this) { depts ->

            if (depts.isNotEmpty()) {

                deptId = null
                if (mTopDeptAdapter != null) {
                    mTopDeptAdapter?.addDeptData(item)
                    top_content_recycler.scrollToPosition(mTopDeptAdapter!!.itemCount - 1)

                }

                mDeptAdapter?.addDeptItemData(depts)
            } else {
                mDeptAdapter?.addCheckState(position)
            }
        }
    }



    /**
     * Checking loads people only in user mode; unchecking in any mode clears deptId and the user
     * list.
     */
    override fun onDeptCheck(isChecked: Boolean, item: Dept) {


        if (isChecked) {
            //选择人员
            val type = intent.getStringExtra("TYPE")
            if (type != null) {
                if (type == "select_user") {
                    resetUserList(item.id)
                }
            }
        } else {
            deptId = null
            mUserAdapter?.clearAllData()
        }

    }


    /**
     * 重新加载用户列表
     */
    private fun resetUserList(dId: String?) {
        // Set before the request so an emptied search later reloads this department.
        deptId = dId
        mUserAdapter?.clearAllData()

        mViewModel.getUserListByDept(deptId)
            .observe(this) { userListBody: UserListBody ->
                if (userListBody.code == 200) {
                    val userListVo = userListBody.data.userListVo
                    if (userListVo.isNotEmpty()) {
                        userDataList.clear()
                        val mLists = userListBody.data.userListVo
                        userDataList.addAll(filledData(mLists))

                        mUserAdapter?.addDataList(userDataList)
                    } else {
                        warningToast("暂无当前部门人员信息")
                    }
                } else {
                    warningToast(userListBody.msg)
                }
            }
    }

    /**
     * Tapping a crumb clears the people and shows that department's children, calling
     * deleteDeptData with the tapped position. With no children a toast is shown and the
     * breadcrumb and list are unchanged.
     */
    override fun onTopDeptSelect(position: Int, item: Dept) {
        mUserAdapter?.clearAllData()
        deptId = null
        mViewModel.getItemDeptList(item.id).observe(this) { depts ->

            if (depts.isNotEmpty()) {
                mTopDeptAdapter?.deleteDeptData(position)

                mDeptAdapter?.addDeptItemData(depts)
            } else {
                warningToast("暂无当前部门的子部门")

            }
        }
    }

    /**
     * 填充数据
     */
    @SuppressLint("DefaultLocale")
    private fun filledData(date: List<UserListVoBean>): List<UserListVoBean> {
        // Sets letters on the incoming beans themselves and returns a sorted copy of the list.
        // "张三" yields "Z"; a name whose pinyin starts with a digit yields "#".
        val mLists: MutableList<UserListVoBean> = ArrayList()
        for (sortModel in date) {
            //汉字转换
            val pinyin = PinyinUtils.getPingYin(sortModel.userName)
            val sortString = pinyin.substring(0, 1).toUpperCase()
            //正则表达式判断首字母是否为英文
            if (sortString.matches("[A-Z]".toRegex())) {
                sortModel.letters = sortString
            } else {
                sortModel.letters = "#"
            }
            mLists.add(sortModel)
        }
        // Sorted with PinyinComparator3 before the adapter and the side-bar section lookup use it.
        Collections.sort(mLists, PinyinComparator3())
        return mLists
    }

    /**
     * 填充数据
     */
    @SuppressLint("DefaultLocale")
    private fun filledData2(date: List<UserListBean>): List<UserListVoBean> {
        val mLists: MutableList<UserListVoBean> = ArrayList()
        for (sortModel in date) {
            // Builds a new bean per search result, copying name, id as a string, positions and
            // departments, so both loaders produce the same type for the adapter.
            val userListVoBean = UserListVoBean()
            //汉字转换
            val pinyin = PinyinUtils.getPingYin(sortModel.name)
            val sortString = pinyin.substring(0, 1).toUpperCase()
            //正则表达式判断首字母是否为英文
            if (sortString.matches("[A-Z]".toRegex())) {
                userListVoBean.letters = sortString
            } else {
                userListVoBean.letters = "#"
            }
            userListVoBean.userName = sortModel.name
            userListVoBean.userId = sortModel.userId.toString()
            userListVoBean.positionName = sortModel.positionNames
            userListVoBean.deptNames = sortModel.deptNames
            userListVoBean.deptIds = sortModel.deptIds
            mLists.add(userListVoBean)
        }
        Collections.sort(mLists, PinyinComparator3())
        return mLists
    }

}
