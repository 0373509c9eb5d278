/*
 * Checks whether the app with package GAODE_PACKAGE is installed, and opens its route planning
 * through an amapuri link. openGaodeMapToGuide does not do the check itself, and startActivity
 * throws ActivityNotFoundException when no app handles the intent.
 */
package com.unicom.yuhetian.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.amap.api.maps.model.LatLng

/**
 * 跳转高德地图 App 导航
 */
object LocationDump {

    private const val GAODE_PACKAGE = "com.autonavi.minimap"

    /**
     * 是否安装了高德地图
     */
    fun haveGaodeMap(context: Context): Boolean = try {
        // Only whether the lookup succeeds matters; NameNotFoundException means the app is absent.
        context.packageManager.getPackageInfo(GAODE_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * 从 from 到 to 的路线规划 (驾车), 终点名称为 address
     */
    fun openGaodeMapToGuide(context: Context, address: String?, from: LatLng, to: LatLng?) {
        // Start and end go in as latitude and longitude; the start name and the address are
        // URI-encoded, and a null address becomes empty.
        val uri = Uri.parse(
            "amapuri://route/plan/?sourceApplication=${context.packageName}" +
                    "&slat=${from.latitude}&slon=${from.longitude}&sname=${Uri.encode("我的位置")}" +
                    "&dlat=${to?.latitude}&dlon=${to?.longitude}&dname=${Uri.encode(address ?: "")}&dev=0&t=0"
        )
        // setPackage restricts the intent to that app, and NEW_TASK lets a context that is not an
        // Activity start it.
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(GAODE_PACKAGE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
