/*
 * Pairs a nullable user id with a nullable photo string.
 */
package com.unicom.yuhetian.ui.others.entity

class UploadFaceLogoEntity(val userId:String?,val photo:String?)
