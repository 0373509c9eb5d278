/*
 * Turns status codes, counts and response beans into Chinese display text, colors and drawables
 * for the UI. Each function looks its input up in a when expression, and the else branch supplies
 * a fallback for codes it does not know. Some lookups depend on others. The inspection color
 * lookup matches on the text returned by the inspection label lookup. The approval text, color and
 * drawable lookups share one N/P/F/S code set. No function keeps state between calls, so they can
 * be called in any order.
 */
package com.unicom.yuhetian.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ext.otherwise
import com.unicom.yuhetian.ext.yes
import com.unicom.yuhetian.ui.others.body.DcItemDetailBody
import com.unicom.yuhetian.ui.others.body.DispatchInfoBody
import com.unicom.yuhetian.ui.others.body.LsjbItemBody
import com.unicom.yuhetian.ui.others.body.UserShiftDetailBody

/**
 * A Kotlin object, so callers reach every function through one shared instance with no setup call.
 */
object TypeUtils {

    /**
     * 考勤信息转换
     */
    fun changeKqInfo(attNum: Int = 0, errNum: Int = 0): SpannableStringBuilder {
        // Builds the plain text first and colors it afterwards. Zero counts are left out, and the
        // comma is added only when errNum is nonzero, so a comma means both parts are present. If
        // both counts are zero, the result is an empty, unstyled string.
        val sb = StringBuilder()
        if (attNum != 0) {
            val attInfo = "出勤" + attNum + "天" + if (0 == errNum) {
                ""
            } else {
                ","
            }
            sb.append(attInfo)
        }
        if (errNum != 0) {
            val errInfo = "异常" + errNum + "天"
            sb.append(errInfo)
        }
        val result = sb.toString()
        val spannableStringBuilder = SpannableStringBuilder(result)

        // With attNum=20 and errNum=2 the text is 出勤20天,异常2天. The comma sits at index 5, so the
        // span covers index 6 to the end and only the anomaly part turns red.
        return if (result.contains(",")) {
            val index = result.indexOf(",")
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.RED),
                index + 1,
                result.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder
        } else {
            // Without a comma, text that contains only the anomaly part, such as 异常3天, is colored
            // over its whole length. Text with only the attendance part stays plain.
            if (result.contains("异常"))
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.RED),
                    0,
                    result.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            spannableStringBuilder
        }
    }

    /**
     * 翻译性别
     */
    fun changeUserSex(state: String?): String {
        // Null and empty input return the fallback before the when is reached, and any code other
        // than M or W gets the same fallback.
        if (TextUtils.isEmpty(state)) {
            return "无"
        }
        return when (state) {
            "M" -> "男"
            "W" -> "女"
            else -> {
                "无"
            }
        }
    }


    /**
     * 班次信息: 一个班次2个时间
     */
    fun changeUserShiftData(shiftListBean: UserShiftDetailBody.DataBean.ShiftListBean): String {
        // The result is the shift name, a tab, then the on and off times formatted by DateUtils.
        // The two times sit in parentheses, joined by a hyphen, with a tab before the closing
        // parenthesis.
        return "${shiftListBean.name}\t(${DateUtils.getFormatDate(shiftListBean.onTime)}-${
            DateUtils.getFormatDate(
                shiftListBean.offTime
            )
        }\t)"
    }

    fun changeUserShiftPositionData(shiftListBean: UserShiftDetailBody.DataBean.ShiftListBean):String{
        // Station names are collected in list order, and an empty station list yields an empty
        // string.
        val list = mutableListOf<String>()
        shiftListBean.stationList.forEach {
            list.add(it.name)
        }
        // List.toString gives [A, B], so removing the brackets and replacing commas gives A/ B,
        // keeping the space that followed each comma.
        return list.toString().replace("[", "").replace("]", "").replace(",", "/")
    }

    /**
     * 翻译排班状态
     */
    fun changePbState(state: String): String {
        return when (state) {
            "O" -> "上班"
            "F" -> "下班"
            else -> "其它"
        }
    }

    /**
     *  调度通知公告状态
     */
    fun changeDcType(state: String): String {
        return when (state) {
            "I" ->"即时任务"
            "T"->"临时任务"
            else -> "日常任务"
        }
    }


    /**
     *  新版-翻译排班状态
     */
    fun changeNewPbState(state: String): String {
        return when (state) {
            "U" -> "停用"
            "N" -> "正常"
            "D" -> "已删除"
            else -> "其它"
        }
    }

    /**
     * 调度模块:费用承担方
     */
    fun changeDispatchState(body: DispatchInfoBody.DataBean?): String {
        // A null body or a null costBearing becomes z, which no branch matches, so both get the
        // fallback label.
        return when (body?.costBearing ?: "z") {
            "I" -> "调入方"
            "O" -> "调出方"
            else -> "其它"
        }
    }

    /**
     * 调度模块:人员名称
     */
    fun changeDispatchInfo(body: DispatchInfoBody.DataBean?): String {
        val list = mutableListOf<String>()
        // run executes only for a non-null body, so a null body leaves the list empty and the
        // result is an empty string.
        body?.run {
            dispatchUser.forEach {
                list.add(it.name)
            }
        }
        // Names are separated by a comma and a space, for example [A, B] becomes A, B.
        return list.toString().replace("[", "").replace("]", "")
    }

    /**
     * 维修结果
     */
    fun changeWxResult(type: String): String {
        return when (type) {
            "R" -> "已修复"
            "S" -> "报废"
            else -> "其他"
        }
    }

    /**
     * 维修原因
     */
    fun changeWxReason(type: String): String {
        // O and any unknown code return the same label.
        return when (type) {
            "W" -> "无法充电"
            "B" -> "无法正常工作"
            "G" -> "外观损坏"
            "O" -> "其他"
            else -> "其他"
        }
    }

    /**
     * 一类作业单子类型
     */
    fun changeBanciReason(type: String): String {
        // Every returned label begins with a tab character, which callers receive as part of the
        // text.
        return when (type) {
            "O" -> "	上班"
            "F" -> "	下班"
            else -> "	其他"
        }
    }

    /**
     * 排班类型编号转名称: 1-临时加班，2-临时任务，3-奖励，5-其它，其余-开荒
     */
    fun changePbTypeToString(bean: String): String {
        // This overload takes a code string. The overload below takes a bean and matches its
        // scheduleType against labels, and Kotlin chooses between them by argument type. Codes not
        // listed, such as 4, map to 开荒.
        return when (bean) {
            "1" -> "临时加班"
            "2" -> "临时任务"
            "3" -> "奖励"
            "5" -> "其它"
            else -> "开荒"
        }
    }

    /**
     * 排班类型对应的数值提示语
     */
    fun changePbTypeToString(bean: LsjbItemBody.DataBean.DataListBean): String {
        // Picks the caption for a schedule item's value field from its type label. Labels not
        // listed get the plain hours caption.
        return when (bean.scheduleType) {
            "奖励" -> "奖励金额(元)"
            "处罚" -> "处罚金额(元)"
            "开荒" -> "每日工时(小时)"
            else -> "工时(小时)"
        }
    }
    /*
        提示语修改
     */
    fun changePbTypeToString2(bean: LsjbItemBody.DataBean.DataListBean): String {
        return when (bean.scheduleType) {
            "奖励" -> "奖励日期"
            "处罚" -> "处罚日期"
            else -> "排班日期"
        }
    }
    /*
        排班类型是否为3或6
     */
    fun changePbTypeToString3(bean: LsjbItemBody.DataBean.DataListBean): Boolean {
        // Returns true only when scheduleType is exactly 3 or 6.
        return when (bean.scheduleType) {
            "3","6" -> {
                true
            }
            else -> {
                false
            }
        }
    }


    /**
     * 巡检状态 (N:未执行，S:已完成，O:超时完成，P:部分完成，其余:其它)
     */
    fun changeDcTypeToString(type: String, state: String): String {
        // The labels returned here are matched as exact strings by changeDcTypeToStringColor, so
        // editing a label here requires the same edit there.
        return when (type) {
            "N" -> "未执行"
            "S" -> "已完成"
            "O" -> "超时完成"
            "P" -> "部分完成"
            else -> "其它"
        }
    }

    /**
     * 巡检状态颜色
     */
    fun changeDcTypeToStringColor(type: String, state: String): Int {
        // Colors are chosen by label rather than by code. A label outside the four listed, such as
        // 其它, gets Color.RED.
        return when (TypeUtils.changeDcTypeToString(type, state)) {
            "未执行" -> Color.parseColor("#DB001D")
            "已完成" -> Color.parseColor("#68B100")
            "超时完成" -> Color.parseColor("#68E2ED")
            "部分完成" -> Color.parseColor("#EE6208")
            else -> Color.RED
        }
    }


    /**
     * 任务区域
     */
    fun changeListToString(list: List<DcItemDetailBody.DataBean.RegionDetailListBean>?): String {
        val stringBuilder = StringBuilder()
        // Joins region names with a slash and no trailing separator, so A, B, C gives A/B/C. A
        // null or empty list gives an empty string.
        list?.forEachIndexed { index, bean ->
            when (index == list.size - 1) {
                true -> {
                    stringBuilder.append(bean.regionName)
                }
                else -> {
                    stringBuilder.append(bean.regionName).append("/")
                }
            }
        }
        return stringBuilder.toString()
    }

    // 转换考勤记录状态
    fun changeTypeToString(type: String?): String {
        // A null type matches no branch and gets the unknown label.
        return when (type) {
            "A" -> "旷工"
            "U" -> "缺卡"
            "L" -> "迟到"
            "E" -> "早退"
            "S" -> "正常"
            else -> "未知"
        }
    }


    /**
     *   aType 请假类型:1-年假,2-事假,3-病假,4-调休,5-产假,6-陪产假,7-婚假,8-丧假,9-产检假,其余-其它
     */
    fun changeNumToQjType(num: String): String {
        // Codes are compared as whole strings, so 01 or 10 fall to the fallback label.
        return when (num) {
            "1" -> "年假"
            "2" -> "事假"
            "3" -> "病假"
            "4" -> "调休"
            "5" -> "产假"
            "6" -> "陪产假"
            "7" -> "婚假"
            "8" -> "丧假"
            "9" -> "产检假"
            else -> "其它"
        }
    }

    /**
     *   转化审批状态信息 N-待审批,P-审批中,F-审批不通过,S-审批通过
     */
    fun changeNumToQjState(state: String?): String {
        // The null check is done first and returns its own label, so the when only ever receives
        // non-null codes. Unknown codes get 其它.
        return (state == null).yes {
            "状态未知"
        }.otherwise {
            when (state) {
                "N" -> "待审批"
                "P" -> "审批中 "
                "F" -> "审批不通过"
                "S" -> "审批通过"
                else -> "其它"
            }
        }
    }

    /**
     * 审批状态颜色 N-待审批,P-审批中,F-审批不通过,S-审批通过
     */
    fun changeNumToQjStateColor(state: String?): Int {
        // Null gives Color.RED. N, P and unknown codes share one color, while F and S each have
        // their own.
        return (state == null).yes {
            Color.RED
        }.otherwise {
            when (state) {
                "N" -> Color.parseColor("#FFFF6102")
                "P" -> Color.parseColor("#FFFF6102")
                "F" -> Color.parseColor("#ff0000")
                "S" -> Color.parseColor("#FF00BE79")
                else -> Color.parseColor("#FFFF6102")
            }
        }
    }

    /**
     *  审批状态背景图
     */
    fun changeNumToQjStateDrawable(state: String?): Drawable? {
        // Each call loads the drawable from the application context, and the result may be null.
        // Null and F share one background, while N, P and unknown codes share another.
        return (state == null).yes {
            ContextCompat.getDrawable(AppContext, R.drawable.shape_false_circular_bg)
        }.otherwise {
            when (state) {
                "N" -> ContextCompat.getDrawable(AppContext, R.drawable.shape_yellow_circular_fill)
                "P" -> ContextCompat.getDrawable(AppContext, R.drawable.shape_yellow_circular_fill)
                "F" -> ContextCompat.getDrawable(AppContext, R.drawable.shape_false_circular_bg)
                "S" -> ContextCompat.getDrawable(AppContext, R.drawable.shape_green_circular_fill)
                else -> ContextCompat.getDrawable(AppContext, R.drawable.shape_yellow_circular_fill)
            }
        }
    }

    /**
     * 消息类型转标题
     */
    fun changeTypeTitle(type: String): String {
        // Message codes are two-digit strings, so a code such as 1 without its leading zero gets
        // the fallback title.
        return when (type) {
            "01" -> "请假申请"
            "02" -> "督查任务"
            "03" -> "作业异常"
            "04" -> "电量报警"
            "05" -> "临时加班申请"
            "06" -> "代班申请"
            "07" -> "月加班工时"
            "08" -> "额度申请"
            "09" -> "设备维修申请"
            "10" -> "消息通知"
            else -> "其它"

        }
    }

}
