/*
 * Shows a list of log-detail records in a RecyclerView and forwards row taps to a caller-supplied
 * listener. Each row shows a formatted creation time, a user name, a label for the state code and
 * three action labels. addDataList replaces the whole list, stores a flag and redraws everything.
 * Every callback receives that flag, so callers must set it through addDataList before rows are
 * tapped.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.body.DcItemDetailBody
import com.unicom.yuhetian.utils.DateUtils

class DcUserItemAdapter(val mCtx: Context, val mListener: OnDcUserItemClickListener) : RecyclerView.Adapter<DcUserItemAdapter.UserHolder>() {

    /**
     * Only addDataList changes this list, and it always replaces the whole contents.
     */
    private val mList: ArrayList<DcItemDetailBody.DataBean.AtExamineLogDetailListBean> by lazy {
        ArrayList<DcItemDetailBody.DataBean.AtExamineLogDetailListBean>()
    }
    /**
     * Not used by the adapter itself; it is only passed through to the listener callbacks.
     */
    private var mState: Boolean = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        val view = LayoutInflater.from(mCtx).inflate(R.layout.layout_dc_user_item, parent, false)
        return UserHolder(view)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val item = mList[position]
        // createTime is turned into a string first, so a null value reaches DateUtils as the text
        // "null".
        holder.content1?.text = DateUtils.getDateByDateString(item.createTime.toString(), "yyyy/MM/dd HH:mm:ss")
        holder.content2?.text = item.userName
        // Only the codes S, D, F and N have their own label; any other value, including null, gets
        // the fallback label.
        val state =
                when (item.state) {
                    "S" -> "已完成"
                    "D" -> "已处理"
                    "F" -> "任务失败"
                    "N" -> "未完成"
                    else -> "其它"
                }
        holder.content3?.text = state
        // The link label is empty for states other than "S", but the click listener below is still
        // attached and may pass a null URL.
        holder.content4?.text =
                when (item.state == "S") {
                    true -> "查看"
                    else -> ""
                }
        holder.content4?.setOnClickListener { mListener.onItemPicClick(item.takeUrl?.toString()) }
        // The label chosen here is passed back to the listener, which can tell the two actions
        // apart by comparing it.
        holder.content5?.text = when (item.state == "N" || item.state == "F") {
            true -> "处理"
            else -> "位置"
        }
        holder.content5?.setOnClickListener {
            mListener.onItemLookClick(item, holder.content5?.text.toString(), mState)
        }
        holder.content6?.text = "验证"
        holder.content6?.setOnClickListener { mListener.onItemYzClick(item, mState) }
        holder.itemView.setOnClickListener { mListener.onItemLookClick(item, "点击", mState) }
    }

    inner class UserHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var content1: TextView? = itemView.findViewById(R.id.dc_item_date)
        var content2: TextView? = itemView.findViewById(R.id.dc_item_user)
        var content3: TextView? = itemView.findViewById(R.id.dc_item_state)
        var content4: TextView? = itemView.findViewById(R.id.dc_item_pic)
        var content5: TextView? = itemView.findViewById(R.id.dc_item_look)
        var content6: TextView? = itemView.findViewById(R.id.dc_item_yz)
    }

    /**
     * This replaces the list rather than appending to it: calling it with three items after five
     * leaves three rows.
     */
    fun addDataList(mLists: List<DcItemDetailBody.DataBean.AtExamineLogDetailListBean>, state: Boolean) {
        mState = state
        mList.clear()
        mList.addAll(mLists)
        notifyDataSetChanged()
    }

    interface OnDcUserItemClickListener {
        fun onItemLookClick(bean: DcItemDetailBody.DataBean.AtExamineLogDetailListBean?, string: String, state: Boolean)
        fun onItemPicClick(url: String?)
        fun onItemYzClick(bean: DcItemDetailBody.DataBean.AtExamineLogDetailListBean?, state: Boolean)
    }
}
