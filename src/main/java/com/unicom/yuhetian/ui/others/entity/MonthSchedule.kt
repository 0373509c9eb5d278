/*
 * Holds nullable month, shift id and department id values.
 */
package com.unicom.yuhetian.ui.others.entity

class MonthSchedule(val month: String?, val shiftId: String?, val deptId: String?)
