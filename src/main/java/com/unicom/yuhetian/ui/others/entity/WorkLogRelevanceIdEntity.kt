/*
 * Holds a nullable shift id, date and user id together.
 */
package com.unicom.yuhetian.ui.others.entity

class WorkLogRelevanceIdEntity(val shiftId:String?,val date:String?,val userId:String?)
