/*
 * Shows one editable salary amount per SealSalaryModel in a RecyclerView and writes typed amounts
 * straight back into those model objects. addDataList fills the adapter, and getDataList returns
 * the same list, so callers read the edited salaries from it. Each row's delete button only
 * reports to OnItemDeleteListener; the caller decides whether to call removeData. The constructor
 * flags are fixed for the adapter's lifetime and set each holder's layout once, when it is
 * created.
 */
package com.unicom.yuhetian.ui.others.frags.tfrag

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.unicom.yuhetian.R
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.others.model.SealSalaryModel

class TypeUserOtherAdapter(var mCtx: Context, val listener: OnItemDeleteListener, val isShowBtn: Boolean,
                           val isCloseMoney: Boolean = false, val isChange: Boolean = false) : RecyclerView.Adapter<TypeUserOtherAdapter.TypeHolder>() {

/**
 * getDataList hands out this same list without copying, so salary edits made in rows are visible
 * to whoever holds it.
 */
private val mLists: java.util.ArrayList<SealSalaryModel> by lazy { arrayListOf<SealSalaryModel>() }


override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
    val view = LayoutInflater.from(mCtx).inflate(R.layout.layout_salary_item_money, parent, false)
    return TypeHolder(view)

}

override fun getItemCount(): Int {
    return mLists?.size
}

/**
 * Replaces the list's contents in place, so the list reference held by callers stays valid; an
 * empty list clears the rows.
 */
fun addDataList(mList: List<SealSalaryModel>){
    mLists!!.clear()
    mLists!!.addAll(mList)
    notifyDataSetChanged()
}

fun getDataList(): List<SealSalaryModel> {
    return mLists
}

fun clearData(){
    mLists!!.clear()
    notifyDataSetChanged()
}

/**
 * Removes the first item that equals salaryModel; the full refresh rebinds every row, so delete
 * callbacks get positions that match the new list.
 */
fun removeData(salaryModel: SealSalaryModel){
    mLists!!.remove(salaryModel)
    notifyDataSetChanged()
}

override fun onBindViewHolder(holder: TypeHolder, position: Int) {
    val dataBean = mLists?.get(position)
    // The previous watcher still points at the item this holder last showed, so it must be
    // detached before setText or the new salary would be written into that old item.
    holder.textWatcher?.let { holder.money?.removeTextChangedListener(it) }
    holder.money?.setText(dataBean?.salary)
    dataBean?.userName.let { holder.title?.setText(it) }
    holder.delete?.setOnClickListener {
        listener.onDelete(dataBean!!, position)
    }

    holder?.money?.let { editText ->

        val watcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only edits made while the field has focus are copied, trimmed, into the item; text
            // set by binding is not written back.
            override fun afterTextChanged(s: Editable?) {
                if (editText.hasFocus()) {
                    val s = editText.text.toString()
                    dataBean?.salary = s.trim()
                }
            }
        }

        // The watcher is attached only while the field has focus, so recycled rows don't write into other items
        editText.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            hasFocus yes {
                editText.addTextChangedListener(watcher)
            } otherwise {
                editText.removeTextChangedListener(watcher)
            }
        }
        // Kept so the next bind of this recycled holder can detach it before showing a different
        // item.
        holder.textWatcher = watcher
        // A row rebound while it already has focus gets no focus-change event, so the watcher is
        // attached here directly.
        if (editText.hasFocus()) {
            editText.addTextChangedListener(watcher)
        }

    }


}


/**
 * init runs once per created view; because the flags never change, recycled holders keep the
 * correct layout.
 */
inner class TypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var title = itemView.findViewById<TextView?>(R.id.salary_other_user_name)
    var tips = itemView.findViewById<TextView?>(R.id.salary_item_money_tips)
    var delete = itemView.findViewById<ImageView?>(R.id.salary_other_user_delete)
    var money = itemView.findViewById<EditText?>(R.id.select_other_salary_money)
    var constraintLayout = itemView.findViewById<ConstraintLayout?>(R.id.salary_item_money_cons)
    var view = itemView.findViewById<View?>(R.id.salary_item_money_view)
    var salary = itemView.findViewById<View?>(R.id.salary_other_user_llt)
    var textWatcher: TextWatcher? = null


    init {
        isCloseMoney yes {
            salary?.visibility = View.GONE
        } otherwise {
            salary?.visibility = View.VISIBLE
        }

        isChange yes {
            tips?.text = "处罚金额"
        }otherwise {
            tips?.text = "加班金额"
        }
        
        // With isShowBtn, the name and delete button are shown, the separator view is hidden and
        // the background is white; without it, the reverse applies on the common background
        // colour.
        isShowBtn yes {
            title?.visibility = View.VISIBLE
            delete?.visibility = View.VISIBLE
            view?.visibility = View.GONE
            constraintLayout?.setBackgroundColor(Color.WHITE)
        } otherwise {
            title?.visibility = View.GONE
            delete?.visibility = View.GONE
            view?.visibility = View.VISIBLE
            constraintLayout?.setBackgroundResource(R.color.common_bg_color)
        }


    }
}

/**
 * Receives the bound item and its position at bind time; the click only calls this callback and
 * does not change the list.
 */
interface OnItemDeleteListener {

    fun onDelete(bean: SealSalaryModel, position: Int)


}



}
