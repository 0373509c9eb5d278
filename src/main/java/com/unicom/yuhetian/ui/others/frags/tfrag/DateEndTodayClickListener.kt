package com.unicom.yuhetian.ui.others.frags.tfrag

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ext.warningToast
import com.unicom.yuhetian.utils.DateUtils
import java.util.Date

class DateEndTodayClickListener(var fragment: TypeLsjbFragment): View.OnClickListener{
    override fun onClick(v: View?) {
        // Start must exist first, since the total below is computed from startTimeToday.
        if(TextUtils.isEmpty(fragment.startTimeToday)){
            warningToast("请先选择当日开始时间")
            return
        }
        fragment.activity?.let { activity ->
            DateUtils.showDateAndTimePickDialog(
                activity.findViewById<LinearLayout>(R.id.item_lsjb_date_end_today_llt),
                activity,
                true,
                object : TimePickerView.OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        // A null date from the picker would throw here.
                        val time = DateUtils.getTimes(date!!,"HH:mm")
                        //去除":",并以"00"结尾
                        fragment.endTimeToday=time.replace(":","")+"00"
                        activity.findViewById<TextView>(R.id.item_lsjb_date_end_today).text =time
                        // Recomputed on every pick from both HHmm00 strings, whatever their order.
                        // Changing the start alone does not refresh it.
                        activity.findViewById<TextView>(R.id.item_lsjb_time)
                            .text = DateUtils.getValuesBetweenTwoTime(
                            fragment.startTimeToday,fragment.endTimeToday,1).toString()
                    }
                }
            )
        }
    }
}
