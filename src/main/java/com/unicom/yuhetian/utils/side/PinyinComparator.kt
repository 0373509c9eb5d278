/*
 * Orders users by their letters string. Equal letters tie, the "#" group goes after every other
 * group, and all other values use case-sensitive string order.
 */
package com.unicom.yuhetian.utils.side

import com.unicom.yuhetian.ui.others.body.SelectPbUserBody

/**
 * 按首字母排序可排班人员，"#" 排在最后
 */
class PinyinComparator : Comparator<SelectPbUserBody.DataBean.UserListBean> {

    override fun compare(o1: SelectPbUserBody.DataBean.UserListBean, o2: SelectPbUserBody.DataBean.UserListBean): Int = when {
        o1.letters == o2.letters -> 0
        o1.letters == "#" -> 1
        o2.letters == "#" -> -1
        else -> o1.letters.compareTo(o2.letters)
    }
}
