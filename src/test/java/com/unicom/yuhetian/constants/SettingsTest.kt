package com.unicom.yuhetian.constants

import android.app.Application
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.data.storage.Preference
import com.unicom.yuhetian.mApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {

    @Test
    fun accountIsKeptInPreferencesUntilCleared() {
        mApplication = RuntimeEnvironment.getApplication()
        Settings.Account.apply {
            token = "tk"
            roleId = "[1, 2]"
            remember = true
            workTime = 36
        }
        // a new read goes to the stored file, not to a field (AppContext wraps the first Application of the JVM)
        val stored = AppContext.getSharedPreferences("YHT_SP", 0)
        assertEquals("tk", stored.getString("token", null))
        assertEquals("tk", Settings.Account.token)
        assertEquals("[1, 2]", Settings.Account.roleId)
        assertEquals(36, Settings.Account.workTime)

        Preference.clear()
        assertEquals("", Settings.Account.token)
        assertNull(Settings.Account.roleId)
        assertFalse(Settings.Account.remember)
        assertEquals(0, Settings.Account.workTime)
    }
}
