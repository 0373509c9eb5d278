package com.unicom.yuhetian.ui.login.model

import android.content.Context

import com.obnotra.arcfacelib.faceserver.FaceServer

import kotlinx.coroutines.delay

suspend fun UserViewModel.clearLocalFaceData(mCtx: Context): Boolean {
    FaceServer.getInstance().clearAllFaces(mCtx)
    // Success means the face count read after a fixed 3000 ms wait is zero.
    delay(3000)
    val faceNumber = FaceServer.getInstance().getFaceNumber(mCtx)
    return faceNumber == 0
}
