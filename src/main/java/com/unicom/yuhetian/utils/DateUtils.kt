/*
 * Converts dates between display strings, parsed Date values, epoch-millisecond timestamps and
 * Android picker dialogs, all through a single stateless object. Most string helpers pick a
 * SimpleDateFormat pattern, either fixed or chosen from the input's length, then parse or format
 * with it; a new formatter is built on every call, so no formatter state is shared between calls.
 * The timestamp helpers feed into getFormatDate(Long?, String?), which formats in the device's
 * default zone, while the getCurrentTimeStr overloads pin the zone to GMT+8. The two dialog
 * helpers only configure and show a picker; the chosen value reaches the caller through the
 * listener it passes in.
 */
package com.unicom.yuhetian.utils

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.TimePickerView
import com.unicom.yuhetian.ext.no
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtils {
     /**
      * When the input is non-empty, it is split on "-" and the first two pieces are joined with a
      * newline, so "a-b" becomes "a\nb" and any third piece is dropped; input without "-" is
      * returned unchanged.
      */
     fun changeXmzyDateShow(date: String?) = TextUtils.isEmpty(date).no<String?> {
         var str = date
         date?.let {
             if (it.contains("-")) {
                 val dates = it.split("-")
                 str = "${dates[0]}\n${dates[1]}"
             }
        }
        str
     }.otherwise { date }

    /**
     * 显示日期选择器
     * @param view 父视图
     * @param context 上下文
     * @param isTime true:只显示时分, false:显示年月日时分
     * @param listener 监听器
     */
    fun showDateAndTimePickDialog(
            view: View?,
            context: Context?,
            isTime: Boolean,
            listener: TimePickerView.OnTimeSelectListener
    ) {
        // Flags follow the picker's year, month, day, hour, minute, second order: time mode shows
        // only hour and minute, the full mode adds year, month and day, and seconds are never
        // shown.
        val select = isTime.yes {
            booleanArrayOf(false, false, false, true, true, false)
        }.otherwise {
            booleanArrayOf(true, true, true, true, true, false)
        }

        //起始时间
        val startDate = Calendar.getInstance()
        // Calendar.set takes a zero-based month, so 0 here is the first month and 11 on the end
        // bound is the twelfth; the picker cannot move outside this fixed range.
        startDate.set(2019, 0, 23)
        //确定结束时间
        val endDate = Calendar.getInstance()
        endDate.set(2049, 11, 28)

        //特别指定日期
        val selectedDate = Calendar.getInstance()

        //时间选择器 ，自定义布局
        val pvTime = TimePickerView.Builder(context, listener)
            //年月日时分秒 的显示与否
            .setType(select)
            .isCenterLabel(true)
            .setDividerColor(-0xbbbbbc)
            .setContentSize(16)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setDecorView(null)

            .build()
        // The built picker is shown with the passed view; selection is delivered only through the
        // listener, not returned.
        pvTime.show(view)
    }

    /**
     * 格式化指定日期时间
     */
    fun getTimes(date: Date): String {
        // Uses the device's default locale and zone because no zone is set on the formatter.
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
        return sdf.format(date)
    }

    /**
     * 按指定格式格式化日期时间
     */
    fun getTimes(date: Date, patten: String): String {
        // The pattern is used as given; an invalid pattern makes the SimpleDateFormat constructor
        // throw IllegalArgumentException, which is not caught here.
        val sdf = SimpleDateFormat(patten)
        return sdf.format(date)
    }

    /**
     * 显示日期选择器
     * @param listener 监听器
     * @param curDate 当前显示的时间：格式要求为 2018-02-07
     * @param isDay 是否选择日期，true :选择年月日， false:只选择选择年月
     */
    fun showDatePickDialog(
        context: Context, listener: DatePickerDialog.OnDateSetListener?, curDate: String?,
        isDay: Boolean = true, start: Long = 0, end: Long = 0
    ) {
        // Zero values survive only if curDate splits into neither two nor three pieces, in which
        // case the dialog is opened with year 0, month 0, day 0.
        var year = 0
        var month = 0
        var dayOfMonth = 0
        val c = Calendar.getInstance()
        try {
            (TextUtils.isEmpty(curDate)).yes {
                year = c[Calendar.YEAR] //获取当前年份
                month = c[Calendar.MONTH] //获取当前月份
                dayOfMonth = c.get(Calendar.DAY_OF_MONTH)
            }.otherwise {
                // Expects "yyyy-MM-dd" or "yyyy-MM"; for the two-piece form the day defaults to 1.
                if (curDate != null) {
                    val dates = curDate.split("-")
                    if (dates.size == 3) {
                        year = Integer.parseInt(dates[0])
                        // DatePickerDialog months are zero-based, so a written month of 02 becomes
                        // 1.
                        month = Integer.parseInt(dates[1]) - 1
                        dayOfMonth = Integer.parseInt(dates[2])
                    } else if (dates.size == 2) {
                        year = Integer.parseInt(dates[0])
                        month = Integer.parseInt(dates[1]) - 1
                        dayOfMonth = 1
                    }
                }
            }
        } catch (e: Exception) {
            // A non-numeric piece makes Integer.parseInt throw; the catch falls back to today's
            // date, so bad input never stops the dialog from opening.
            e.printStackTrace()
            year = c[Calendar.YEAR] //获取当前年份
            month = c[Calendar.MONTH] //获取当前月份
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH)
        }

        val dialog = DatePickerDialog(
            context, DatePickerDialog.THEME_HOLO_LIGHT,
            listener, year, month, dayOfMonth
        )
        // The range is applied only when both bounds are non-zero, so the default of 0 for either
        // one leaves the picker unbounded.
        if (start != 0.toLong() && end != 0.toLong()) {
            dialog.datePicker.minDate = start
            dialog.datePicker.maxDate = end
        }
        // The cast chain assumes the first two levels of the DatePicker's view tree are
        // ViewGroups; the child at index 2 at that level is hidden when isDay is false.
        if (!isDay) {
            ((dialog.datePicker.getChildAt(0) as ViewGroup)
                .getChildAt(0) as ViewGroup)
                .getChildAt(2).visibility = View.GONE
        }
        dialog.show()
    }

    /**
     * 将字符串转为日期
     */
    fun changeStringToDate(time: String?): Date? {
        // A null or unparseable string makes parse throw instead of returning null; the same holds
        // for the two variants below.
        val sdf = SimpleDateFormat("yyyyMMdd")
        return sdf.parse(time)
    }

    /**
     * 将字符串转为日期
     */
    fun changeStringToDate3(time: String?): Date? {
        val sdf = SimpleDateFormat("yyyy-MM")
        return sdf.parse(time)
    }

    /**
     * 将字符串转为日期
     */
    @Throws(ParseException::class)
    fun changeStringToDate2(time: String?): Date? {
        // The @Throws annotation makes the checked ParseException visible to Java callers.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.parse(time)
    }

    /**
     * 日期格式转换
     */
    fun changeDateStyle(year: Int, monthOfYear: Int, dayOfMonth: Int): String {
        val builder = StringBuilder()
        // monthOfYear is treated as zero-based and gets one added; both month and day are padded
        // to two digits, e.g. (year, 4, 7) gives "year-05-07".
        builder.append(year).append("-")//格式为 yyyy-MM-dd
        (monthOfYear + 1 >= 10).yes { builder.append(monthOfYear + 1) }
            .otherwise { builder.append("0").append(monthOfYear + 1) }
        (dayOfMonth != 0).yes {
            builder.append("-")
            (dayOfMonth >= 10).yes { builder.append(dayOfMonth) }
                .otherwise { builder.append("0").append(dayOfMonth) }
        }.otherwise { builder.append("") }
        return builder.toString()
    }

    /**
     * 日期格式转换
     */
    fun changeDateStyle2(year: Int, monthOfYear: Int, dayOfMonth: Int): String {
        val builder = java.lang.StringBuilder()
        // Unlike changeDateStyle, monthOfYear is written exactly as given with no added one and no
        // separators, so (year, 5, 0) gives "year05".
        builder.append(year)//格式为 yyyyMMdd
        (monthOfYear >= 10).yes { builder.append(monthOfYear) }
            .otherwise { builder.append("0").append(monthOfYear) }
        (dayOfMonth != 0).yes {
            (dayOfMonth >= 10).yes { builder.append(dayOfMonth) }
                .otherwise { builder.append("0").append(dayOfMonth) }
        }.otherwise { builder.append("") }
        return builder.toString()
    }

    /**
     * 获取当前时间戳
     */
    fun getCurrentTimeStamp(): Long {
        return System.currentTimeMillis()
    }

    /**
     * 获取当前日期
     * 格式”yyyyMMdd“
     */
    fun getCurrentDateStr2(): String {
        // Each getCurrent*Str helper formats the current timestamp in the default zone through
        // getFormatDate; they differ only in pattern.
        return getFormatDate(getCurrentTimeStamp(), "yyyyMMdd")
    }

    /**
     * 获取当前日期
     */
    fun getCurrentDateStr(): String {
        return getFormatDate(getCurrentTimeStamp(), "yyyy-MM-dd")
    }

    /**
     * 获取当前天
     */
    fun getCurrentDayStr(): String {
        return getFormatDate(getCurrentTimeStamp(), "dd")
    }

    /**
     * 获取当前月
     */
    fun getCurrentMonthStr(): String {
        return getFormatDate(getCurrentTimeStamp(), "yyyyMM")
    }

    /**
     * 获取指定日期的月份
     */
    fun getCurrentMonthStr(date: Date): String? {
        // These Date overloads format in the default zone, unlike getCurrentTimeStr(date), which
        // uses GMT+8.
        val sdf = SimpleDateFormat("yyyyMM")
        return sdf.format(date)
    }
    /**
     * 获取指定日期的月份
     */
    fun getCurrentMonthStr2(date: Date): String? {
        val sdf = SimpleDateFormat("yyyy-MM")
        return sdf.format(date)
    }
    /**
     * 获取当前月
     */
    fun getCurrentMonthStr2(): String {
        return getFormatDate(getCurrentTimeStamp(), "yyyy-MM")
    }
    /**
     * 获取指定日期
     */
    fun getCurrentDayStr(date: Date): String? {
        val sdf = SimpleDateFormat("yyyyMMdd")
        return sdf.format(date)
    }

    /**
     * 获取当前月
     */
    fun getCurrentMonthStrOnly(): String {
        return getFormatDate(getCurrentTimeStamp(), "MM")
    }

    /**
     * 获取指定时间戳所对应的时间
     * 先将时间戳转换为Date，然后通过SimpleDateFormat进行格式化显示
     */
    fun getFormatDate(timeStamp: Long?, pattern: String?): String {
        var pattern: String? = pattern
        // A null or empty pattern falls back to "yyyy/MM/dd HH:mm:ss".
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy/MM/dd HH:mm:ss"
        }
        val formatter = SimpleDateFormat(pattern)
        formatter.timeZone = TimeZone.getDefault()
        // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so the
        // Long is formatted directly without building a Date.
        return formatter.format(timeStamp)
    }

    //将 yyyy-MM-dd HH:mm 或 yyyy-MM-dd HH:mm:ss 格式的日期按 pattern 重新格式化
    fun getFormatDate(stringDate: String?, pattern: String?): String? {
        if (TextUtils.isEmpty(stringDate)) {
            return ""
        }
        var pattern2: String

        // The source pattern is chosen from length alone: 16 characters means minutes, 19 means
        // seconds, and any other length is returned untouched.
        if (stringDate != null && stringDate.length == 16) {
            pattern2 = "yyyy-MM-dd HH:mm"
        } else if (stringDate != null && stringDate.length == 19) {
            pattern2 = "yyyy-MM-dd HH:mm:ss"
        } else {
            return stringDate
        }

        val sdf1 = SimpleDateFormat(pattern)
        try {
            // On parse failure the original string is returned, so callers always get something
            // displayable back.
            return sdf1.format(SimpleDateFormat(pattern2).parse(stringDate))
        } catch (e: ParseException) {
            e.printStackTrace()
            return stringDate
        }

    }

    /**
     * Inserts separators by length: 4 characters read as HHmm ("1430" gives "14:30"), 6 as HHmmss
     * ("143005" gives "14:30:05"), 8 as yyyyMMdd with dashes; other lengths are returned as is and
     * empty input gives "".
     */
    fun getFormatDate(stringDate: String?): String? {
        if (TextUtils.isEmpty(stringDate)) {
            return ""
        }
        if (stringDate != null && stringDate.length == 4) {
            val stringBuilder = StringBuilder(stringDate)
            // Inserting from left to right shifts later indexes by one, which is why the second
            // insert goes at 5 (or 7), not 4 (or 6).
            stringBuilder.insert(2, ":")
            return stringBuilder.toString()
        }
        if (stringDate != null && stringDate.length == 6) {
            val stringBuilder = StringBuilder(stringDate)
            stringBuilder.insert(2, ":").insert(5, ":")
            return stringBuilder.toString()
        }
        if (stringDate != null && stringDate.length == 8) {
            val stringBuilder = StringBuilder(stringDate)
            stringBuilder.insert(4, "-").insert(7, "-")
            return stringBuilder.toString()
        }
        return stringDate
    }

    //将 20070625 格式改为 2007/06/25
    fun getFormatDateString(stringDate: String?): String? {
        if (TextUtils.isEmpty(stringDate)) {
            return ""
        }
        // A four-character input gets a slash after two characters, e.g. "0625" gives "06/25".
        if (stringDate != null && stringDate.length == 4) {
            val stringBuilder = StringBuilder(stringDate)
            stringBuilder.insert(2, "/")
            return stringBuilder.toString()
        }
        if (stringDate != null && stringDate.length == 8) {
            val stringBuilder = StringBuilder(stringDate)
            stringBuilder.insert(4, "/").insert(7, "/")
            return stringBuilder.toString()
        }
        return stringDate
    }

    //将 20070625 格式改为 2007-06-25
    fun getFormatDateString2(stringDate: String?): String? {
        if (TextUtils.isEmpty(stringDate)) {
            return ""
        }
        // The four-character branch uses "/" just like getFormatDateString; only the
        // eight-character branch uses "-".
        if (stringDate != null && stringDate.length == 4) {
            val stringBuilder = StringBuilder(stringDate)
            stringBuilder.insert(2, "/")
            return stringBuilder.toString()
        }
        if (stringDate != null && stringDate.length == 8) {
            val stringBuilder = StringBuilder(stringDate)
            stringBuilder.insert(4, "-").insert(7, "-")
            return stringBuilder.toString()
        }
        return stringDate
    }

    /**
     * 获取当前时间
     */
    fun getCurrentTimeStr(): String? {
        val sdf = SimpleDateFormat("HH:mm:ss")
        // The zone is fixed at GMT+8, so the result does not follow the device's zone setting.
        sdf.timeZone = TimeZone.getTimeZone("GMT+8:00")
        return sdf.format(getCurrentTimeStamp())
    }

    fun getCurrentTimeStr(date: Date): String? {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        sdf.timeZone = TimeZone.getTimeZone("GMT+8:00")
        return sdf.format(date)
    }

    /**
     * 获取指定时间之后若干天的时间戳  传入时间戳和天数值
     */
    fun getNextDayTimeStamp(time: Long, day: Int): Long {
        var timeStamp = 0L
        val ca = Calendar.getInstance()
        val date = Date(time)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        try {
            // Calendar.add moves whole days and carries across month and year ends; a negative day
            // moves backwards.
            ca.time = date
            ca.add(Calendar.DATE, day)
            // Formatting to "yyyy-MM-dd" and parsing back drops the time of day, so the result is
            // local midnight of the target day; any failure leaves the result at 0.
            timeStamp = getStringToTimeStamp(sdf.format(ca.time))//将 字符串 --》 时间戳
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return timeStamp
    }

    /**
     * 将 字符串 --》 时间戳
     */
    fun getStringToTimeStamp(stringDate: String?): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var timeStamp: Long = 0

        // Empty input and parse failure both return 0, so callers cannot tell them apart from the
        // epoch itself.
        if (TextUtils.isEmpty(stringDate)) {
            return timeStamp
        }
        try {
            val date = sdf.parse(stringDate)
            timeStamp = date.time
        } catch (e: ParseException) {
            return timeStamp
        }

        return timeStamp
    }

    /**
     * 将 字符串 --》 时间戳
     */
    fun getString2TimeStamp(stringDate: String?): Long {
        // Expects a 14-digit yyyyMMddHHmmss string; the same 0-on-empty-or-failure rule holds here
        // and in getString3TimeStamp.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        var timeStamp:Long = 0
        if (TextUtils.isEmpty(stringDate)) {
            return timeStamp
        }
        try {
            val date = sdf.parse(stringDate)
            timeStamp = date.time
        } catch (e:ParseException) {
            return timeStamp
        }
        return timeStamp
    }

    /**
     * 将 字符串 --》 时间戳
     */
    fun getString3TimeStamp(stringDate: String?): Long {
        val sdf = SimpleDateFormat("yyyyMMdd")
        var timeStamp:Long = 0
        if (TextUtils.isEmpty(stringDate)) {
            return timeStamp
        }
        try {
            val date = sdf.parse(stringDate)
            timeStamp = date.time
        } catch (e:ParseException) {
            return timeStamp
        }
        return timeStamp
    }

    @SuppressLint("SimpleDateFormat")
    fun getString2TimeStamp(stringDate: String?, pattern: String): Long {
        val sf: DateFormat = SimpleDateFormat(pattern)
        // Unlike the one-argument overload, a parse failure is not caught and propagates to the
        // caller.
        return sf.parse(stringDate).time
    }

    fun getString2FormatDate(stringDate: String?, pattern: String?): String? {
        // Parses yyyyMMddHHmmss, then reformats with pattern; an empty pattern falls back to
        // getFormatDate's default.
        val timeStamp = getString2TimeStamp(stringDate)
        return getFormatDate(timeStamp, pattern)
    }

    fun getDateByDateString(stringDate: String?, pattern: String): String? {
        stringDate?.let {
            // Strings longer than 6 characters take the yyyyMMddHHmmss timestamp path; shorter
            // ones only get colons inserted by getFormatDate(String?), e.g. "1430" gives "14:30";
            // null gives "".
            return if (it.length > 6) {
                val timeStamp = getString2TimeStamp(stringDate)
                getFormatDate(timeStamp, pattern)
            } else {
                getFormatDate(it)
            }
        } ?: return ""
    }

    fun getDateByDateString(startDate: String?, stringDate: String?, pattern: String): String? {
        // startDate wins whenever it is non-empty, and stringDate is looked at only when startDate
        // is empty.
        if (!TextUtils.isEmpty(startDate)) {
            startDate?.let {
                // For startDate the cut-off is 8: up to 8 characters goes to getFormatDateString,
                // which adds slashes, so an 8-digit yyyyMMdd comes back as yyyy/MM/dd.
                return if (it.length > 8) {
                    val timeStamp = getString2TimeStamp(startDate)
                    getFormatDate(timeStamp, pattern)
                } else {
                    getFormatDateString(it)
                }
            } ?: return ""
        } else {
            if (!TextUtils.isEmpty(stringDate)) {
                stringDate?.let {
                    return if (it.length > 8) {
                        val timeStamp = getString2TimeStamp(stringDate)
                        getFormatDate(timeStamp, pattern)
                    } else {
                        // The stringDate branch uses getFormatDate(String?) instead, so the same 8
                        // digits come back with dashes.
                        getFormatDate(it)
                    }
                } ?: return ""
            } else {
                return ""
            }
        }
    }


    /**
     * 获取当前时间变换
     */
    fun getTimeTransformation(): String {
        //获取当前小时数
        val c = Calendar.getInstance()
        // HOUR_OF_DAY runs from 0 to 23, and the ranges below cover each hour once, mapping it to
        // a period-of-day label.
        val hour = c.get(Calendar.HOUR_OF_DAY)
        var time = ""
        time = when {
            hour in 0..4 -> "凌晨"
            hour in 5..6 -> "清晨"
            hour in 7..8 -> "早上"
            hour in 9..11 -> "上午"
            hour in 12..13 -> "中午"
            hour in 14..16 -> "下午"
            hour in 17..18 -> "傍晚"
            hour in 19..20 -> "晚上"
            hour in 21..23 -> "深夜"
            else -> ""
        }
        return time
    }

    /**
     * 根据目标时间 与 当前时间之差 判断过去多久
     */
    fun dateTransformation(date: Long?): String? {
        if (date == null) return null
        val curTime = getCurrentTimeStamp()
        val targetTime = date
        val hour = 60 * 60//转化成秒
        val day = 24 * 60 * 60//转化成秒
        val month = 24 * 60 * 60 * 30//转化成秒
        // Despite its name, this value holds the difference in whole seconds; the thresholds above
        // are also in seconds, with a month counted as 30 days.
        var minute = (curTime / 1000 - targetTime!! / 1000).toLong()
        if (minute > 0) {
            // Example: a difference of 5400 s is not under 3600 but is under 86400, so it reaches
            // the hour branch and gives 5400 / 3600 = 1, i.e. "1小时前".
            if (minute < hour) {
                minute /= 60
                return "" + minute + "分钟前"
            } else if (minute < day) {
                minute = minute / 60 / 60
                return "" + minute + "小时前"
            } else if (minute < month) {
                minute = minute / 60 / 60 / 24
                return "" + minute + "日前"
            } else {
                // Differences of 30 days or more, like future or equal times in the else branch
                // below, are shown as an absolute yyyy/MM/dd date.
                return date?.let { getFormatDate(it, "yyyy/MM/dd") }
            }
        } else {
            return date?.let { getFormatDate(it, "yyyy/MM/dd") }
        }
    }

    //获取指定日期的上个月
    fun getSpecifiedMonthBefore(specifiedDay: String?): String? {
        var specifiedDay = specifiedDay
        val c = Calendar.getInstance()
        var date: Date? = null
        try {
            // Expects "yyyy-MM"; any day part is never read, because the result is formatted back
            // to "yyyy-MM".
            date = SimpleDateFormat("yyyy-MM").parse(specifiedDay)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        c.time = date
        val month = c.get(Calendar.MONTH)
        // Calendar is lenient by default, so month 0 minus one rolls back to the last month of the
        // previous year; the same carry applies to the +1 in getSpecifiedMonthAfter.
        c.set(Calendar.MONTH, month - 1)

        specifiedDay = SimpleDateFormat("yyyy-MM").format(c.time)

        return specifiedDay
    }

    /**
     * 获取指定日期的下个月
     */
    fun getSpecifiedMonthAfter(specifiedDay: String?): String? {
        var specifiedDay = specifiedDay
        val c = Calendar.getInstance()
        var date: Date? = null
        try {
            date = SimpleDateFormat("yyyy-MM").parse(specifiedDay)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        c.time = date
        val month = c.get(Calendar.MONTH)
        c.set(Calendar.MONTH, month + 1)

        specifiedDay = SimpleDateFormat("yyyy-MM").format(c.time)

        return specifiedDay
    }

    /**
     * 获取指定日期的上一天
     */
    fun getSpecifiedDayBefore(specifiedDay: String?): String? {
        var specifiedDay = specifiedDay
        val c = Calendar.getInstance()
        var date: Date? = null
        try {
            date = SimpleDateFormat("yyyy-MM-dd").parse(specifiedDay)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        c.time = date
        val day = c.get(Calendar.DATE)
        // Leniency makes day 1 minus one roll over to the last day of the previous month, across
        // year ends too.
        c.set(Calendar.DATE, day - 1)

        specifiedDay = SimpleDateFormat("yyyy-MM-dd").format(c.time)

        return specifiedDay
    }

    /**
     * 获取指定日期的上一天
     */
    fun getSpecifiedDayBefore2(specifiedDay: String?): Date? {
        var specifiedDay = specifiedDay
        val c = Calendar.getInstance()
        var date: Date? = null
        try {
            date = SimpleDateFormat("yyyy-MM-dd").parse(specifiedDay)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        c.time = date
        val day = c.get(Calendar.DATE)
        c.set(Calendar.DATE, day - 1)

        // Returns the Date itself, at local midnight, instead of a formatted string.
        return c.time
    }

    /**
     * 获取指定日期的下一天
     */
    fun getSpecifiedDayAfter(specifiedDay: String?): String? {
        var specifiedDay = specifiedDay
        val c = Calendar.getInstance()

        var date: Date? = null
        try {
            date = SimpleDateFormat("yyyy-MM-dd").parse(specifiedDay)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        c.time = date
        val day = c.get(Calendar.DATE)
        // Day + 1 past the end of a month rolls into the first day of the next month.
        c.set(Calendar.DATE, day + 1)

        specifiedDay = SimpleDateFormat("yyyy-MM-dd").format(c.time)

        return specifiedDay
    }

    /**
     * 计算两个时间的时间差值
     *
     * @param type 0:计算相差天数 1：计算相差小时 2:计算相差分钟
     */
    fun getValuesBetweenTwoTime(startTime: String?, endTime: String?, type: Int): Long {
        // A null or blank endpoint returns 0 before any parsing; trim here removes every character
        // up to and including the space.
        if (endTime == null || endTime.trim { it <= ' ' } == "") {
            return 0
        }
        if (startTime == null || startTime.trim { it <= ' ' } == "") {
            return 0
        }
        var between: Long = 0
        var sdf: SimpleDateFormat
        // Both strings must be 14 characters to be read as full yyyyMMddHHmmss; otherwise both are
        // parsed as HHmmss on the same base day.
        if (endTime.length == 14 && startTime.length == 14) {
            sdf = SimpleDateFormat("yyyyMMddHHmmss")//接受的字符串的格式，不是显示的格式
        } else {
            sdf = SimpleDateFormat("HHmmss")
        }

        try {
            val dateEnd = sdf.parse(endTime)//日期是按此对象格式来解析字符串的
            val s = dateEnd.time


            val dateStart = sdf.parse(startTime)
            // Positive when endTime is later; a parse failure is caught and leaves the result at
            // 0.
            val d = s - dateStart.time

            // Any type other than 0, 1 or 2 keeps the divisor at 1000, so the result is in
            // seconds.
            var value: Long = 1000//毫秒
            if (type == 0) {
                value = value.times(60).times(60).times(24)
            } else if (type == 1) {
                value = value.times(60).times(60)
            } else if (type == 2) {
                value = value * 60
            }
            // Integer division truncates; e.g. HHmmss "083000" to "103000" is 7,200,000 ms, and
            // type 1 gives 7,200,000 / 3,600,000 = 2 hours.
            between = d / value

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return between
    }

    /**
     * 根据 当前 日期加上多少分钟 得到目标时间
     */
    fun changeDateAfterTime(mEndTime: String?): String{
        if (mEndTime != null) {
            // mEndTime is a count of minutes; a non-numeric value makes Integer.parseInt throw,
            // which is not caught. Example: "90" adds 90 × 60 × 1000 = 5,400,000 ms to the current
            // time.
            val endTime = System.currentTimeMillis() + Integer.parseInt(mEndTime).toLong() * 60 * 1000
            val date = Date(endTime)
            // Only day-of-month, hour and minute survive, so the month and year of the target time
            // are not part of the result.
            val format = SimpleDateFormat("ddHHmm")
            return format.format(date)
        }
        return ""
    }

    /**
     * 计算指定月份的天数
     */
    fun getMonthOfDay(year: Int,month:Int): Int {
        var moth = 0;
        //计算这个月份的天数
        val yearScope = if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) 29 else 28
        // Here month is one-based (1 to 12), unlike Calendar's zero-based months; any value
        // outside that range leaves the result at 0.
        when (month) {
            1, 3, 5, 7, 8, 10, 12 -> moth = 31; //大月
            2 -> moth = yearScope;//平润
            4, 6, 9, 11 -> moth = 30;//小月
        }
        return moth;
    }

}
