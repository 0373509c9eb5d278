/*
 * Checks that TaskDispatcher, once given the application by init, hands each added task that
 * context as mContext and runs a MainTask on the main looper's thread. The two Background tasks
 * record their context into a shared list and count down a latch, while the Main task records the
 * thread it ran on. The asserts run only after the main looper is idled and the latch has reached
 * zero.
 */
package com.velredor.launch.starter

import android.app.Application
import android.content.Context
import android.os.Looper
import com.velredor.launch.starter.task.MainTask
import com.velredor.launch.starter.task.Task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskDispatcherTest {

    @Test
    fun runsEveryTaskWithTheContextAndMainTaskOnMainThread() {
        val app = RuntimeEnvironment.getApplication()
        TaskDispatcher.init(app)
        val done = CountDownLatch(2)
        // Synchronized because Background tasks may add to it from worker threads.
        val contexts = Collections.synchronizedList(mutableListOf<Context?>())
        var mainThread: Thread? = null
        class Background : Task() {
            override fun run() {
                contexts.add(mContext)
                done.countDown()
            }
        }
        class Main : MainTask() {
            override fun run() {
                mainThread = Thread.currentThread()
            }
        }
        TaskDispatcher.createInstance().addTask(Background()).addTask(Main()).addTask(Background()).start()
        // Lets any work the dispatcher queued on the main looper run before the checks read
        // mainThread.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Background was added twice, so the same application is expected twice.
        assertEquals(listOf(app, app), contexts.toList())
        assertEquals(Looper.getMainLooper().thread, mainThread)
    }
}
