package com.unicom.yuhetian.ui.others

import android.app.Application
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.unicom.yuhetian.R
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.di.appModule
import com.unicom.yuhetian.mApplication
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.ui.others.frags.ifrag.WorkTimeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The HomeActivity branches nothing else opens (issue 18), hosted as HomeActivity hosts them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestTest {

    @Before
    fun setUp() {
        System.setProperty("yht.baseUrl", StubServer.start())
        mApplication = RuntimeEnvironment.getApplication()
        startKoin { modules(appModule) }
    }

    @After
    fun tearDown() {
        Settings.Account.workTime = 0
        stopKoin()
        StubServer.stop()
    }

    @Test
    fun workTimeShowsTheLimitAndSavesANewOne() {
        Settings.Account.workTime = 36
        val view = AreaTests.host(WorkTimeFragment()).requireView()
        assertEquals("原设定月加班工时上限为36小时", view.findViewById<TextView>(R.id.item_work_time_tips).text.toString())

        view.findViewById<Button>(R.id.item_work_time_btn).performClick()
        assertEquals("请输入工时", ShadowToast.getTextOfLatestToast())

        view.findViewById<EditText>(R.id.item_work_time).setText(" 40 ")
        view.findViewById<Button>(R.id.item_work_time_btn).performClick()
        AreaTests.idle()
        assertEquals(40, Settings.Account.workTime)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }
}
