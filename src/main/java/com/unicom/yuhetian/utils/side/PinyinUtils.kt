package com.unicom.yuhetian.utils.side

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * 汉字转拼音: 汉字取其第一个读音 (小写、无声调), 其他字符原样保留
 */
object PinyinUtils {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    private fun spell(c: Char): String? =
        PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull()

    /**
     * 全拼, 如 "王建国" -> "wangjianguo"
     */
    fun getPingYin(s: String): String {
        val sb = StringBuilder()
        s.forEach { sb.append(spell(it) ?: it.toString()) }
        return sb.toString()
    }

    /**
     * 首字母, 如 "王建国" -> "wjg"
     */
    fun getFirstSpell(s: String): String {
        val sb = StringBuilder()
        s.forEach { sb.append(spell(it)?.first() ?: it) }
        return sb.toString()
    }
}
