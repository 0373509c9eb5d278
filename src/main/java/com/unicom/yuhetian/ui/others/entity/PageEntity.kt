/*
 * Paging holder whose defaults mean that omitting both arguments gives page 1 and a pageSize of
 * Int.MAX_VALUE.
 */
package com.unicom.yuhetian.ui.others.entity

class PageEntity(val page: Int = 1, val pageSize: Int = Int.MAX_VALUE)
