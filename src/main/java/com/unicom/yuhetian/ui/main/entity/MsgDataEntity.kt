/*
 * A read-only holder whose type list, id and state fields all accept null.
 */
package com.unicom.yuhetian.ui.main.entity

class MsgDataEntity(
    val msgTypeList:List<String>?,
    val msgId:String?,
    val state:String?,
    val disposeState:String?,
)
