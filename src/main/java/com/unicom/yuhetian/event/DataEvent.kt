/*
 * Carries a type tag and string list; toString leaves out the optional map.
 */
package com.unicom.yuhetian.event

class DataEvent(val type: String, val dataList: List<String>, val map: ArrayList<Int>? = null){
    override fun toString(): String {
        return "DataEvent(type='$type', dataList=$dataList)"
    }
}
