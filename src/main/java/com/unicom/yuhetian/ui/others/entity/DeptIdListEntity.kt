/*
 * Holds a list of department ids with an integer start number.
 */
package com.unicom.yuhetian.ui.others.entity

class DeptIdListEntity(val deptIdList: List<String>, val startNum:Int) {
}
