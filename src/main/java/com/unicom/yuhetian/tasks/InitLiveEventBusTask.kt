/*
 * Configures LiveEventBus at launch: cross-process broadcast support, observers always active, and
 * stored events kept rather than auto-cleared.
 */
package com.unicom.yuhetian.tasks

import com.velredor.launch.starter.task.Task
import com.jeremyliao.liveeventbus.LiveEventBus

class InitLiveEventBusTask : Task() {

    override fun run() {
        //LiveEventBus
        LiveEventBus.get()
            .config()
            .supportBroadcast(mContext)
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false)
    }

}
