package com.unicom.yuhetian.ui.others.entity

/**
 * Wraps a single non-null photoMsg string in an immutable holder.
 */
class FaceEntity(val photoMsg: String)
