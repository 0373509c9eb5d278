/*
 * Plain department holder whose parentId defaults to "0" when not passed.
 */
package com.unicom.yuhetian.ui.others.items

class DeptItemDb(val detpId:String,val deptName:String,val parentId:String = "0")
