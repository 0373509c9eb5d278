/*
 * Wraps a single nullable user id string.
 */
package com.unicom.yuhetian.ui.others.entity

class UserIdEntity(val userId:String?)
