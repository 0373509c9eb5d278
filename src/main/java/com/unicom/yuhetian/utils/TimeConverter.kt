/*
 * Turns a numeric time string into a relative phrase by parsing it to a Long and passing that to
 * Android's DateUtils.
 */
package com.unicom.yuhetian.utils

import android.text.format.DateUtils

object TimeConverter {
    /**
     * 以刚刚，5分钟前，昨天等格式显示当前时间与传入时间的时长差
     *
     * @param time 传入时间
     * @return 时长差
     */
    fun tramsTimeAgo(time: String): String {
        return DateUtils.getRelativeTimeSpanString(transTimeStamp(time)).toString()
    }

    /**
     * 时间转时间戳
     */
    private fun transTimeStamp(time: String): Long {
        // DateUtils reads this value as milliseconds since the epoch, and a non-numeric string
        // such as "abc" throws NumberFormatException.
        return time.toLong()
    }
}
