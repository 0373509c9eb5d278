/*
 * Pairs a nullable department id with a nullable date; toString prints both.
 */
package com.unicom.yuhetian.event

class UserListEvent (val deptId : String?,val date : String?){
    override fun toString(): String {
        return "UserListEvent(deptId=$deptId, date=$date)"
    }
}
