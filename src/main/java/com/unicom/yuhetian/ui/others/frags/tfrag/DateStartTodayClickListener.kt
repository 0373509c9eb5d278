package com.unicom.yuhetian.ui.others.frags.tfrag

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.utils.DateUtils
import java.util.Date

class DateStartTodayClickListener(var fragment: TypeLsjbFragment): View.OnClickListener{
    override fun onClick(v: View?) {
        // Does nothing once the fragment has no activity.
        fragment.activity?.let { activity ->
            DateUtils.showDateAndTimePickDialog(
                activity.findViewById<LinearLayout>(R.id.item_lsjb_date_start_today_llt),
                activity,
                true,
                object : TimePickerView.OnTimeSelectListener {
                    override fun onTimeSelect(date: Date?, v: View?) {
                        // Only hours and minutes are picked. The value is saved as HHmm plus "00"
                        // seconds, e.g. "08:30" becomes "083000".
                        val time = DateUtils.getTimes(date!!,"HH:mm")
                        //去除":",并以"00"结尾
                        fragment.startTimeToday=time.replace(":","")+"00"
                        activity.findViewById<TextView>(R.id.item_lsjb_date_start_today).text = time
                    }
                }
            )
        }
    }
}
