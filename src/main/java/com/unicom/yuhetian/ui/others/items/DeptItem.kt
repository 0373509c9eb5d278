/*
 * Serializable department record whose toString returns only name; flag starts false and
 * childCount starts as "0".
 */
package com.unicom.yuhetian.ui.others.items

import java.io.Serializable

class DeptItem(val id: Int, val pid: Int, val name: String, val detpId: String, val abbreviation:String) : Serializable {
    override fun toString(): String {
        return name
    }
    var flag = false
    var childCount = "0"
}
