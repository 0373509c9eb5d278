/*
 * Converts Chinese characters to lowercase, toneless pinyin with pinyin4j, one character at a
 * time. For characters with several readings, only the first reading is used.
 */
package com.unicom.yuhetian.utils.side

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * 汉字转拼音（小写、不带声调），非汉字原样保留
 */
object PinyinUtils {

    /**
     * WITH_V writes the ü vowel as the letter v.
     */
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    /**
     * 全拼，如 "张伟" -> "zhangwei"
     */
    fun getPingYin(inputString: String): String =
        inputString.map { spell(it) ?: it.toString() }.joinToString("")

    /**
     * 每个字的拼音首字母，如 "张伟" -> "zw"
     */
    fun getFirstSpell(chinese: String): String =
        chinese.map { spell(it)?.first() ?: it }.joinToString("")

    /**
     * Returns null for characters that pinyin4j has no reading for. Both public functions then
     * keep the original character, so digits and Latin letters pass through unchanged.
     */
    private fun spell(c: Char): String? = PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull()
}
