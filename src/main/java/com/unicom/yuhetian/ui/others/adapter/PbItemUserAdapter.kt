/*
 * Shows one row per user with a "姓名：" name line and, under it, one inflated sub-view per station
 * holding that station's post and work-area text. The adapter takes a fixed list and a click
 * listener from PbItemAdapter. Each bind clears the station container and rebuilds it. Tapping a
 * row passes the user's id, as a string, and the user's name to that listener.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.PbItemBody

class PbItemUserAdapter(
    val mCtx: Context,
    val list: List<PbItemBody.DataBean.DataListBean.UserListBean>,
    val listener: PbItemAdapter.OnUserItemClickListener
) : RecyclerView.Adapter<PbItemUserAdapter.UserHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder =
        UserHolder(
            LayoutInflater.from(mCtx).inflate(R.layout.layout_pb_user_item, parent, false)
        )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val userListBean = list[position]
        holder.title?.text = "姓名："+userListBean.userName
        // 复用的 holder 需先清掉上次绑定时添加的岗位视图
        holder.content?.removeAllViews()
        // Station views are added in stationList order, so an empty list leaves nothing under the
        // name.
        for (bean in userListBean.stationList){
            val inflate = LayoutInflater.from(mCtx).inflate(R.layout.pb_item_user_layout_view, null)
            inflate.findViewById<TextView>(R.id.pb_item_user_post).text="岗位："+bean.stationName

            inflate.findViewById<TextView>(R.id.pb_item_user_area).text="作业区域："+bean.regionName

            holder.content?.addView(inflate)
        }
        // The lambda captures this position's bean, so a recycled holder always reports the user
        // it was most recently bound to.
        holder.itemView.setOnClickListener {
            listener.onItemClickListener(userListBean.userId.toString(),userListBean.userName)
        }
    }


    inner class UserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title = itemView.findViewById<TextView>(R.id.pb_item_user_name)
        var content = itemView.findViewById<LinearLayout>(R.id.pb_item_user_container)
    }

}
