package com.unicom.yuhetian.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeConverterTest {

    @Test
    fun showsTimeAgoFromEpochMillis() {
        // Android code reads Robolectric's clock
        val fiveMinutesAgo = ShadowSystem.currentTimeMillis() - 5 * 60 * 1000
        assertEquals("5 minutes ago", TimeConverter.tramsTimeAgo(fiveMinutesAgo.toString()))
    }

    @Test(expected = NumberFormatException::class)
    fun rejectsTextThatIsNoTimestamp() {
        TimeConverter.tramsTimeAgo("")
    }
}
