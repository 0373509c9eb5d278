package com.unicom.yuhetian.ui.login.model

import android.content.Context

import com.obnotra.arcfacelib.faceserver.FaceServer

fun UserViewModel.getLocalFaceCount(mCtx: Context): Int {
    // Reads the count from FaceServer on every call; nothing is cached here.
    val faceNumber = FaceServer.getInstance().getFaceNumber(mCtx)
    return faceNumber
}
