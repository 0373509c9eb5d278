/*
 * Holds one title; being a plain class, instances compare by reference.
 */
package com.unicom.yuhetian.ui.others.model

class Header(
    val title: String
)
