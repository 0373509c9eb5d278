/*
 * Initializes the ZXing QR code library's display settings with the application context.
 */
package com.unicom.yuhetian.tasks

import com.velredor.launch.starter.task.Task
import com.unicom.yuhetian.AppContext
import com.uuzuche.lib_zxing.activity.ZXingLibrary

class InitZxingQrCodeTask : Task() {

    override fun run() {
        ZXingLibrary.initDisplayOpinion(AppContext)
    }

}
