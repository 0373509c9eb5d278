/*
 * Shows one collapsible row per user, each holding a nested list of that user's salary entries,
 * and gathers the checked entries back into entities for submission. Each holder owns a
 * UserSalaryAdapterTwo for its user and remembers the bean it shows, so rebinding to the same bean
 * keeps the child adapter. getAllSalaryList reads child adapters through getHolder, which only
 * sees attached holders. For a detached one it requests a scroll and tracks the indexes it has
 * already read in itemLostIndexes. clearItemLosts and getItemLosts manage that record across
 * passes.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.UserSalaryBody
import com.unicom.yuhetian.ui.others.entity.ScheduleDealSalaryEntity
import com.unicom.yuhetian.ui.others.entity.ScheduleDealUserEntity
import com.unicom.yuhetian.utils.recycler.RecycleViewDivider

class UserSalaryAdapterOne(val mCtx: Context,val listener:OnItemDeleteClickListener) : RecyclerView.Adapter<UserSalaryAdapterOne.SalaryHolder>() {

    /**
     * Backing list for getItemCount and binding; replaced wholesale by addDataList and shrunk by
     * the delete methods, each followed by a full notifyDataSetChanged.
     */
    private val lists by lazy { ArrayList<UserSalaryBody.DataBean.UserListBean>() }
    /**
     * Adapter positions for which getHolder found an attached holder; may hold repeats until
     * getItemLosts removes them.
     */
    private val itemLostIndexes by lazy { ArrayList<Int>() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalaryHolder {
        val view = LayoutInflater.from(mCtx).inflate(R.layout.layout_salary_item_group, parent, false)
        return SalaryHolder(view)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: SalaryHolder, position: Int) {
        val dataBean = lists[position]
        holder.title?.text = dataBean.userName
        // The layout manager and divider are set only on a holder's first bind, so the divider is
        // never added twice; a holder rebound to the same user keeps its existing child adapter,
        // while one rebound to another user gets a new child adapter for that user.
        if (holder.userSalaryAdapterTwo==null){
            Log.e("YHT-adapter","初始 userSalaryAdapterTwo = "+dataBean.userName)
            val salaryList = dataBean.salaryList
            holder.userSalaryAdapterTwo = UserSalaryAdapterTwo(mCtx, salaryList)
            holder.recyclerView?.layoutManager = LinearLayoutManager(mCtx)
            holder.recyclerView?.itemAnimator = DefaultItemAnimator()
            holder.recyclerView?.addItemDecoration(RecycleViewDivider(mCtx, 1,1,Color.GRAY))
            // Caches as many off-screen child rows as the user has salary entries, e.g. 5 entries
            // keep up to 5 detached rows.
            holder.recyclerView?.setItemViewCacheSize(dataBean.salaryList.size)
            holder.recyclerView?.adapter = holder.userSalaryAdapterTwo
            holder.boundBean = dataBean
        }else if (holder.boundBean !== dataBean){
            holder.userSalaryAdapterTwo = UserSalaryAdapterTwo(mCtx, dataBean.salaryList)
            holder.recyclerView?.setItemViewCacheSize(dataBean.salaryList.size)
            holder.recyclerView?.adapter = holder.userSalaryAdapterTwo
            holder.boundBean = dataBean
        }else{
            Log.e("YHT-adapter","更新 userSalaryAdapterTwo = "+dataBean.userName)
        }
        // Toggles the nested list between VISIBLE and GONE and swaps the arrow to match, so right
        // means collapsed and down means expanded.
        holder.close?.setOnClickListener {
            when(holder.recyclerView?.visibility == View.VISIBLE){
                true ->{
                    holder.recyclerView?.visibility = View.GONE
                    holder.close?.setImageResource(R.mipmap.arrows_right)
                }
                else ->{
                    holder.recyclerView?.visibility = View.VISIBLE
                    holder.close?.setImageResource(R.mipmap.arrows_down)
                }
            }
        }
        holder.delete?.setOnClickListener {
            // The position captured here is the one from this bind, not re-read at click time.
            listener.onDeleteClick(dataBean,position)
        }
    }

    inner class SalaryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userSalaryAdapterTwo :UserSalaryAdapterTwo?=null
        /**
         * Compared by reference (!==) in onBindViewHolder, so an equal but distinct bean object
         * still gets a fresh child adapter.
         */
        var boundBean: UserSalaryBody.DataBean.UserListBean? = null
        /**
         * findViewById returns null if the id is missing from the layout, hence the nullable views
         * and safe calls.
         */
        var title:TextView?  = itemView.findViewById(R.id.salary_user_name)
        var delete:ImageView? = itemView.findViewById(R.id.salary_user_delete)
        var close:ImageView? = itemView.findViewById(R.id.salary_user_close)
        var recyclerView:RecyclerView? = itemView.findViewById(R.id.salary_user_recycler)
    }

    /*public addData*/
    fun addDataList(
        mList: List<UserSalaryBody.DataBean.UserListBean>
    ) {
        lists.clear()
        lists.addAll(mList)
        notifyDataSetChanged()
    }

    /*public clearData*/
    fun clearData(rv: RecyclerView) {
        lists.clear()
        notifyDataSetChanged()
    }

    fun deleteDataForList(bean: UserSalaryBody.DataBean.UserListBean) {
        lists.remove(bean)
        notifyDataSetChanged()
    }
    fun deleteDataForList(position: Int) {
        lists.removeAt(position)
        notifyDataSetChanged()
    }


    private fun clearHolderData(rv: RecyclerView) {
        // Clears the checked data of every child adapter whose holder is currently attached;
        // detached rows are skipped.
        for (index in lists.indices){
            val holder = getHolder(rv, index) as SalaryHolder?
            holder?.userSalaryAdapterTwo?.clearAllData()
        }
    }


    fun getAllSalaryList(rv: RecyclerView): List<ScheduleDealUserEntity> {
        val list = ArrayList<ScheduleDealUserEntity>()
        // Produces one entity per user, in list order, even when that user's holder is not found.
        for (index in lists.indices){
            Log.e("YHT","SalaryHolder 11111111111111111  =  "+index)
            val listSalary = ArrayList<ScheduleDealSalaryEntity>()
            // When the row is off-screen this returns null and the user's salary list stays empty.
            // The scroll requested by getHolder only takes effect on a later layout pass, so
            // callers need another call to pick it up.
            val holder = getHolder(rv, index) as SalaryHolder?
            holder?.let {
                Log.e("YHT","SalaryHolder 11111111111111111 getHolder  =  "+index)
                it.userSalaryAdapterTwo?.run {
                    val checkBeans = getCheckBeans()
                    Log.e("YHT","SalaryHolder 11111111111111111 getCheckBeans  =  "+checkBeans.size)
                    checkBeans.forEach {
                        // Station id and salary are sent as strings; type and station name pass
                        // through unchanged.
                        listSalary.add(ScheduleDealSalaryEntity(it.stationId.toString(),it.type,it.stationName,it.salary.toString()))
                    }
                }
            }
            Log.e("YHT","SalaryHolder 11111111111111111 dealSalary  =  "+listSalary.size)
            list.add(ScheduleDealUserEntity(lists.get(index).userId.toString(),listSalary))
        }
        return list
    }

    private fun getHolder(rv: RecyclerView?, index: Int): RecyclerView.ViewHolder? {
        // Uses the adapter attached to rv, not this instance, for the count and range check.
        if (rv == null || rv.adapter == null || (rv.adapter != null && rv.adapter?.itemCount == 0)) {
            return null
        }
        val totalViewsNum = rv.adapter?.itemCount
        // With 3 items, index 3 or -1 returns null without scrolling.
        if (index < 0 || index > totalViewsNum!! - 1) {
            return null
        }
        val holder = rv.findViewHolderForAdapterPosition(index)
        // Scrolls only to positions not yet read, so indexes already collected are not scrolled to
        // again.
        if (holder == null) { //已保存过的index不再滚动
            if (!itemLostIndexes.contains(index)) {
                rv.scrollToPosition(index)
            }
        } else { //保存回调过viewHolder的index
            itemLostIndexes.add(index)
        }
        return holder
    }

    fun getItemLosts(): List<Int> {
        return changeItemLosts(itemLostIndexes)
    }

    fun clearItemLosts() {
        itemLostIndexes.clear()
    }

    private fun changeItemLosts(list: MutableList<Int>): List<Int> {
        // LinkedHashSet drops repeats but keeps first-seen order, e.g. [2,0,2,1] becomes [2,0,1].
        val set: MutableSet<Int> = LinkedHashSet()
        set.addAll(list)
        list.clear()
        list.addAll(set)
        // Returns the same list object that backs itemLostIndexes, so later getHolder calls change
        // what the caller holds.
        return list
    }

    fun getSalaryList(): List<UserSalaryBody.DataBean.UserListBean> {
        // Exposes the live backing list, so changes made through it skip the notify calls.
        return lists
    }

    interface OnItemDeleteClickListener {
        fun onDeleteClick(bean: UserSalaryBody.DataBean.UserListBean, position: Int)
    }

}
