package com.unicom.yuhetian.ui.others.frags.tfrag

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.utils.DateUtils
import java.util.Date

class DateStartClickListener(var fragment: TypeLsjbFragment): View.OnClickListener{
    override fun onClick(v: View?) {
        // Does nothing once the fragment has no activity.
        fragment.activity?.let { activity ->
            when (fragment.type) {
                "开荒" -> {
                    // For "开荒" only a date is picked, so startTime is eight digits (yyyyMMdd).
                    // Other types store fourteen digits with the seconds fixed at "00".
                    // DateEndClickListener compares start and end as numbers, so both must come
                    // from the same branch.
                    DateUtils.showDatePickDialog(
                        activity,
                        object : DatePickerDialog.OnDateSetListener {
                            override fun onDateSet(
                                view: DatePicker,
                                year: Int,
                                month: Int,
                                dayOfMonth: Int
                            ) {
                                val date = DateUtils.changeDateStyle(year, month, dayOfMonth)
                                activity.findViewById<TextView>(R.id.item_lsjb_date_start).text =
                                    date
                                fragment.startTime=date.replace("-","").trim()
                            }
                        },
                        DateUtils.getFormatDate(DateUtils.getCurrentTimeStamp(), "yyyy-MM-dd")
                    )
                }
                else -> {
                    DateUtils.showDateAndTimePickDialog(
                        activity.findViewById<TextView>(R.id.item_lsjb_date_start),
                        activity,
                        false,
                        object : TimePickerView.OnTimeSelectListener {
                            override fun onTimeSelect(date: Date?, v: View?) {
                                // A null date from the picker would throw here.
                                val time = DateUtils.getTimes(date!!)
                                activity.findViewById<TextView>(R.id.item_lsjb_date_start).text =
                                    time
                                //去除"/"、" "、":",并以"00"结尾
                                fragment.startTime=time.replace("/", "").replace(" ", "").replace(":","")+"00"
                            }
                        }
                    )
                }
            }
        }
    }
}
