/*
 * Wraps a non-null mutable list of SynUserEntity items in one object.
 */
package com.unicom.yuhetian.ui.others.entity

class SynUserListEntity(val synUserList:MutableList<SynUserEntity>)
