package com.unicom.yuhetian.ui.others.frags.tfrag

/**
 * Each call returns a new, empty ArrayList of user ids.
 */
internal object UserIdsFactory : () -> ArrayList<String> {
    override fun invoke() = arrayListOf<String>()
}
