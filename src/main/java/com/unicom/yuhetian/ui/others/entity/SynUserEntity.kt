/*
 * Holds a non-null user id plus nullable synState and msg strings.
 */
package com.unicom.yuhetian.ui.others.entity

class SynUserEntity(val userId:String,val synState:String?,val msg:String?)
