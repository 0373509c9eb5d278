/*
 * Immutable holder of a user id, raw and now equipment numbers and a remark, all nullable.
 */
package com.unicom.yuhetian.ui.others.entity

class EqReplaceEntity(val userId: String?,
                      val rawEquipNo: String?,
                      val nowEquipNo: String?,
                      val remark: String?)
