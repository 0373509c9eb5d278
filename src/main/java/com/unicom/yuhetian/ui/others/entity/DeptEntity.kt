/*
 * Wraps a single nullable department id as its only field.
 */
package com.unicom.yuhetian.ui.others.entity

class DeptEntity(val deptId: String?) {
}
