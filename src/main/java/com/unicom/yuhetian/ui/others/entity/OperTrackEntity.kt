/*
 * Holds nullable user id, shift id and date values.
 */
package com.unicom.yuhetian.ui.others.entity

class OperTrackEntity(val userId: String?, val shiftId: String?, val date: String?)
