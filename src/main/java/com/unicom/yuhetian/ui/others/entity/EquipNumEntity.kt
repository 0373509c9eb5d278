/*
 * Wraps a single non-null equipment number in an immutable holder.
 */
package com.unicom.yuhetian.ui.others.entity

class EquipNumEntity(val equipNo: String)
