/*
 * Binds a list of users, each with a checkbox, and tracks checked state in map, keyed by index
 * into mList. In single mode (isSinger) the map holds at most the one checked position, and a
 * check triggers a full refresh so other rows redraw unchecked. In multi mode addDataList seeds
 * every position with false and each toggle just writes its value. checkBeans turns the map back
 * into user objects, and getPositionForSection finds the first row for an initial letter.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.UserListBody

//用户列表的adapter ,  按照单项或者多项选择 来处理选中状态
class DeptUserItemAdapter(val mCtx: Context, val isSinger: Boolean) :
    RecyclerView.Adapter<DeptUserItemAdapter.UserHolder>() {


    private val mList by lazy { ArrayList<UserListBody.DataBean.UserListVoBean>() }
    private val map by lazy { HashMap<Int, Boolean>() }


    inner class UserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var box: CheckBox? = itemView.findViewById(R.id.user_item_check)
        var content1: TextView? = itemView.findViewById(R.id.user_item_x)
        var content2: TextView? = itemView.findViewById(R.id.user_item_name)
        var content3: TextView? = itemView.findViewById(R.id.user_item_position)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        val view =
            LayoutInflater.from(mCtx).inflate(R.layout.layout_user_list_item, parent, false)
        return UserHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Assigning isChecked during binding fires the listener installed just before it, and this
     * flag stops that listener from calling notifyDataSetChanged in the middle of a bind.
     */
    internal var onBind = false  //记录是否正在绑定

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = mList[position]
        val box = holder.box

        box?.let { checkBox ->

            //点击
            holder.itemView.setOnClickListener { checkBox.isChecked = !checkBox.isChecked }

            holder.content1?.let {
                // Shows only the first character of the name, or the whole name when it has one
                // character or none.
                it.text = if (user.userName.length > 1) user.userName.substring(0, 1)
                else user.userName
            }
            holder.content2?.text = user.userName
            holder.content3?.text = user.deptNames

            if (isSinger) {   //单选 只选一个
                checkBox.setOnCheckedChangeListener { _, isChecked ->

                    if (isChecked) {
                        // Clearing first keeps a single checked entry: checking row 3 while row 1
                        // is checked leaves map {3=true}, and the refresh redraws row 1 unchecked.
                        map.clear()
                        map[position] = true
                    } else {
                        map.remove(position)
                    }
                    if (!onBind)
                        notifyDataSetChanged()

                }
                onBind = true

                checkBox.isChecked = map.containsKey(position)
                onBind = false
            } else {
                checkBox.setOnCheckedChangeListener { _, isChecked -> map[position] = isChecked }
                // Positions not seeded by addDataList default to false, so the !! on the next line
                // never fails.
                if (map[position] == null) map[position] = false

                checkBox.isChecked = map[position]!!
            }
        }


    }


    //加入数据
    fun addDataList(mLists: List<UserListBody.DataBean.UserListVoBean>) {
        // The map is cleared before the list is replaced because its keys are positions in the old
        // list.
        map.clear()
        if (!isSinger)
            initMap(mLists)
        mList.clear()
        mList.addAll(mLists)

        notifyDataSetChanged()
    }

    private fun initMap(list: List<UserListBody.DataBean.UserListVoBean>?) {
        list?.let {
            for (i in it.indices) map[i] = false
        }
    }


    val checkBeans: List<UserListBody.DataBean.UserListVoBean>
        get() {
            val userListVoBeans =
                mutableListOf<UserListBody.DataBean.UserListVoBean>()
            // The result follows the HashMap's iteration order, which is not guaranteed to match
            // list order.
            for ((key, value) in map) {
                if (value) {
                    val bean = mList[key]
                    userListVoBeans.add(bean)
                }
            }
            return userListVoBeans
        }


    fun setAllChecked() {
        // Only existing keys change: in multi mode that is every position after addDataList, in
        // single mode at most the one checked position.
        for (key in map.keys) map[key] = true
        notifyDataSetChanged()
    }

    fun clearAllChecked() {
        for (key in map.keys) map[key] = false
        notifyDataSetChanged()
    }

    fun clearAllData() {
        map.clear()
        mList.clear()
        notifyDataSetChanged()
    }


    // 根据首字母获取第一个匹配的位置
    fun getPositionForSection(section: Int): Int {
        for (i in 0 until itemCount) {
            val sortStr = mList[i].letters
            val firstChar = sortStr.toUpperCase()[0]
            // section is a character code, so 65 matches letters starting with 'a' or 'A' after
            // upper-casing; the method returns the first matching index, or -1 when none match.
            if (firstChar.toInt() == section) {
                return i
            }
        }
        return -1
    }


}
