/*
 * Drives the splash screen through StartTestBase. Each test builds WelcomeActivity, lets its
 * fade-in run, answers the permission request and reads which activity the splash started. With a
 * stored login user it opens MainActivity, with none it opens LoginActivity, and after a denial it
 * finishes without starting anything.
 */
package com.unicom.yuhetian

import android.widget.TextView
import com.unicom.yuhetian.ui.login.LoginActivity
import com.unicom.yuhetian.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest : StartTestBase() {

    /** The splash fades in, asks for the permissions and is answered; returns the screen it opened. */
    private fun splash(allow: Boolean): String? {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals("1.0", activity.findViewById<TextView>(R.id.mVersionTv).text)
        // Lets the fade-in run so that the permission request has been made before
        // answerPermissions reads lastRequestedPermission.
        idle(1600)
        answerPermissions(activity, allow)
        idle(1000)
        // Allowing and denying both end with the splash finishing. Only nextStartedActivity tells
        // them apart, and it is null after a denial.
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun withNoStoredUserTheSplashOpensLogin() {
        assertEquals(LoginActivity::class.java.name, splash(allow = true))
    }

    @Test
    fun withAStoredUserTheSplashOpensMain() {
        loggedIn("admin", "admin123")
        assertEquals(MainActivity::class.java.name, splash(allow = true))
    }

    @Test
    fun deniedPermissionsCloseTheApp() {
        assertNull(splash(allow = false))
    }
}
