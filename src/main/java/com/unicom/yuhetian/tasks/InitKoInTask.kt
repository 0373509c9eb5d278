/*
 * Starts Koin dependency injection with appModule when this launch task runs.
 */
package com.unicom.yuhetian.tasks

import com.velredor.launch.starter.task.Task
import com.unicom.yuhetian.di.appModule
import org.koin.core.context.startKoin

class InitKoInTask : Task() {

    override fun run() {
        //Koin依赖注入
        startKoin {
            modules(appModule)
        }
    }

}
