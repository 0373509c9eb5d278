/*
 * User entry with mutable letters and an isCheck flag defaulting to false; toString prints all
 * four fields.
 */
package com.unicom.yuhetian.ui.others.model

class PbUserModel(val userName: String, val userId: String, var letters: String, var isCheck: Boolean = false) {
    override fun toString(): String {
        return "PbUserModel(userName='$userName', userId='$userId', letters='$letters', isCheck=$isCheck)"
    }
}
