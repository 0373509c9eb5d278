/*
 * Holds a date, department id, page number and page size together.
 */
package com.unicom.yuhetian.ui.others.entity

class ScheduleEntity(val date: String?,
                     val deptId: String?,
                     val page: Int,//页码
                     val pageSize:Int)//每页数量
