/*
 * Shows one row per user, each with a name, a delete icon, an arrow and a nested list of salaries
 * run by its own UserSalaryAdapterThree. addDataList replaces the user rows and a salary list that
 * all rows share. onBindViewHolder then builds or refills each row's inner adapter from either
 * that shared list or the user's own salaryList, chosen by isShowBtn, while isHideMoney leaves the
 * inner list out. getAllSalaryList later reads each inner adapter's addSalaryList back, so it
 * needs the RecyclerView hosting this adapter.
 */
package com.unicom.yuhetian.ui.others.frags.tfrag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ext.no
import com.unicom.yuhetian.ui.others.adapter.UserSalaryAdapterThree
import com.unicom.yuhetian.ui.others.body.TempSalaryBody
import com.unicom.yuhetian.ui.others.entity.ScheduleDealSalaryEntity
import com.unicom.yuhetian.ui.others.entity.ScheduleDealUserEntity
import com.unicom.yuhetian.ui.others.model.SalaryModel

/**
 * The three flags are fixed for the adapter's lifetime, so row visibility is set once per holder
 * in its constructor rather than on each bind.
 */
class TypeUserAdapter(
    var mCtx: Context,
    val listener: OnItemDeleteClickListener,
    val isShowBtn: Boolean,
    val isHideMoney: Boolean = false,
    val isCf: Boolean = false
) : RecyclerView.Adapter<TypeUserAdapter.TypeHolder>() {
    /**
     * User rows, whose size is the item count.
     */
    private val mLists by lazy { ArrayList<TempSalaryBody.DataBean.UserListBean>() }
    /**
     * A single scratch list, cleared and refilled from the bound user's salaryList on each bind,
     * and passed to every inner adapter created with isShowBtn false.
     */
    private val mSalaryList by lazy { ArrayList<SalaryModel>() }
    /**
     * Salaries given to addDataList, passed to every inner adapter when isShowBtn is true, so
     * those rows all start from the same entries.
     */
    private val mSalaries by lazy { ArrayList<TempSalaryBody.DataBean.UserListBean.SalaryListBean>() }

    inner class TypeHolder : RecyclerView.ViewHolder {
        var title: TextView? = null
        var delete: ImageView? = null
        var close: ImageView? = null
        var recyclerView: RecyclerView? = null
        var userSalaryAdapterThree: UserSalaryAdapterThree? = null

        constructor(itemView: View) : super(itemView) {
            title = itemView.findViewById(R.id.salary_user_name)
            delete = itemView.findViewById(R.id.salary_user_delete)
            close = itemView.findViewById(R.id.salary_user_close)
            recyclerView = itemView.findViewById(R.id.salary_user_recycler)
            if (isShowBtn) {
                delete?.visibility = View.VISIBLE
                close?.visibility = View.VISIBLE
                title?.visibility = View.VISIBLE
            } else {
                delete?.visibility = View.GONE
                close?.visibility = View.GONE
                title?.visibility = View.GONE
            }
            // This block runs after the button block and decides close: with isShowBtn false and
            // isHideMoney false, close ends up visible while title and delete stay gone.
            if (isHideMoney) {
                close?.visibility = View.GONE
                recyclerView?.visibility = View.GONE
            } else {
                close?.visibility = View.VISIBLE
                recyclerView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
        val view = LayoutInflater.from(mCtx)
            .inflate(R.layout.layout_salary_item_group, parent, false)
        return TypeHolder(view)
    }

    /**
     * Holders are recycled, so the inner adapter made on a holder's first bind stays with it, and
     * later binds only refill it through addDataList.
     */
    override fun onBindViewHolder(holder: TypeHolder, position: Int) {

        val dataBean = mLists[position]
        holder.title?.text = dataBean.userName
        // The block given to no with isShowBtn fills mSalaryList from each entry's stationName and
        // salary, with salary turned into a string.
        isShowBtn no {
            mSalaryList.clear()
            for (list in dataBean.salaryList) {
                val typeName = list.stationName
                val typeId = list.salary
                mSalaryList.add(SalaryModel("", typeName, typeId.toString()))
            }
        }


        // per-user salary list, collapsible by tapping the item
        isHideMoney no {
            if (null == holder.userSalaryAdapterThree) {
                // With isShowBtn true, the inner list starts from a one-item list holding a fixed
                // SalaryModel plus the shared mSalaries, not the user's own salaries.
                if (isShowBtn) {
                    holder.userSalaryAdapterThree =
                        UserSalaryAdapterThree(
                            mCtx,
                            arrayListOf(SalaryModel("", "选择岗位", "")),
                            mSalaries,
                            isShowBtn,
                            isCf
                        )
                } else {
                    holder.userSalaryAdapterThree =
                        UserSalaryAdapterThree(
                            mCtx, mSalaryList, dataBean.salaryList,
                            isShowBtn,
                            isCf
                        )
                }
                holder.recyclerView?.layoutManager = LinearLayoutManager(mCtx)
                holder.recyclerView?.itemAnimator = DefaultItemAnimator()
                holder.recyclerView?.adapter = holder.userSalaryAdapterThree
            } else {
                if (isShowBtn) {
                    holder.userSalaryAdapterThree?.addDataList(
                        arrayListOf(SalaryModel("", "选择岗位", "")),
                        mSalaries
                    )
                } else {
                    holder.userSalaryAdapterThree?.addDataList(
                        mSalaryList,
                        dataBean.salaryList
                    )
                }
            }

            // Tapping anywhere on the row toggles the nested list and sets the arrow icon to
            // match; each bind sets a new listener in place of the last.
            holder.itemView.setOnClickListener {
                if (holder.recyclerView?.visibility == View.VISIBLE) {
                    holder.recyclerView?.visibility = View.GONE
                    holder.close?.setImageResource(R.mipmap.arrows_right)
                } else {
                    holder.recyclerView?.visibility = View.VISIBLE
                    holder.close?.setImageResource(R.mipmap.arrows_down)
                }
            }

        }
        // Passes the bean and the position this holder was bound at.
        holder.delete?.setOnClickListener { listener.onDeleteClick(dataBean, position) }
    }

    override fun getItemCount(): Int {
        return mLists.size
    }

    /**
     * Both lists are replaced, not appended; notifyDataSetChanged rebinds the visible rows, which
     * refills their inner adapters.
     */
    fun addDataList(
        mList: kotlin.collections.List<TempSalaryBody.DataBean.UserListBean>,
        salaries: kotlin.collections.List<TempSalaryBody.DataBean.UserListBean.SalaryListBean>
    ) {
        mSalaries.clear()
        mSalaries.addAll(salaries)
        mLists.clear()
        mLists.addAll(mList)
        notifyDataSetChanged()
    }

    /**
     * Only the user rows are cleared; mSalaries keeps its entries until the next addDataList.
     */
    fun clearData() {
        mLists.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns one ScheduleDealUserEntity per user, in mLists order.
     */
    fun getAllSalaryList(rv: RecyclerView): MutableList<ScheduleDealUserEntity> {
        val users = mutableListOf<ScheduleDealUserEntity>()
        for (i in mLists.indices) {
            // Each user's salaries are read back from that row's inner adapter, when the row
            // currently has a holder laid out in rv.
            val typeHolder =
                rv.findViewHolderForAdapterPosition(i) as? TypeHolder
            val id = mLists[i].userId
            val ids = typeHolder?.userSalaryAdapterThree
            val salaries = mutableListOf<ScheduleDealSalaryEntity>()
            ids?.let {
                // Each entry copies stationId, stationName and salary from the inner adapter's
                // addSalaryList, with null as the second argument.
                for (index in it.addSalaryList.indices) {
                    salaries.add(
                        ScheduleDealSalaryEntity(
                            it.addSalaryList[index].stationId,
                            null,
                            it.addSalaryList[index].stationName,
                            it.addSalaryList[index].salary
                        )
                    )
                }
            }
            // A user whose row has no holder or no inner adapter, as when money is hidden, is still
            // sent, with an empty salary list.
            users.add(ScheduleDealUserEntity(id.toString(), salaries))
        }
        return users
    }

    interface OnItemDeleteClickListener {
        fun onDeleteClick(
            bean: TempSalaryBody.DataBean.UserListBean,
            position: Int
        )
    }
}
