/*
 * Short Toasty toasts in info, success, warning and error styles, shown with the application
 * context and the style icon, each for either a string or a string resource id.
 */
package com.unicom.yuhetian.ext

import android.widget.Toast

import com.unicom.yuhetian.AppContext

import es.dmoral.toasty.Toasty

fun infoToast(success : String) = Toasty.info(AppContext, success, Toast.LENGTH_SHORT, true).show()

/**
 * Toasty looks this Int up as a string resource, so a number that is not a resource id fails when
 * shown.
 */
fun infoToast(success : Int) = Toasty.info(AppContext, success, Toast.LENGTH_SHORT, true).show()

fun successToast(success : String) = Toasty.success(AppContext, success, Toast.LENGTH_SHORT, true).show()

fun successToast(success : Int) = Toasty.success(AppContext, success, Toast.LENGTH_SHORT, true).show()

fun warningToast(warning : String) = Toasty.warning(AppContext, warning, Toast.LENGTH_SHORT, true).show()

fun warningToast(warning : Int) = Toasty.warning(AppContext, warning, Toast.LENGTH_SHORT, true).show()

fun errorToast(error : String) = Toasty.error(AppContext, error, Toast.LENGTH_SHORT, true).show()

fun errorToast(error : Int) = Toasty.error(AppContext, error, Toast.LENGTH_SHORT, true).show()

/** The same toasts called on their text: "…".warningToast() (JVM names apart from the one-argument forms) */
@JvmName("successToastOn")
fun String.successToast() = successToast(this)

/**
 * Inside, warningToast(this) resolves to the top-level String overload, since this extension takes
 * no argument.
 */
@JvmName("warningToastOn")
fun String.warningToast() = warningToast(this)

@JvmName("errorToastOn")
fun String.errorToast() = errorToast(this)
