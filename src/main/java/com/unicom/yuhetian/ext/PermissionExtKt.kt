/*
 * Runs a callback once permissions are settled, using the Assent library. When every permission is
 * already granted, it builds its own AssentResult that marks each one PERMISSION_GRANTED and calls
 * granted immediately, with no prompt. Otherwise it asks through askForPermissions and, in that
 * callback, calls granted only if all are granted, and denied otherwise.
 */
package com.unicom.yuhetian.ext

import android.app.Activity
import android.content.pm.PackageManager

import com.afollestad.assent.AssentResult
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import com.afollestad.assent.isAllGranted
import com.afollestad.assent.rationale.RationaleHandler

fun Activity.runWithPermissions(
        permissions: Array<Permission>,
        requestCode: Int = 40,
        rationaleHandler: RationaleHandler? = null,
        granted: (AssentResult) -> Unit,
        denied: (AssentResult) -> Unit
) {
    if (this.isAllGranted(*permissions)) {
        val permissionList = permissions.asList()
        // One grant entry per permission, lined up by index with permissionList.
        val grantResultList = IntArray(permissions.size)
        permissionList.forEachIndexed { i, _ ->
            grantResultList[i] = PackageManager.PERMISSION_GRANTED
        }
        val assentResult = AssentResult(
                permissions = permissionList,
                grantResults = grantResultList
        )
        granted(assentResult)
    } else {
        askForPermissions(
                *permissions,
                requestCode = requestCode,
                rationaleHandler=rationaleHandler
        ) {
            if (it.isAllGranted(*permissions)) {
                granted(it)
            } else {
                denied(it)
            }
        }
    }
}
