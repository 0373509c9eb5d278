package com.unicom.yuhetian.ui.others.frags.tfrag

/**
 * Each call returns a new, empty ArrayList of user names.
 */
internal object UserNamesFactory : () -> ArrayList<String> {
    override fun invoke() = arrayListOf<String>()
}
