/*
 * Robolectric tests of LoginActivity against StubServer. signIn fills both fields, taps the
 * sign-in button and calls idle(3000) before returning the activity. A good login must store
 * exactly one user, the token, the department tree and a push channel id saved both locally and on
 * the server, then start MainActivity. A wrong password must show the server's message and store
 * nothing. An empty field must show an inline error and issue no token.
 */
package com.unicom.yuhetian

import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.db.deptDao
import com.unicom.yuhetian.data.db.userDao
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.stub.server.str
import com.unicom.yuhetian.ui.login.LoginActivity
import com.unicom.yuhetian.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : StartTestBase() {

    private fun signIn(userName: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.mUserNameEditText).setText(userName)
        activity.findViewById<EditText>(R.id.mPasswordEditText).setText(password)
        activity.findViewById<Button>(R.id.mSignInBt).performClick()
        idle(3000)
        return activity
    }

    @Test
    fun loginStoresTheUserAndOpensMain() {
        val activity = signIn("leader", "leader123")
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // single() fails the test unless exactly one user row was stored.
        val user = runBlocking { userDao.getAll() }.single()
        assertEquals("李明", user.name)
        assertEquals("工程一班", user.deptName)
        assertEquals("班组长", user.roleName)
        // the token the server issued, the department tree, the channel id the push service bound
        assertEquals(StubServer.store.tokens.keys.single(), Settings.Account.token)
        assertFalse(runBlocking { deptDao.getAll() }.isEmpty())
        assertTrue(Settings.Account.channelId.isNotEmpty())
        // The channel id recorded on the server for this user must equal the one saved in
        // Settings.
        assertEquals(Settings.Account.channelId, StubServer.store.table("users").first { it.str("userName") == "leader" }.str("channelId"))
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val activity = signIn("leader", "wrong")
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        // A rejected login writes nothing to the user table.
        assertTrue(runBlocking { userDao.getAll() }.isEmpty())
    }

    @Test
    fun anEmptyFieldShowsTheAppsMessage() {
        val activity = signIn("", "leader123")
        assertEquals("用户名不能为空", activity.findViewById<TextInputLayout>(R.id.mUserNameInputLayout).error)
        val noPassword = signIn("leader", "")
        assertEquals("密码不能为空", noPassword.findViewById<TextInputLayout>(R.id.mPasswordInputLayout).error)
        // An empty token map shows that neither attempt produced a server login.
        assertTrue(StubServer.store.tokens.isEmpty())
    }
}
