/*
 * Pairs a user id with that user's shift list; equals and hashCode use only userId, so sets and
 * maps treat same-id instances as duplicates.
 */
package com.unicom.yuhetian.ui.others.entity

/**
 * 人员
 */
class ScheduleDealUserEntity(
    //人员id
    val userId: String,
    //排班班次列表
    val salaryList: MutableList<ScheduleDealSalaryEntity>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, not a subclass.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ScheduleDealUserEntity?
        return userId == that!!.userId
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

    override fun toString(): String {
        return "ScheduleDealUserEntity(userId='$userId', salaryList=$salaryList)"
    }
}
