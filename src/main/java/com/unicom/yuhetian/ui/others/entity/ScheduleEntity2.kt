/*
 * Holds a nullable date and department id, with no paging fields.
 */
package com.unicom.yuhetian.ui.others.entity

class ScheduleEntity2(val date: String?,
                     val deptId: String?)
