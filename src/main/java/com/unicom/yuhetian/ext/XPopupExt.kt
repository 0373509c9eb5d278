/*
 * Wraps XPopup dialogs and lists as suspend functions that return the user's choice. Each function
 * builds a popup, shows it, and suspends in suspendCancellableCoroutine until a listener resumes
 * the continuation with a Boolean or the picked text. If the calling coroutine is cancelled first,
 * invokeOnCancellation dismisses the popup so it does not outlive the caller.
 */
package com.unicom.yuhetian.ext

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.unicom.yuhetian.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Resumes true on confirm and false on the cancel button; cancelling the coroutine also ends
 * the wait.
 */
suspend fun showConfirmTextPopup(
    context: Context,
    title: String,
    message: String,
    btn: String
) = suspendCancellableCoroutine<Boolean> { continuation ->
    val popupView = XPopup.Builder(context)
        .asConfirm(title, message, null, btn, OnConfirmListener {
            continuation.resume(true)
        }, OnCancelListener {
            continuation.resume(false)
        }, false)
        .show()
    // Dismisses the shown dialog when the waiting coroutine is cancelled, so the dialog does not
    // stay on screen with no caller waiting for the answer.
    continuation.invokeOnCancellation { popupView.dismiss() }
}

/**
 * Works like showConfirmTextPopup, but passes the localized cancel string as the cancel label
 * where that function passes null.
 */
suspend fun showConfirmPopup(
    context: Context,
    title: String,
    message: String,
    btn: String
) = suspendCancellableCoroutine<Boolean> { continuation ->
    val popupView = XPopup.Builder(context)
        .asConfirm(title, message, context.getString(R.string.cancel), btn, OnConfirmListener {
            continuation.resume(true)
        }, OnCancelListener {
            continuation.resume(false)
        }, false)
        .show()
    continuation.invokeOnCancellation { popupView.dismiss() }
}

/**
 * Attaches the list to the given view with an x offset of 10, and resumes with the text of the
 * tapped item.
 */
suspend fun showSelectPopup(
    context: Context,
    //点击的view
    view: View,
    list: Array<String>
) = suspendCancellableCoroutine<String> { continuation ->
    val popupView = XPopup.Builder(context)
        .atView(view)
        .offsetX(10)
        .asAttachList(list, null) { _, text -> continuation.resume(text) }
        .show()
    continuation.invokeOnCancellation { popupView.dismiss() }
}

/**
 * Shows a centered list titled with tips, which may be null, and resumes with the tapped text.
 */
suspend fun showSelectFacePopup(
    tips: String?,
    context: Context,
    list: Array<String>
) = suspendCancellableCoroutine<String> { continuation ->
    val popupView = XPopup.Builder(context)
        .asCenterList(tips, list) { _, text -> continuation.resume(text) }
        .show()
    continuation.invokeOnCancellation { popupView.dismiss() }
}

/**
 * Shows a bottom-sheet list with no title, and resumes with the tapped text.
 */
suspend fun showSelectAreaPopup(
    context: Context,
    list: Array<String>
) = suspendCancellableCoroutine<String> { continuation ->
    val popupView = XPopup.Builder(context)
        .asBottomList(null, list) { _, text -> continuation.resume(text) }
        .show()
    continuation.invokeOnCancellation { popupView.dismiss() }
}
