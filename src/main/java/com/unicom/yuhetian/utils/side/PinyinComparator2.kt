/*
 * Same ordering for PbUserModel: equal letters tie, "#" sorts last, and other letters use plain
 * string order, so "a" < "b" < "#".
 */
package com.unicom.yuhetian.utils.side

import com.unicom.yuhetian.ui.others.model.PbUserModel

/**
 * 按首字母排序排班人员，"#" 排在最后
 */
class PinyinComparator2 : Comparator<PbUserModel> {

    override fun compare(o1: PbUserModel, o2: PbUserModel): Int = when {
        o1.letters == o2.letters -> 0
        o1.letters == "#" -> 1
        o2.letters == "#" -> -1
        else -> o1.letters.compareTo(o2.letters)
    }
}
