/*
 * Lists selectable users, each row showing a checkbox, an initial, the name, a reinforcement tag
 * and station names, in single- or multi-select mode depending on isSinger. Check state lives in
 * map, keyed by adapter position, rather than in the views. addDataList replaces the data and
 * seeds map from preselected user ids, binding copies map into each checkbox, and checkbox
 * listeners write changes back into map. The getters read the checked positions out, the bulk
 * setters rewrite every stored entry, and getPositionForSection finds the first row whose letters
 * start with a given character code.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ext.OtherWise
import com.unicom.yuhetian.ext.Success
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.others.body.SelectPbUserBody

import java.util.Locale

class SelectUserItemAdapter(
    val mCtx: Context,
    val isSinger: Boolean
) : RecyclerView.Adapter<SelectUserItemAdapter.UserHolder>() {

    private val mList: ArrayList<SelectPbUserBody.DataBean.UserListBean> by lazy { arrayListOf() }
    private val map: HashMap<Int, Boolean> by lazy { hashMapOf() }

    /**
     * True only while onBindViewHolder assigns isChecked, so the listener that this assignment
     * fires in single mode does not call notifyDataSetChanged in the middle of a bind.
     */
    private var onBind = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder =
        UserHolder(
            LayoutInflater.from(mCtx).inflate(R.layout.layout_user_list_item, parent, false)
        )

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = mList[position]
        holder.box?.let {
            // Uses the first character when the name is longer than one character, and the whole
            // name otherwise.
            holder.content1?.text = ((user.userName.length > 1).yes {
                user.userName.substring(0, 1)
            }).let { pair ->
                when (pair) {
                    is Success -> pair.data
                    is OtherWise -> user.userName
                }
            }
            holder.content2?.text = user.userName
            holder.content4?.text = (user.userType == "R").yes {
                "(增援用户)"
            }.let { pair ->
                when (pair) {
                    is Success -> pair.data
                    is OtherWise -> ""
                }
            }
            // Stations A and B become "A, B", because the brackets from the list's toString are
            // stripped.
            holder.content3?.text =
                user.salaryList.isNullOrEmpty().yes {
                    "暂无岗位"
                }.let { pair ->
                    when (pair) {
                        is Success -> pair.data
                        is OtherWise -> user.salaryList.map { listBean -> listBean.stationName }
                            .toString().replace("[", "").replace("]", "")
                    }
                }

            // The listener is attached before isChecked is set, which replaces any listener a
            // recycled holder still has for another position before the assignment can fire it.
            if (isSinger) {
                it.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Clearing first keeps at most one true entry, and the full refresh then
                        // unchecks the row that was checked before.
                        map.clear()
                        map[position] = true
                    } else {
                        map.remove(position)
                    }
                    if (!onBind) {
                        notifyDataSetChanged()
                    }
                }
                onBind = true
                it.isChecked = map[position] == true
                onBind = false
            } else {
                it.setOnCheckedChangeListener { _, isChecked ->
                    map[position] = isChecked
                }
                // A position with no stored entry defaults to unchecked, so the !! below never
                // meets null.
                if (map[position] == null) {
                    map[position] = false
                }
                it.isChecked = map[position]!!
            }

        }

    }

    inner class UserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var box = itemView.findViewById<CheckBox>(R.id.user_item_check)
        var content1 = itemView.findViewById<TextView>(R.id.user_item_x)
        var content2 = itemView.findViewById<TextView>(R.id.user_item_name)
        var content3 = itemView.findViewById<TextView>(R.id.user_item_position)
        var content4 = itemView.findViewById<TextView>(R.id.user_item_name_type)
    }

    fun addDataList(mLists: List<SelectPbUserBody.DataBean.UserListBean>, points: ArrayList<String>?) {
        mList.clear()
        mList.addAll(mLists)
        // The old keys are positions in the previous list, so they are cleared before seeding.
        map.clear()
        initMap(mList, points)
        notifyDataSetChanged()
    }

    private fun initMap(list: List<SelectPbUserBody.DataBean.UserListBean>?, points: ArrayList<String>?) {
        list?.let {
            for (i in it.indices) {
                map[i] = false
                // Each index starts false and turns true if its userId, as a string, equals any
                // entry in points; for example, points ["12"] checks the row whose userId is 12.
                points?.forEach { stingId ->
                    (it[i].userId.toString() == stingId).let{ flag ->
                        when(flag){
                            true -> map[i] = true
                            false -> {}
                        }
                    }
                }

            }
        }
    }


    fun getCheckBeans(): MutableList<SelectPbUserBody.DataBean.UserListBean> {
        val list = arrayListOf<SelectPbUserBody.DataBean.UserListBean>()
        // The result follows HashMap iteration order over the true entries, not the order of the
        // list.
        for ((key, _) in (map.filter { it.value })) {
            val userBean = mList[key]
            list.add(userBean)
        }
        return list
    }

    fun getMaps(): ArrayList<Int> {
        val list = arrayListOf<Int>()
        map.keys.forEach {
            val b = map[it]
            b?.let {flag->
                when(flag){
                    true -> list.add(it)
                    false -> {}
                }
            }
        }
        return list
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAllChecked() {
        // Only positions already stored in map change, and right after addDataList that means
        // every row.
        map.keys.forEach {
            map[it] = true
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearAllChecked() {
        map.keys.forEach {
            map[it] = false
        }
        notifyDataSetChanged()
    }

    /**
     * 根据首字母查找其第一次出现的位置，找不到返回-1
     */
    fun getPositionForSection(section: Int): Int {
        for (i in 0 until itemCount) {
            val sortStr: String = mList[i].letters
            // The code of the upper-cased first letter is compared with section, so the letters
            // "abc" match section 65 ('A').
            val firstChar = sortStr.uppercase(Locale.getDefault())[0]
            if (firstChar.code == section) {
                return i
            }
        }
        return -1
    }
}
