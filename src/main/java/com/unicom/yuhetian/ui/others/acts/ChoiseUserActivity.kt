/*
 * Lets the user pick a department from a tree list, shows that department's users in a checkable
 * list, and posts the checked users over an event bus. initData loads departments into mItems and
 * then builds the tree adapter. Checking a department queries its users and rebuilds the
 * breadcrumb text in the shared builder sb. The confirm button sends the checked users as
 * "userId-userName" strings and closes the screen shortly after.
 */
package com.unicom.yuhetian.ui.others.acts

import android.util.Log
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.obnotra.multilistlib.adapter.ListViewAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kennyc.view.MultiStateView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.activity.BaseVMActivity
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.ui.login.model.UserViewModel
import com.unicom.yuhetian.ui.others.adapter.DeptUserItemAdapter
import com.unicom.yuhetian.ui.others.items.DeptItem
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_user_choise.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChoiseUserActivity: BaseVMActivity() {
	private val mViewModel: UserViewModel by viewModel()
	var adapter: DeptUserItemAdapter? = null
	private val mItems: ArrayList<DeptItem> by lazy { arrayListOf<DeptItem>() }
	/**
	 * Shared by initContent and the tree's check listener; it holds the text shown in
	 * choice_content.
	 */
	private val sb: StringBuilder by lazy { StringBuilder() }
	private var mDeptItem: DeptItem? = null
	override fun getLayoutId(): Int { return R.layout.activity_user_choise }

	override fun getViewModel(): BaseViewModel { return mViewModel }

	override fun initView() {
		initMultiView()
		initTopClick()
		initUserRecycler()
	}

	private fun initUserRecycler() {
		// The second argument is true only when the launching intent's TYPE extra equals
		// "POSITION".
		adapter = DeptUserItemAdapter(this, intent.getStringExtra("TYPE") == "POSITION")
		choice_users.layoutManager = LinearLayoutManager(this@ChoiseUserActivity)
		choice_users.addItemDecoration(RecycleViewDivider(this@ChoiseUserActivity, LinearLayoutManager.VERTICAL))
		choice_users.itemAnimator = DefaultItemAnimator()
		choice_users.adapter = adapter
	}

	private fun initTopClick() {
		choice_back.text = resources.getString(R.string.choise_user)
		choice_btn.setOnClickListener {
				adapter?.checkBeans?.let {
					val userList = arrayListOf<String>()
					it.forEach { item ->
						val sb = StringBuilder()
						sb.append(item.userId)
								.append("-")
								.append(item.userName)
						userList.add(sb.toString())
					}
					// Posted only when checkBeans is non-null; an empty checked set still posts an
					// empty list under the "USERS" key.
					LiveEventBus.get().with("banci", DataEvent::class.java).post(DataEvent("USERS", userList))
				}
				// Here `it` is the clicked view. Finish is delayed 50 ms after the post and runs
				// whether or not anything was posted.
				it.postDelayed({ finish() }, 50)
		}
		choice_back.setOnClickListener { finish() }
	}

	override fun initData() {
		initDeptData()
		mViewModel.getLoginUserInfo().observe(this@ChoiseUserActivity, Observer { initContent(it.deptName, false) })
	}

	private fun initListView() {
		val adapter = ListViewAdapter(choice_select, this@ChoiseUserActivity, mItems, 0, R.layout.layout_dept_item, R.mipmap.arrows_down, R.mipmap.arrows_right)
		adapter.setSingleCheck(true)
		adapter.setCheckedChangeListener { id, name, position, isChecked ->
			Log.e("YHT", "id = $id name = $name position = $position")
			if (isChecked) {
				// Clears the breadcrumb before rebuilding it. Only the first item whose name
				// matches is used.
				sb.setLength(0)
				mItems.forEach {
					if(it.name == name) {
						mDeptItem = it
						queryUserList(it)
						appendDept(it)
						return@setCheckedChangeListener
					}
				}
			} else {
				sb.setLength(0)
				choice_content.text = sb.toString()
			}
		}
		choice_select.adapter = adapter
	}

	private fun queryUserList(deptItem: DeptItem) {
		mViewModel.getUserListByDept(deptItem.detpId).observe(this@ChoiseUserActivity, Observer {
			adapter?.let { it2 ->
				it2.addDataList(it.data.userListVo)
			}
		})
	}

	// Prepends the department and then each parent department, building the full path
	private fun appendDept(deptItem: DeptItem) {
		Log.e("YHT", "name = ${deptItem.name}")
		initContent(deptItem.name, true)
		// A pid of 0 marks a root. The recursion also stops when no item's id equals pid. For
		// example, C(pid 2) under B(id 2, pid 1) under A(id 1, pid 0) builds "C>", then "B>C>",
		// then "A>B>C>".
		if (deptItem.pid != 0) {
			mItems.forEach {
				if (deptItem.pid == it.id) {
					appendDept(it)
					return
				}
			}
		}
	}

	private fun initContent(content: String, isReverse: Boolean) {
		if (isReverse) {
			// Inserting ">" and then the content at index 0 puts "content>" in front, so a
			// trailing ">" remains.
			sb.insert(0, ">").insert(0, content)
		} else {
			// A non-reverse call replaces the whole text, as the login user's department name
			// does.
			sb.setLength(0)
			sb.append(content)
		}
		choice_content.text = sb.toString()
	}

	private fun initMultiView() {
		mViewModel.mutliState.observe(this@ChoiseUserActivity, Observer {
			// Any other state string is written into the empty view's text, and the view state is
			// left unchanged.
			if (it == "success") {
				choice_multi.viewState = MultiStateView.ViewState.CONTENT
			} else {
				(choice_multi.getView(MultiStateView.ViewState.EMPTY))?.findViewById<TextView>(R.id.multi_content)?.let { it2 ->
					it2.text = it
				}
			}
		})
	}

	private fun initDeptData() {
		mViewModel.getDeptList(null).observe(this@ChoiseUserActivity, Observer {
			// Each non-empty emission adds to mItems and builds a new tree adapter.
			if (it.isNotEmpty()) {
				mItems.addAll(it)
				initListView()
			} else {
				(choice_multi.getView(MultiStateView.ViewState.EMPTY))?.findViewById<TextView>(R.id.multi_content)?.let { it2 ->
					it2.text = "无部门信息"
				}
			}
		})
	}
}
