/*
 * Reads the app's version name from PackageManager, or empty if absent.
 */
package com.unicom.yuhetian.ext

import com.unicom.yuhetian.AppContext

fun getVersionName(): String = AppContext.packageManager.getPackageInfo(AppContext.packageName, 0).versionName ?: ""
