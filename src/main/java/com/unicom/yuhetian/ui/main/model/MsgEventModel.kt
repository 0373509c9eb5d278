/*
 * Holds one message event as an immutable, serializable value.
 */
package com.unicom.yuhetian.ui.main.model

import java.io.Serializable

/**
 * Generated equals and hashCode still compare all ten fields, even those toString omits.
 */
data class MsgEventModel(
    val id: Int,
    val typeId: String,
    val title: String,
    val content: String,
    val state: Boolean,
    val picId: Int,
    val time: String,
    val name: String,
    val description: String,
    val userId: String
): Serializable {

    // Leaves out name, description and userId
    override fun toString(): String {
        // String fields print inside single quotes, while id, state and picId print bare.
        return "MsgEventModel(id=$id, typeId='$typeId', title='$title', content='$content', state=$state, picId=$picId, time='$time')"
    }
}
