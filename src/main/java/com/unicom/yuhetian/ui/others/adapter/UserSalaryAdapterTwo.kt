/*
 * Shows a checkable list of salary entries and tracks checked rows in a map from position to
 * Boolean, kept beside the list. onBindViewHolder sets the text, decides whether each checkbox can
 * be changed and writes user toggles into the map. getCheckBeans reads that map back into beans.
 * addDataList and clearAllData reset the list and the map together, so the keys always refer to
 * positions in the current list.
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
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.others.body.UserSalaryBody.DataBean.UserListBean.SalaryListBean

/**
 *
 * @Description:     岗位工资选择
 */
class UserSalaryAdapterTwo(val mCtx: Context, val lists: MutableList<SalaryListBean>) :
    RecyclerView.Adapter<UserSalaryAdapterTwo.SalaryHolder>() {

    private val map by lazy {
        HashMap<Int, Boolean>()
    }

    /**
     * Marks every starting position as unchecked; lists loaded later through addDataList get no
     * entries here and fall back to false when bound.
     */
    init {
        lists.indices.forEach {
            map[it] = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalaryHolder {
        return SalaryHolder(LayoutInflater.from(mCtx).inflate(R.layout.layout_salary_item, parent, false))
    }

    override fun getItemCount(): Int = lists.size

    override fun onBindViewHolder(holder: SalaryHolder, position: Int) {
        val bean = lists[position]
        holder.box?.let {
            holder.content1?.text = "${bean.stationName}${(bean.type == "M").yes {
                "(主)"
            }.otherwise { "" }}"
            holder.content2?.text = "岗位工资${bean.salary}/月"
            (bean.required == "Y" && bean.type == "M").yes {
                it.setOnCheckedChangeListener(null)
                it.isEnabled = false
            }.otherwise {
                it.isEnabled = true
                it.setOnCheckedChangeListener { _, isChecked ->
                    map[position] = isChecked
                }
            }
            (bean.type == "M").yes {
                map[position] = true
            }
            it.isChecked = map[position] ?: false
        }
    }

    fun getCheckBeans(): List<SalaryListBean> {
        if (lists.isEmpty()) {
            return emptyList()
        }
        val rets = mutableListOf<SalaryListBean>()
        // Only keys stored with true are returned; a position that was never toggled or bound as a
        // main entry has no key and is skipped.
        map.forEach {
            if (it.value) {
                rets.add(lists[it.key])
            }
        }
        return rets
    }

    fun addDataList(list: List<SalaryListBean>) {
        lists.clear()
        map.clear()
        lists.addAll(list)
        notifyDataSetChanged()
    }

    fun clearAllData() {
        lists.clear()
        map.clear()
        notifyDataSetChanged()
    }

    inner class SalaryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var box: CheckBox? = itemView.findViewById(R.id.salary_item_check)
        var content1: TextView? = itemView.findViewById(R.id.salary_item_name)
        var content2: TextView? = itemView.findViewById(R.id.salary_item_content)
    }
}
