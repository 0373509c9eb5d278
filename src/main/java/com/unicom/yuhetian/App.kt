/*
 * Sets up the process-wide application: it stores itself in mApplication, then registers seven
 * init tasks with a TaskDispatcher and starts them. MultiDex is installed in attachBaseContext,
 * which Android calls before onCreate.
 */
package com.unicom.yuhetian

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.velredor.launch.starter.TaskDispatcher
import com.unicom.yuhetian.tasks.InitBaiduNoticeTask
import com.unicom.yuhetian.tasks.InitBuGlyTask
import com.unicom.yuhetian.tasks.InitFaceServerTask
import com.unicom.yuhetian.tasks.InitKoInTask
import com.unicom.yuhetian.tasks.InitLiveEventBusTask
import com.unicom.yuhetian.tasks.InitSmartRefreshLayoutTask
import com.unicom.yuhetian.tasks.InitZxingQrCodeTask

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // AppContext wraps mApplication when it is first touched. Because the property is
        // lateinit, this assignment must come before any use of AppContext, or the read throws.
        mApplication = this
        TaskDispatcher.init(this)
        val dispatcher = TaskDispatcher.createInstance()
        dispatcher.addTask(InitFaceServerTask())
            .addTask(InitBuGlyTask())
            .addTask(InitKoInTask())
            .addTask(InitLiveEventBusTask())
            .addTask(InitZxingQrCodeTask())
            .addTask(InitSmartRefreshLayoutTask())
            .addTask(InitBaiduNoticeTask())
            .start()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    private fun initLowVersionPlatform() {
    }
}
