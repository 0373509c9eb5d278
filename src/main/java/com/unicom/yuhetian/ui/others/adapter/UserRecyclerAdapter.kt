/*
 * Lists PbUserModel entries as selectable text rows, white on a red shape when isCheck is set and
 * dark on white otherwise. Clicks go to OnStationClickListener with the row's model, and the
 * caller can then toggle it through updateData, which redraws every row. updateUserData merges a
 * fresh list with pending selections. getIsHasUserChecked and getPositionForSection scan the held
 * list.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ui.others.model.PbUserModel

class UserRecyclerAdapter(val mContext: Context, val listener: OnStationClickListener) :
    RecyclerView.Adapter<UserRecyclerAdapter.LeftHolder>() {
    private val mList: ArrayList<PbUserModel> by lazy { arrayListOf<PbUserModel>() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserRecyclerAdapter.LeftHolder {
        return LeftHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.layout_text_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: LeftHolder, position: Int) {
        val stationListBean = mList[position]
        holder.mText?.apply {
            text = stationListBean.userName
            textSize = 16f
            if (stationListBean.isCheck) {
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.shape_red_rect_fill)
            } else {
                setTextColor(Color.parseColor("#FF333333"))
                setBackgroundColor(Color.WHITE)
            }
        }
        // The listener captures the model bound at this moment, so a recycled holder reports the
        // item of its latest position.
        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                listener.onStationClick(stationListBean)
            }
        })
    }

    inner class LeftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mText: TextView? = null

        init {
            mText = itemView.findViewById(R.id.layout_text)
        }
    }

    interface OnStationClickListener {
        fun onStationClick(model: PbUserModel)
    }

    /**
     * Flips the flag on the given object itself, so the change appears only when that object is
     * one held in mList, as the ones passed to onStationClick are.
     */
    fun updateData(stationModel: PbUserModel) {
        stationModel.isCheck = !stationModel.isCheck
        notifyDataSetChanged()
    }

    fun addData(list: List<PbUserModel>, recyclerView: RecyclerView) {
        mList.clear()
        mList.addAll(list)
        // Keeps an off-screen holder for every row, so rows scrolled out of view are rebound less
        // often.
        recyclerView.setItemViewCacheSize(list.size)
        notifyDataSetChanged()
    }

    fun updateUserData(
        list: List<PbUserModel>,
        datas: MutableList<PbUserModel>,
        ids: MutableList<String>
    ) {
        // ids and datas are parallel lists; matched entries are removed from both
        list.forEach { user ->
            if (ids.contains(user.userId)) {
                // Example: with ids [a, b, c], datas [A, B, C] and a user b in list, b is marked
                // checked and ids becomes [a, c], datas [A, C]. The held list then becomes list
                // followed by A and C.
                user.isCheck = true
                val index = ids.indexOf(user.userId)
                Log.e("YHT", "index = $index userId = ${user.userId} data = ${datas[index]}")
                ids.removeAt(index)
                datas.removeAt(index)
            } else {
                user.isCheck = false
            }
        }
        Log.e("YHT", "datas = ${datas.size}")
        mList.clear()
        mList.addAll(list)
        if (datas.isNotEmpty()) {
            mList.addAll(datas)
        }
        notifyDataSetChanged()
    }

    fun getIsHasUserChecked(): Boolean {
        mList.forEach { user ->
            if (user.isCheck) return true
        }
        return false
    }

    fun clearData() {
        mList.clear()
        notifyDataSetChanged()
    }

    fun getPositionForSection(section: Int): Boolean {
        for (x in 0 until itemCount) {
            val sortStr = mList[x].letters
            // Each item's letters must be non-null and non-empty. The code of the first uppercased
            // character is compared with section, so section 65 matches letters "abc".
            val s = sortStr!!.toUpperCase()
            val firstChar = s[0]
            if (firstChar.toInt() == section) {
                return true
            }
        }
        return false
    }

}
