/*
 * Wraps a non-null mutable list of strings named userList.
 */
package com.unicom.yuhetian.ui.others.entity

class UserListEntity(val userList:MutableList<String>)
