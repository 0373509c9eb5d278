/*
 * Wraps a single nullable msgId in an immutable holder.
 */
package com.unicom.yuhetian.ui.others.entity

class MsgIdEntity(val msgId: String?)
