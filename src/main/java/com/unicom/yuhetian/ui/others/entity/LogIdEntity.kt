/*
 * Wraps a single nullable logId in an immutable holder.
 */
package com.unicom.yuhetian.ui.others.entity

class LogIdEntity(val logId: String?)
