/*
 * Wraps a single nullable dispatch id as its only field.
 */
package com.unicom.yuhetian.ui.others.entity

class DispatchIdEntity(
    val dispatchId: String?
) {
}
