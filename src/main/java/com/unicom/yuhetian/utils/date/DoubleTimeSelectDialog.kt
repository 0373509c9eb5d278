/*
 * Builds a date-range dialog around one DatePicker shared by the start and end. selectStart says
 * which end the picker is editing, the picker's change callback writes into that end, and
 * showButtons repaints both labels with the active one highlighted. Both ends are held as
 * yyyy-MM-dd strings and are parsed back whenever the picker must jump to one.
 */
package com.unicom.yuhetian.utils.date

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 起止日期选择框：上方起始/截止两个按钮切换正在选择的一端，日期控件限定在 minDate..maxDate，
 * 确定后以 yyyy-MM-dd 回调（起止颠倒时按先后交换）。两端初始都是 defaultDate。
 */
class DoubleTimeSelectDialog(context: Context, minDate: String, defaultDate: String, maxDate: String) :
    Dialog(context) {

    private val format = SimpleDateFormat("yyyy-MM-dd")
    private var startTime = defaultDate
    private var endTime = defaultDate
    /**
     * True while the picker edits the start date, false while it edits the end date.
     */
    private var selectStart = true
    private var onDateSelectFinished: ((startTime: String, endTime: String) -> Unit)? = null
    private val startView: TextView
    private val endView: TextView
    private val picker: DatePicker

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_double_time_select)
        startView = findViewById(R.id.double_time_start)
        endView = findViewById(R.id.double_time_end)
        picker = findViewById(R.id.double_time_picker)
        // minDate, maxDate and defaultDate must parse as yyyy-MM-dd; otherwise parsing throws and
        // the dialog cannot be constructed.
        picker.minDate = format.parse(minDate)!!.time
        picker.maxDate = format.parse(maxDate)!!.time
        val day = Calendar.getInstance().apply { time = format.parse(defaultDate)!! }
        // Calendar.MONTH is zero-based, as DatePicker.init expects. The callback receives the same
        // zero-based month and passes it to DateUtils.changeDateStyle.
        picker.init(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) { _, y, m, d ->
            val date = DateUtils.changeDateStyle(y, m, d)
            if (selectStart) startTime = date else endTime = date
            showButtons()
        }
        startView.setOnClickListener { selectButton(true) }
        endView.setOnClickListener { selectButton(false) }
        findViewById<Button>(R.id.double_time_sure).setOnClickListener {
            // Plain string comparison orders yyyy-MM-dd values by date because the fields are
            // fixed width and most significant first. A reversed pair is passed swapped, so the
            // listener gets the earlier one first.
            if (startTime <= endTime) onDateSelectFinished?.invoke(startTime, endTime)
            else onDateSelectFinished?.invoke(endTime, startTime)
            dismiss()
        }
        showButtons()
    }

    fun setOnDateSelectFinished(listener: (startTime: String, endTime: String) -> Unit) {
        onDateSelectFinished = listener
    }

    /**
     * 每次打开前回到“起始日期”一端
     */
    fun recoverButtonState() = selectButton(true)

    /**
     * Switching ends moves the picker to that end's saved date, so editing resumes there rather
     * than at the other end's date.
     */
    private fun selectButton(start: Boolean) {
        selectStart = start
        val day = Calendar.getInstance().apply { time = format.parse(if (start) startTime else endTime)!! }
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        showButtons()
    }

    /**
     * The active end gets the blue background with white text, and the other gets a white
     * background with dark text.
     */
    private fun showButtons() {
        startView.text = startTime
        endView.text = endTime
        startView.setBackgroundColor(if (selectStart) Color.parseColor("#3473E0") else Color.WHITE)
        endView.setBackgroundColor(if (selectStart) Color.WHITE else Color.parseColor("#3473E0"))
        startView.setTextColor(if (selectStart) Color.WHITE else Color.parseColor("#333333"))
        endView.setTextColor(if (selectStart) Color.parseColor("#333333") else Color.WHITE)
    }
}
