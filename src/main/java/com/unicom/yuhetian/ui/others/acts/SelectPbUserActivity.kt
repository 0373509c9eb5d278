/*
 * Lets the user pick one or more people from a letter-indexed list and sends the picks back over
 * an event bus. initData chooses the data source from the intent extras. A "BUNDLE" extra calls
 * queryPbUserList with start, end and user type. A "DEPTID" string calls getShiftUser, and each
 * shift user is copied into a UserListBean. Both paths pass their list through filledData, refill
 * userDataList and hand it to the adapter. The side bar jumps to a letter's section, and the
 * confirm button posts the checked users before closing the activity.
 */
package com.unicom.yuhetian.ui.others.acts

import android.util.Log
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.ext.OtherWise
import com.unicom.yuhetian.ext.Success
import com.unicom.yuhetian.ext.errorToast
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.adapter.SelectUserItemAdapter
import com.unicom.yuhetian.ui.others.body.SelectPbUserBody
import com.unicom.yuhetian.ui.others.body.ShiftUserBody
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import com.unicom.yuhetian.utils.side.PinyinComparator
import com.unicom.yuhetian.utils.side.PinyinUtils
import com.unicom.yuhetian.utils.side.TitleItemDecoration
import com.xp.wavesidebar.WaveSideBar
import java.util.ArrayList
import java.util.Collections
import kotlinx.android.synthetic.main.activity_select_pb_user.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectPbUserActivity : BaseVMActivity() {

    private val mViewModel: UserViewModel by viewModel()
    private val filterList: ArrayList<SelectPbUserBody.DataBean.UserListBean> by lazy { ArrayList() }
    /**
     * The same instance is given to TitleItemDecoration and the adapter, so it is cleared and
     * refilled in place and never reassigned.
     */
    private val userDataList: ArrayList<SelectPbUserBody.DataBean.UserListBean> by lazy { ArrayList() }
    private var mUserAdapter: SelectUserItemAdapter? = null
    /**
     * Read from the bundle's "MAP" list and passed to the adapter only on the scheduling path; the
     * DEPTID path passes null instead.
     */
    private var maps: ArrayList<String>? = null

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun getLayoutId() = R.layout.activity_select_pb_user

    override fun initView() {
        select_user_back.setOnClickListener {
            finish()
        }

        select_user_btn.setOnClickListener {
            mUserAdapter?.let {
                // A null result skips the whole handler silently, while an empty list only shows
                // the warning toast.
                val checkedUserList: MutableList<SelectPbUserBody.DataBean.UserListBean>? = it.getCheckBeans()
                checkedUserList?.let { list ->
                    if (list.isEmpty()) warningToast("至少选择一名人员")
                    else {

                        val result: ArrayList<String> = arrayListOf()

                        // Each pick becomes "userId-userName", e.g. userId 7 and userName "Li"
                        // give "7-Li".
                        list.forEach { l ->
                            result.add("${l.userId}-${l.userName}")
                        }

                        // Observers of channel "banci" for DataEvent receive the tag "USERS" with
                        // the string list.
                        LiveEventBus.get().with("banci", DataEvent::class.java)
                                .post(DataEvent("USERS", result))

                        // finish is queued on the button 50 ms later instead of being called
                        // inside the click handler.
                        select_user_btn.postDelayed({ finish() }, 50)
                    }
                }
            }
        }

        mUserAdapter = SelectUserItemAdapter(this, false)
        select_user_recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        select_user_recycler.itemAnimator = DefaultItemAnimator()
        select_user_recycler.addItemDecoration(TitleItemDecoration(this, userDataList))
        select_user_recycler.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL))
        select_user_recycler.adapter = mUserAdapter

        sideBar.setOnTouchLetterChangeListener { letter ->
            mUserAdapter?.let {
                // The section key is the character code of the touched letter's first character,
                // e.g. "B" gives 66. A result of -1 leaves the list where it is.
                val position = it.getPositionForSection(letter[0].code)
                if (position != -1) {
                    val mLayoutManager = select_user_recycler.layoutManager as LinearLayoutManager
                    // An offset of 0 puts the section's first row at the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(position, 0)
                }
            }
        }
    }

    override fun initData() {
        // Each response observer calls stopLoading before it checks the result.
        startLoading()
        intent.getBundleExtra("BUNDLE")?.let {
            select_user_back.text = "选择排班人员"
            val start = it.getString("START")
            val end = it.getString("END")
            val userType = it.getString("USER")
            maps = it.getStringArrayList("MAP")
            Log.e("YHT", "START = $start END = $end USER = $userType")
            mViewModel.queryPbUserList(start, end, userType).observe(this, Observer { u ->

                stopLoading()

                (u.code == 200).yes {

                    // The let block returns Success(Unit) after warning on an empty list, which
                    // skips the otherwise block. A non-empty list returns OtherWise, so the list
                    // is shown.
                    u.data.let { d ->
                        if (d.userList.isEmpty()) {
                            warningToast("暂无可排班人员")
                            Success(Unit)
                        } else OtherWise
                    }.otherwise {
                        // The list is cleared before addAll, so a repeated emission replaces the
                        // rows instead of appending duplicates.
                        userDataList.clear()
                        select_user_state.viewState = MultiStateView.ViewState.CONTENT

                        val mLists: List<SelectPbUserBody.DataBean.UserListBean> = filledData(u.data.userList)

                        userDataList.addAll(mLists)

                        mUserAdapter?.addDataList(userDataList, maps)
                    }
                }.otherwise {
                    // A non-200 code shows the server message as a warning.
                    warningToast(u.msg)
                }
            })
        }

        intent.getStringExtra("DEPTID")?.let {
            select_user_back.text = "选择执行人员"
            mViewModel.getShiftUser(it).observe(this, Observer<ShiftUserBody> { u ->

                stopLoading()

                (u.code == 200 && u.msg == "success").yes {

                    // Unlike the scheduling path, this path requires both code 200 and the message
                    // "success".
                    u.data.let { d ->
                        if (d.shiftUserList.isEmpty()) {
                            warningToast("暂无可排班人员")
                            Success(Unit)
                        } else OtherWise
                    }.otherwise {
                        userDataList.clear()
                        select_user_state.viewState = MultiStateView.ViewState.CONTENT

                        // Only name, id and department are copied, and deptName goes into
                        // positionName.
                        val originalList = arrayListOf<SelectPbUserBody.DataBean.UserListBean>()
                        u.data.shiftUserList.forEach { user ->
                            val bean = SelectPbUserBody.DataBean.UserListBean()
                            bean.userName = user.userName
                            bean.positionName = user.deptName
                            bean.userId = user.userId
                            originalList.add(bean)
                        }

                        val mLists: List<SelectPbUserBody.DataBean.UserListBean> = filledData(originalList)

                        userDataList.addAll(mLists)

                        mUserAdapter?.addDataList(userDataList, null)
                    }
                }.otherwise {
                    // Failures here use an error toast rather than a warning.
                    errorToast(u.msg)
                }

            })
        }

    }

    /**
     * Sets letters on each input bean in place and returns a new list sorted by PinyinComparator.
     * For example, a name whose pinyin starts with "z" gets "Z".
     */
    private fun filledData(dateList: List<SelectPbUserBody.DataBean.UserListBean>): List<SelectPbUserBody.DataBean.UserListBean> {

        val mSortLists = dateList.mapTo(ArrayList()) { bean ->
            val pingYin = PinyinUtils.getPingYin(bean.userName)
            val sortString = pingYin.substring(0, 1).toUpperCase()
            // The regex must match the whole one-character string, so anything other than a single
            // A–Z letter, such as "1", becomes "#".
            bean.letters = if (Regex("[A-Z]").matches(sortString)) sortString else "#"
            bean
        }

        // Sorting runs on the new ArrayList, so the caller's list keeps its order.
        Collections.sort(mSortLists, PinyinComparator())

        return mSortLists
    }
}
