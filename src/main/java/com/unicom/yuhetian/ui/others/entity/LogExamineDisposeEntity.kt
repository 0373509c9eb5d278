/*
 * Holds a required log id, image list and remark, plus nullable coordinates, dispose location and
 * its name.
 */
package com.unicom.yuhetian.ui.others.entity

class LogExamineDisposeEntity(
    val logId: String,
    val imageList: List<String>,
    val remark: String,
    val coordinates: String?,
    val disposeLocation: String?,
    val disposeLocationName: String?,
)
