/*
 * Lets a user create shift schedules, either for many users over chosen dates or, when the type
 * argument is "item_add_pb2", for the one user and date carried in the nested "Bundle" argument.
 * Date, shift and user pickers open as activities, and their choices come back as DataEvent
 * messages on the "banci" LiveEventBus channel; initData turns these into the bcIds,
 * userIds/userNames and dates lists and their labels. A user selection triggers querySalaryList,
 * which fills the first adapter with each user's station rows. The submit button checks the
 * selections and then either posts one addSchedule request built from the second adapter's checked
 * rows, or runs loadUserSalary, which gathers entities from the first adapter before calling
 * addScheduleDeal. On success an UpdateEvent is posted on "UPDATE" and the host activity finishes
 * two seconds later; initData depends on the mType that initView reads from the arguments.
 */
package com.unicom.yuhetian.ui.others.frags.ifrag

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.event.UpdateEvent
import com.unicom.yuhetian.ext.OtherWise
import com.unicom.yuhetian.ext.go2ActivityFr
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.showSelectAreaPopup
import com.unicom.yuhetian.ext.showSelectFacePopup
import com.unicom.yuhetian.ext.successToast
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.acts.ChoiseBcActivity
import com.unicom.yuhetian.ui.others.acts.ChoiseDateActivity
import com.unicom.yuhetian.ui.others.acts.SelectPbUserActivity
import com.unicom.yuhetian.ui.others.adapter.UserSalaryAdapterOne
import com.unicom.yuhetian.ui.others.adapter.UserSalaryAdapterTwo
import com.unicom.yuhetian.ui.others.body.UserSalaryBody
import com.unicom.yuhetian.ui.others.entity.AddScheduleSalaryEntity2
import com.unicom.yuhetian.ui.others.entity.ScheduleDealUserEntity
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import java.util.LinkedHashSet
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 添加排班
 */
class AddPbFragment : BaseVMFragment() {

    private val mViewModel: UserViewModel by viewModel()

    /**
     * Region id looked up in areaMaps from the name picked in the region popup; if the name is not
     * in the map, the template stores the text "null".
     */
    private var areaId = ""
    /**
     * Shift ids taken from the part before "-" of each "banci" event entry; submission is refused
     * while this is empty.
     */
    private val bcIds : ArrayList<String> by lazy { arrayListOf() }
    /**
     * Selected user ids, kept index-aligned with userNames: both are filled together from "USERS"
     * events and both lose an entry by value when a row is deleted.
     */
    private val userIds : ArrayList<String> by lazy { arrayListOf() }
    private val userNames : ArrayList<String> by lazy { arrayListOf() }
    /**
     * Popup lines describing the rows the server sent back when addScheduleDeal fails.
     */
    private val pbList : ArrayList<String> by lazy { arrayListOf() }

    /**
     * Label builder shared by the "banci" and "DATE" event branches; it is emptied at the start of
     * every event so one label does not leak into the other.
     */
    private val sb : StringBuilder by lazy { StringBuilder() }
    /**
     * Chosen dates with dashes removed, e.g. "yyyy-MM-dd" becomes "yyyyMMdd"; the first and last
     * entries become the START and END range handed to the user picker.
     */
    private val dates : ArrayList<String> by lazy { arrayListOf() }
    /**
     * Maps region name to region id as text, refilled each time the region list is fetched.
     */
    private val areaMaps : HashMap<String,String> by lazy { hashMapOf() }
    private var mAdapter: UserSalaryAdapterOne ?= null
    private var mAdapter2 : UserSalaryAdapterTwo ?= null

    /**
     * Entities collected from the first adapter for addScheduleDeal; it grows across
     * loadUserSalary passes and is cleared on every failure path and on row deletion.
     */
    private val mLists : ArrayList<ScheduleDealUserEntity> by lazy { arrayListOf() }
    private var mType : String ?= null
    private var mBundle : Bundle ?= null

    /**
     * Backing list handed to UserSalaryAdapterTwo in the single-user mode.
     */
    private val list : MutableList<UserSalaryBody.DataBean.UserListBean.SalaryListBean> = ArrayList()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_add_pb_item
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }



    override fun initView() {
        arguments?.let {
            // A missing "key" argument yields the string "null" here, which selects the multi-user
            // branch below.
            mType = "${it.getString("key")}"
            mBundle = it.getBundle("Bundle")
        }

        activity?.apply {
            //设置布局管理器   RecyclerView需要一个布局管理器LinearLayoutManager(...)
            findViewById<RecyclerView>(R.id.add_pb_recycler).layoutManager = LinearLayoutManager(this)
            //设置动画  RecyclerView的addItemAnimator默认值是DefaultItemAnimator,所以即使不去设置itemAnimator,也会有一个默认的动画.
            findViewById<RecyclerView>(R.id.add_pb_recycler).itemAnimator = DefaultItemAnimator()
            //设置分割线： 尽管RecyclerView在文档中无推荐设置分割线的方法，但实际通过ItemDecoration是可以设置分割线的
            findViewById<RecyclerView>(R.id.add_pb_recycler).addItemDecoration(
                RecycleViewDivider(
                    this, LinearLayoutManager.VERTICAL, 10,
                    Color.parseColor("#FFF3F6F9")
                ))

            // Single-user mode hides the date and user pickers because the date and user come from
            // mBundle.
            if(mType == "item_add_pb2") {
                findViewById<LinearLayout>(R.id.add_pb_date_llt).visibility = View.GONE
                findViewById<LinearLayout>(R.id.add_pb_user_llt).visibility = View.GONE
                mAdapter2 = UserSalaryAdapterTwo(this, list)
                findViewById<RecyclerView>(R.id.add_pb_recycler).adapter = mAdapter2
            } else {
                // On delete, the user is dropped from both lists, collected state is reset, and
                // the rows are either cleared (no users left) or rebuilt by querying again for the
                // remaining users.
                mAdapter = UserSalaryAdapterOne(this,object : UserSalaryAdapterOne.OnItemDeleteClickListener {
                    override fun onDeleteClick(bean: UserSalaryBody.DataBean.UserListBean,position : Int) {
                        userIds.remove("${bean.userId}")
                        userNames.remove(bean.userName)
                        mLists.clear()
                        mAdapter?.clearItemLosts()
                        // ArrayList.toString gives "[a, b]"; stripping the brackets leaves "a, b"
                        // for the label.
                        findViewById<TextView>(R.id.add_pb_user).text = "$userNames".replace("[","").replace("]","")

                        mAdapter?.clearData(findViewById(R.id.add_pb_recycler))
                        (userIds.size == 0).yes {
                            checkMaps?.clear()
                            findViewById<RecyclerView>(R.id.add_pb_recycler).removeAllViews()
                        }.otherwise {
                            if (checkMaps != null && checkMaps!!.contains(position)) {
                                checkMaps!!.remove(position)
                            }
                            querySalaryList()
                        }
                    }
                })
                //设置adapter
                findViewById<RecyclerView>(R.id.add_pb_recycler).adapter = mAdapter
            }
        }

        //日期
        requireView().findViewById<LinearLayout>(R.id.add_pb_date_llt).setOnClickListener {
            activity?.go2ActivityFr(ChoiseDateActivity::class.java, 0x79)
        }

        //班次
        requireView().findViewById<LinearLayout>(R.id.add_pb_bc_llt).setOnClickListener {
            activity?.go2ActivityFrByData(ChoiseBcActivity::class.java, 0x62, "MULTI", Settings.Account.deptId)
        }

        //区域
        requireView().findViewById<LinearLayout>(R.id.add_pb_qy_llt).setOnClickListener {
            // The region list is fetched again on every click and observed with this fragment as
            // the lifecycle owner.
            mViewModel.queryRegionList(Settings.Account.deptId).observe(this,{
                (it.code == 200 && it.msg == "success" && it.data.dataList.isNotEmpty()).yes {
                    val areLists : ArrayList<String> = arrayListOf()
                    it.data.dataList.forEach { bean ->
                        areLists.add(bean.regionName)
                        areaMaps[bean.regionName] = "${bean.regionId}"
                    }

                    activity?.apply {
                        // The popup helper is called from a coroutine, so the chosen name is
                        // available only after it returns.
                        lifecycleScope.launch {
                            val area = showSelectAreaPopup(this@apply,areLists.toTypedArray())
                            areaId = "${areaMaps[area]}"
                            findViewById<TextView>(R.id.add_pb_qy).text = area
                        }
                    }
                }.otherwise {
                    warningToast("当前部门暂无区域可查询")
                }
            })
        }

        requireView().findViewById<LinearLayout>(R.id.add_pb_user_llt).setOnClickListener {
            // Users can only be picked after dates are set, because the picker needs the first and
            // last date as its range.
            if(dates.isEmpty()) {
                warningToast("请选择排班日期")
                return@setOnClickListener
            }

            OtherWise.otherwise {
                activity?.let {
                    val bundles = Bundle()
                    bundles.putString("START",dates[0])
                    bundles.putString("END",dates[dates.size-1])
                    bundles.putString("USER","N")
                    // The current userIds are passed under "MAP" so the picker receives the
                    // existing selection.
                    bundles.putStringArrayList("MAP",userIds)
                    it.go2ActivityFrByData(SelectPbUserActivity::class.java,0x62,"select_user",bundles)
                }
            }

        }

        requireView().findViewById<Button>(R.id.add_pb_btn).setOnClickListener {
            when {
                // A shift is required in both modes; the mode-specific checks follow only after
                // this passes.
                bcIds.isEmpty() -> {
                    warningToast("请选择班次")
                }
                else -> {
                    OtherWise.otherwise {
                        (mType == "item_add_pb2").yes {
                            mBundle?.apply {
                                val userId = getString("user_id")
                                val date = getString("DATE")
                                val alists : ArrayList<AddScheduleSalaryEntity2> = arrayListOf()
                                // Checked rows become AddScheduleSalaryEntity2 objects with salary
                                // and stationId converted to strings; an empty selection returns
                                // from the click listener before any request.
                                mAdapter2?.getCheckBeans()?.let { lists ->
                                    when {
                                        lists.isEmpty() -> {
                                            warningToast("请选择人员岗位")
                                            return@setOnClickListener
                                        }
                                        else -> {
                                            OtherWise.otherwise {
                                                startLoading()

                                                lists.forEach { bean ->
                                                    alists.add(AddScheduleSalaryEntity2(bean.stationName,
                                                        "${bean.salary}","${bean.stationId}",bean.type))
                                                }
                                            }
                                        }
                                    }
                                }

                                mViewModel.addSchedule(date,bcIds,alists,userId).observe(this@AddPbFragment,{
                                    stopLoading()

                                    // The response body is parsed as raw JSON; JSONObject.getInt
                                    // and getString throw if "code" or "msg" are absent.
                                    val jsonObject = JSONObject(it.string())
                                    (jsonObject.getInt("code") == 200 && jsonObject.getString("msg") == "success").yes {
                                        successToast("新增个人排班成功")
                                        LiveEventBus.get().with("UPDATE", UpdateEvent::class.java)
                                            .post(UpdateEvent())

                                        // Finishing is delayed 2000 ms through the button's
                                        // postDelayed so the success toast can be seen.
                                        requireView().findViewById<Button>(R.id.add_pb_btn).apply {
                                            postDelayed(
                                                {
                                                    activity?.finish()
                                                }, 2000
                                            )
                                        }
                                    }.otherwise {
                                        warningToast(jsonObject.getString("msg"))
                                    }

                                })
                            }

                        }.otherwise {
                            when {
                                userIds.isEmpty() -> {
                                    warningToast("请选择人员")
                                }
                                else -> {
                                    OtherWise.otherwise {
                                        startLoading()
                                        // Loading is started here and stopped by loadUserSalary on
                                        // each of its exit paths that shows a message or receives
                                        // the server reply.
                                        loadUserSalary()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Gathers ScheduleDealUserEntity objects from the first adapter's rows, repeating the
     * gathering until the adapter's lost-item count matches its salary-list count, then checks
     * that every entity has stations and submits them with dates, bcIds and the department id.
     */
    private fun loadUserSalary() {
        lifecycleScope.launch {
            val mAdapter = mAdapter ?: return@launch
            val mLists = mAdapter.getAllSalaryList(requireView().findViewById(R.id.add_pb_recycler)) ?: return@launch

            when {
                mLists.isEmpty() -> {
                    stopLoading()
                    warningToast("请选择人员岗位")
                }
                else -> {
                    OtherWise.otherwise {
                        // Each pass appends the whole adapter result, so repeated passes stack
                        // copies that removeDuplicate later collapses.
                        this@AddPbFragment.mLists.addAll(mLists)
                        // A 50 ms pause before reading the adapter's itemLosts and salaryList
                        // counts.
                        delay(50)

                        val itemLosts = mAdapter.getItemLosts()
                        val salaryList = mAdapter.getSalaryList()
                        if(itemLosts != null && salaryList != null) {
                            if (itemLosts.isNotEmpty()) {
                                removeDuplicate()

                                Log.e("YHT","$itemLosts" + "111111111111 = ${this@AddPbFragment.mLists.size}  " +
                                        "222222222 = ${salaryList.size}")
                            }

                            // When lost items exist but the counts differ, the method launches
                            // itself again and this pass ends; e.g. 3 entities gathered twice make
                            // 6, dedupe brings them back to 3, and the check runs again.
                            if (itemLosts.isNotEmpty() && salaryList.size != itemLosts.size) {
                                loadUserSalary()
                            } else {
                                for (entity in this@AddPbFragment.mLists) {
                                    Log.e("YHT","entity = $entity")
                                    when {
                                        // Any entity with no salary rows cancels the whole
                                        // submission and clears the collected list, so the next
                                        // attempt starts empty.
                                        entity.salaryList.isEmpty() -> {
                                            this@AddPbFragment.mLists.clear()
                                            stopLoading()
                                            warningToast("请选择人员岗位")
                                            return@launch
                                        }
                                        else -> {OtherWise.otherwise {  }}
                                    }
                                }

                                mViewModel.addScheduleDeal(
                                    dates,
                                    bcIds,
                                    Settings.Account.deptId,
                                    this@AddPbFragment.mLists
                                ).observe(this@AddPbFragment, {
                                    stopLoading()
                                    (it.code == 200 && it.msg == "success").yes {
                                        successToast("新增排班成功")

                                        // Disabling clicks keeps the button from sending the same
                                        // schedule again during the 2 s before the activity
                                        // closes.
                                        requireView().findViewById<Button>(R.id.add_pb_btn).isClickable = false
                                        LiveEventBus.get().with("UPDATE", UpdateEvent::class.java)
                                            .post(UpdateEvent())

                                        requireView().findViewById<Button>(R.id.add_pb_btn).postDelayed(
                                            {
                                                activity?.finish()
                                            }, 2000
                                        )
                                    }.otherwise {
                                        // On failure the collected list is cleared so a retry
                                        // gathers it afresh from the adapter.
                                        this@AddPbFragment.mLists.clear()
                                        if (!it.data.isNullOrEmpty()) {
                                            pbList.clear()
                                            activity?.apply {
                                                // Each returned row becomes "name, formatted date,
                                                // shift" separated by tabs, shown in a popup headed
                                                // by the server message.
                                                it.data.forEach { bean ->
                                                    pbList.add("${bean.userName}\t\t ${DateUtils.getFormatDateString(bean.date)}\t ${bean.shiftName}")
                                                }

                                                val msg = it.msg
                                                lifecycleScope.launch {
                                                    showSelectFacePopup(msg,this@apply,pbList.toTypedArray())
                                                }
                                            }
                                        } else {
                                            warningToast(it.msg)
                                        }

                                    }
                                })
                            }


                        }
                    }

                }
            }
        }
    }

    /**
     * 去重，去掉Bean的重复信息
     */
    private fun removeDuplicate() {
        // LinkedHashSet drops entities that are equal under ScheduleDealUserEntity's
        // equals/hashCode and keeps the order of their first appearance.
        val set = LinkedHashSet<ScheduleDealUserEntity>()
        set.addAll(mLists)
        mLists.clear()
        mLists.addAll(set)
    }

    override fun initData() {

        // In single-user mode the station rows for the bundle's one user and one date are loaded
        // at once; only the first user in the reply is used.
        if(mType == "item_add_pb2") {
            mBundle?.apply {
                val userId = getString("user_id")
                val date = getString("DATE")

                mViewModel.queryUserSalaryList(arrayListOf(date),arrayListOf(userId)) .observe(this@AddPbFragment,{
                    (it.code == 200 && it.msg == "success" && it.data.userList.isNotEmpty()).yes {
                        mAdapter2?.addDataList(it.data.userList[0].salaryList)
                    }.otherwise {
                        warningToast("人员岗位信息获取失败")
                    }
                })
            }
        }

        // One channel carries all picker results; the DataEvent type decides which lists and label
        // are replaced.
        LiveEventBus.get().with("banci", DataEvent::class.java).observe(this, {
            sb.setLength(0) //清空

            when(it.type) {
                "banci" -> {
                    bcIds.clear()

                    // Each entry must contain "-", otherwise split[1] throws; e.g. "3-A" and "5-B"
                    // give bcIds [3, 5] and the label "A/B".
                    it.dataList.forEachIndexed { index,bean ->
                        val split = bean.split("-")
                        bcIds.add(split[0])

                        (index == it.dataList.size -1).yes {
                            sb.append(split[1])
                        }.otherwise {
                            sb.append(split[1]).append("/")
                        }
                    }

                    requireView().findViewById<TextView>(R.id.add_pb_bc).text = "$sb"
                }
                "USERS" -> {
                    // The user selection replaces the previous one completely, then
                    // querySalaryList reloads rows for the new set.
                    userIds.clear()
                    userNames.clear()

                    it.dataList.forEachIndexed { index,bean ->
                        val split = bean.split("-")
                        userIds.add(split[0])
                        userNames.add(split[1])
                    }

                    requireView().findViewById<TextView>(R.id.add_pb_user).text = "$userNames".replace("[","").replace("]","")
                    querySalaryList()
                }
                "DATE" -> {
                    dates.clear()

                    // Dates are joined with "/" for the label, and the last entry is added without
                    // a trailing slash.
                    it.dataList.forEachIndexed { index,bean ->
                        val replace = bean.replace("-", "")
                        (index == it.dataList.size -1).yes {
                            sb.append(replace)
                        }.otherwise {
                            sb.append(replace).append("/")
                        }

                        dates.add(replace)
                    }

                    requireView().findViewById<TextView>(R.id.add_pb_date).text = "$sb"
                }
            }
        })
    }

    /**
     * Loads station rows for every selected user over the selected dates, sorts users by name with
     * a Chinese-locale Collator and adds them to the first adapter.
     */
    private fun querySalaryList() {
        mViewModel.queryUserSalaryList(dates,userIds).observe(this,{
            (it.code == 200 && it.msg == "success").yes {
                val mList = it.data.userList
                // The view cache is sized to the user count so RecyclerView keeps that many
                // off-screen row views instead of recycling them.
                requireView().findViewById<RecyclerView>(R.id.add_pb_recycler).setItemViewCacheSize(mList.size)
                mList.sortWith {
                        o1, o2 ->
                    java.text.Collator.getInstance(java.util.Locale.CHINESE)
                        .compare(o1?.userName, o2?.userName)
                }

                mAdapter?.addDataList(mList)
            }.otherwise {
                warningToast("人员岗位信息获取失败")
            }
        })
    }

    /**
     * Row positions checked by the delete callback; emptied when the last user is removed.
     */
    private var checkMaps : ArrayList<Int>?= null

    /**
     * Runs the same checks and submission as a tap on the submit button.
     */
    override fun update() {
        requireView().findViewById<Button>(R.id.add_pb_btn).performClick()
    }

    companion object {
        const val KEY = "key"
        const val BUNDLE = "Bundle"
        /**
         * Stores type under "key" and the optional bundle under "Bundle", the same keys initView
         * reads back as mType and mBundle.
         */
        fun newInstance(type : String,bundle: Bundle?): AddPbFragment {
            val reposFragment = AddPbFragment()
            val arguments = Bundle().apply {
                putBundle(BUNDLE,bundle)
                putString(KEY,type)
            }
            reposFragment.arguments = arguments
            return reposFragment
        }
    }

}
