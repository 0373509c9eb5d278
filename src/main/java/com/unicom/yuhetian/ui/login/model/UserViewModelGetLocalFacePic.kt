package com.unicom.yuhetian.ui.login.model

import android.content.Context

import com.obnotra.arcfacelib.faceserver.FaceServer
import com.obnotra.arcfacelib.model.FaceRegisterInfo

fun UserViewModel.getLocalFacePic(context: Context, userId: String, userName: String?): MutableList<FaceRegisterInfo> {
    // userName may be null; the list comes straight from FaceServer.
    return FaceServer.getInstance().getLocalFaceByUserId(context, userId, userName)
}
