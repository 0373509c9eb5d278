/*
 * Orders UserListVoBean items by letters for grouped lists. Equal letters tie, "#" goes after
 * everything else, and the rest use case-sensitive string comparison.
 */
package com.unicom.yuhetian.utils.side

import com.unicom.yuhetian.ui.others.body.UserListBody

/**
 * 按首字母排序人员, "#" 排在最后
 */
class PinyinComparator3 : Comparator<UserListBody.DataBean.UserListVoBean> {
    override fun compare(
        o1: UserListBody.DataBean.UserListVoBean,
        o2: UserListBody.DataBean.UserListVoBean
    ): Int = when {
        o1.letters == o2.letters -> 0
        o1.letters == "#" -> 1
        o2.letters == "#" -> -1
        else -> o1.letters.compareTo(o2.letters)
    }
}
