/*
 * Holds a nullable department id and a month that defaults to null.
 */
package com.unicom.yuhetian.ui.others.entity

class DeptIdEntity(val deptId: String?, val month: String? = null, ) {
}
