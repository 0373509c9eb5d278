/*
 * Configures Bugly's Beta upgrade module and then initializes Bugly, as a MainTask rather than a
 * plain Task.
 */
package com.unicom.yuhetian.tasks

import android.os.Environment
import com.velredor.launch.starter.task.MainTask
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta

class InitBuGlyTask : MainTask() {

    override fun run() {
        Beta.autoInit = true
        Beta.autoCheckUpgrade = true
        // 60 * 1000 is 60000 ms, one minute between upgrade checks, and initDelay waits 1000 ms.
        Beta.upgradeCheckPeriod = 60 * 1000
        Beta.initDelay = 1000
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // 设置开启显示打断策略
        Beta.showInterruptedStrategy = true
        // 设置是否显示消息通知
        Beta.enableNotification = true
        //Wifi下自动下载
        Beta.autoDownloadOnWifi = true
        Beta.canShowApkInfo = true
        Beta.enableHotfix = false
        // Init comes after every Beta field so that it picks up the settings above.
        Bugly.init(mContext, "YOUR_BUGLY_APP_ID", false)
    }

}
