/*
 * Holds a log id, image strings and region id; recordState defaults to "S".
 */
package com.unicom.yuhetian.ui.others.entity

class UploadRecordFaceLogoEntity(val logId:String?,val imageList:MutableList<String>?,val regionId:String?,
                                 val recordState:String="S")
