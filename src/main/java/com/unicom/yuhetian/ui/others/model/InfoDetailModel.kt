/*
 * Pairs a title with a name; plain class, so equality is by reference.
 */
package com.unicom.yuhetian.ui.others.model

class InfoDetailModel(
    val title: String,
    val name: String,
)
