package com.unicom.yuhetian.utils

import android.os.Build

/**
 * 按厂商判断手机系统（桌面角标的设置方式因系统而异）
 */
object RomUtil {
    /** 华为/荣耀的 EMUI */
    @JvmStatic
    fun isEmui(): Boolean =
        Build.MANUFACTURER.equals("HUAWEI", true) || Build.MANUFACTURER.equals("HONOR", true)

    /** 小米的 MIUI */
    @JvmStatic
    fun isMiui(): Boolean = Build.MANUFACTURER.equals("Xiaomi", true)
}
