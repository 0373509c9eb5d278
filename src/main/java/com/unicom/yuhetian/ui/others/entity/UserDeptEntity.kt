/*
 * Holds paging, client id and departments; keyWord and state default to null.
 */
package com.unicom.yuhetian.ui.others.entity

class UserDeptEntity(val page:Int, val pageSize:Int, val clientId:String, val deptList: MutableList<DeptEntity>?,
                     val keyWord:String?=null,val state:MutableList<String>?=null)
