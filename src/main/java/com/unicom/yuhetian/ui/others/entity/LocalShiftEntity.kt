package com.unicom.yuhetian.ui.others.entity

/**
 * Pairs a nullable date with a nullable user id.
 */
class LocalShiftEntity(val date: String?, val userId: String?)
