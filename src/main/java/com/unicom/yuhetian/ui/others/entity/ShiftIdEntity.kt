/*
 * Holds a shift id; paging defaults to page 1 with Int.MAX_VALUE per page.
 */
package com.unicom.yuhetian.ui.others.entity

class ShiftIdEntity(val shiftId: String,val page: Int=1, val pageSize:Int=Int.MAX_VALUE)
