/*
 * Requests face engine activation, stores its result in settings, then initializes the face server
 * at launch.
 */
package com.unicom.yuhetian.tasks

import com.obnotra.arcfacelib.faceserver.ActiveListener
import com.obnotra.arcfacelib.faceserver.FaceServer
import com.velredor.launch.starter.task.Task
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ext.no

class InitFaceServerTask : Task() {

    override fun run() {
        //初始化人脸库
        Settings.Account.faceActiveState.no {
            FaceServer.getInstance().active(AppContext, object : ActiveListener {
                override fun showActiveResult(result: Boolean, code: String?) {
                    // A failed activation stores false here, just as a success stores true.
                    Settings.Account.faceActiveState = result
                }
            })
        }
        // Init is called right after the activation block, without waiting on the listener.
        FaceServer.getInstance().init(AppContext)
    }

}
