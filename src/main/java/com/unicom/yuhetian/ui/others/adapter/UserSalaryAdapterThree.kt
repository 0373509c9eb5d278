/*
 * Shows one editable row per SalaryModel in lists. Each row lets the user pick a station from
 * salaryList in a popup and type an amount, and both are written straight back into that row's
 * model. Add and delete change lists in place and redraw every row. addSalaryList returns that
 * same list, so the caller reads the edited values from it. isShowBtn switches between editing and
 * read-only rows, and isCf only changes the amount label.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.others.body.TempSalaryBody
import com.unicom.yuhetian.ui.others.model.SalaryModel

class UserSalaryAdapterThree(  val mCtx: Context,
                               val lists: MutableList<SalaryModel>
,val salaryList:MutableList<TempSalaryBody.DataBean.UserListBean.SalaryListBean>
,val isShowBtn:Boolean,val isCf:Boolean = false) : RecyclerView.Adapter<UserSalaryAdapterThree.SalaryHolder>() {


    /**
     * The init block runs once per holder, so the label and button visibility are fixed when the
     * holder is created; onBindViewHolder later overrides select_add for each row.
     */
    inner class SalaryHolder(mView:View) : RecyclerView.ViewHolder(mView){
        var select_gw:TextView? = mView?.findViewById(R.id.select_salary_gw)
        var money_tips:TextView? = mView?.findViewById(R.id.select_salary_money_tips)

        var select_money: EditText? = mView?.findViewById(R.id.select_salary_money)
        var select_delete: ImageButton? = mView?.findViewById(R.id.select_salary_delete)
        var select_add: ImageButton? = mView?.findViewById(R.id.select_salary_add)
        var view: View? = mView?.findViewById(R.id.select_salary_gw_view)
        init {
            isCf.yes {
                money_tips?.text = "处罚金额"
            }.otherwise {
                money_tips?.text = "加班金额"
            }
            isShowBtn.yes {
                select_delete?.visibility = View.VISIBLE
                select_add?.visibility = View.VISIBLE
                view?.visibility= View.VISIBLE
            }.otherwise {
                select_delete?.visibility = View.GONE
                select_add?.visibility = View.GONE
                view?.visibility= View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserSalaryAdapterThree.SalaryHolder {
        val view = LayoutInflater.from(mCtx).inflate(R.layout.layout_salary_item_select, parent,false)
        return SalaryHolder(view)
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    override fun onBindViewHolder(holder: UserSalaryAdapterThree.SalaryHolder, @SuppressLint("RecyclerView") position: Int) {

        // A recycled holder may still carry the previous row's watcher in the tag. It is detached
        // before setText so that loading this row's text cannot write into another row's model.
        val model = lists[position]
        (holder.select_money?.tag as? TextWatcher)?.let { holder.select_money?.removeTextChangedListener(it) }
        holder.select_money?.tag = null
        holder.select_money?.setText(model.salary)
        holder.select_gw?.text = model.stationName
        var watcherDisposable:TextWatcher? = null
        // Only the last row shows the add button. With 3 rows, positions 0 and 1 get INVISIBLE,
        // which keeps their layout space, and position 2 gets VISIBLE.
        isShowBtn.yes {
            (position != itemCount-1).yes {
                holder.select_add?.visibility = View.INVISIBLE
            }.otherwise {
                holder.select_add?.visibility = View.VISIBLE
            }
            // position is captured at bind time. Each add or delete calls notifyDataSetChanged,
            // which rebinds every row and refreshes that captured value. The only remaining row
            // cannot be deleted.
            holder.select_delete?.setOnClickListener{
                Log.e("YHT","itemCount = $itemCount position = $position")
                (itemCount != 1).yes {
                    deleteData(position)
                }.otherwise {
                    warningToast("至少添加一个加班岗位")
                }
            }

            // A row can be added only after this row has a station, meaning its text is no longer
            // the placeholder, and a non-empty amount. The new row goes at itemCount, so with 2
            // rows it is inserted at index 2.
            holder.select_add?.setOnClickListener{
                (holder.select_gw?.text == "岗位").yes {
                    warningToast("请选择岗位信息")
                }.otherwise {
                    TextUtils.isEmpty(holder.select_money?.text?.toString()).yes {
                        warningToast("请先添加岗位加班酬金")
                    }.otherwise {
                        Log.e("YHT","itemCount = $itemCount model = ${model.toString()}")
                        addData(itemCount,SalaryModel("","岗位",""))
                    }
                }

            }

            watcherDisposable = object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The model is written only while the field has focus, so text set by code never
                // changes it. The trimmed text replaces model.salary.
                override fun afterTextChanged(s: Editable?) {
                    if(holder.select_money?.hasFocus() == true){
                        val money = holder.select_money?.text.toString().trim()
                        val salaryModel = model
                        salaryModel.salary = money
                    }
                }
            }

            // the watcher is attached only while the money field has focus
            holder.select_money?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                hasFocus.yes {
                    watcherDisposable?.let { holder.select_money?.addTextChangedListener(it); holder.select_money?.tag = it }
                }.otherwise {
                    watcherDisposable?.let { holder.select_money?.removeTextChangedListener(it) }
                    holder.select_money?.tag = null
                }

            }
            // If a recycled field already has focus, the focus listener will not fire again, so
            // the watcher is attached here instead.
            if (holder.select_money?.hasFocus() == true) {
                watcherDisposable?.let { holder.select_money?.addTextChangedListener(it); holder.select_money?.tag = it }
            }

            holder.select_gw?.setOnClickListener {

                // The two lists are filled in the same order, so the index the popup returns also
                // selects the matching stationId, stored as a string.
                val list = mutableListOf<String>()
                val ids = mutableListOf<String>()
                salaryList.forEachIndexed { index, it ->
                        list.add(index,it.stationName)
                        ids.add(index,it.stationId.toString())
                }

                val items = list.toTypedArray()



                // A choice updates the row's label and also the model's stationName and stationId.
                XPopup.Builder(mCtx)
                    .asCenterList(null,items
                    ) { positionIndex, text ->
                        holder.select_gw?.text = text
                        val salaryModel = model
                        salaryModel.stationName = text
                        salaryModel.stationId = ids[positionIndex]
                    }.show()
            }

        }.otherwise {

            // In read-only mode the field stays enabled, so it draws normally, but it cannot take
            // focus or clicks, so its text cannot be edited.
            holder.select_money?.let {
                it.isEnabled = true
                it.isFocusable = false
                it.isClickable = false
                it.setOnKeyListener(null)
            }

        }

    }

    /**
     * Clears and refills the lists the adapter already holds, so any reference the caller kept
     * still points to the current data.
     */
    fun addDataList(list: List<SalaryModel>,salaries:List<TempSalaryBody.DataBean.UserListBean.SalaryListBean>) {
        this.lists.clear()
        this.lists.addAll(list)
        this.salaryList.clear()
        this.salaryList.addAll(salaries)
        notifyDataSetChanged()
    }
    /**
     * Redraws everything rather than notifying one insert, so every row's captured position is
     * rebound.
     */
    fun addData(position: Int,bean: SalaryModel){
        lists.add(position,bean)
        notifyDataSetChanged()
    }

    /**
     * Same full redraw as addData; an out-of-range position throws from removeAt.
     */
    fun deleteData(position: Int){
        lists.removeAt(position)
        notifyDataSetChanged()
    }
    /**
     * Returns the live list, not a copy.
     */
    val addSalaryList: List<SalaryModel> get() {
        return lists
    }
}
