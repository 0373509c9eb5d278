/*
 * Starts Baidu push messaging with the application context when this launch task runs.
 */
package com.unicom.yuhetian.tasks

import com.baidu.android.pushservice.PushManager
import com.velredor.launch.starter.task.Task
import com.unicom.yuhetian.AppContext

class InitBaiduNoticeTask : Task() {

    override fun run() {
        //百度云消息推送
        PushManager.startWork(AppContext, 0, "YOUR_BAIDU_PUSH_API_KEY")
    }

}
