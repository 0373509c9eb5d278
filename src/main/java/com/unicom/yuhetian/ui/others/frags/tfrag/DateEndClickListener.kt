package com.unicom.yuhetian.ui.others.frags.tfrag

import android.app.DatePickerDialog
import android.text.TextUtils
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.utils.DateUtils
import java.util.Date

class DateEndClickListener(var fragment: TypeLsjbFragment): View.OnClickListener{
    override fun onClick(v: View?) {
        // Start must exist first, because the check below parses startTime with toLong, which
        // throws on an empty string.
        if(TextUtils.isEmpty(fragment.startTime)){
            warningToast("请先选择开始时间/日期")
            return
        }
        // Does nothing once the fragment has no activity.
        fragment.activity?.let { activity ->
            when(fragment.type){
                "开荒" -> {
                    DateUtils.showDatePickDialog(activity,
                        object :DatePickerDialog.OnDateSetListener{
                            override fun onDateSet(
                                view: DatePicker,
                                year: Int,
                                month: Int,
                                dayOfMonth: Int
                            ) {
                                val date=DateUtils.changeDateStyle(year, month, dayOfMonth)
                                fragment.endTime=date.replace("-","").trim()
                                //判断结束时间<开始时间
                                val endStartTime=fragment.endTime.toLong()-fragment.startTime.toLong()
                                // Digit strings of equal length order numerically as they do in
                                // time, so a negative difference means end is before start. In
                                // that case only the toast shows and the label keeps its previous
                                // text.
                                when(endStartTime<0){
                                    true->warningToast("结束日期不得小于开始日期")
                                    false->activity.findViewById<TextView>(R.id.item_lsjb_date_end).text = date
                                }
                            }
                        },
                        DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(),"yyyy-MM-dd"))
                }
                else->{
                    DateUtils.showDateAndTimePickDialog(activity.findViewById<LinearLayout>(R.id.item_lsjb_date_end_llt),
                        activity, false,
                        object :TimePickerView.OnTimeSelectListener{
                            override fun onTimeSelect(date: Date?, v: View?) {
                                // A null date from the picker would throw here.
                                val time=DateUtils.getTimes(date!!)
                                fragment.endTime=time.replace("/", "").replace(" ", "").replace(":","")+"00"
                                //判断结束时间<开始时间
                                val endStartTime=fragment.endTime.toLong()-fragment.startTime.toLong()
                                when(endStartTime<0){
                                    true->warningToast("结束时间不得小于开始时间")
                                    // Total time is shown only for types that pick a time of day,
                                    // and only after the order check passes.
                                    false->{
                                        activity.findViewById<TextView>(R.id.item_lsjb_date_end).text =time
                                        //计算总用时
                                        activity.findViewById<TextView>(R.id.item_lsjb_time).text = DateUtils.getValuesBetweenTwoTime(
                                            fragment.startTime,fragment.endTime,1).toString()
                                    }
                                }
                            }
                        })
                }
            }
        }
    }
}
