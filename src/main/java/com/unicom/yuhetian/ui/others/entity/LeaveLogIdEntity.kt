/*
 * Wraps a single non-null logId in an immutable holder.
 */
package com.unicom.yuhetian.ui.others.entity

class LeaveLogIdEntity(val logId: String)
