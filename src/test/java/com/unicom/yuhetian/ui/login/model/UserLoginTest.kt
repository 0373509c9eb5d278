/*
 * Runs a login through a UserViewModel built over an in-memory database and the stub server. setUp
 * sets mApplication and the yht.baseUrl property from the started stub before the API is created,
 * and the stub is stopped after each test. A good login must return the stub's only token. A wrong
 * password must return a non-200 code with the server's message.
 */
package com.unicom.yuhetian.ui.login.model

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.unicom.yuhetian.data.db.AppDataBase
import com.unicom.yuhetian.mApplication
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.ui.login.api.UserApi
import com.unicom.yuhetian.ui.login.repository.UserRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A login through UserViewModel and UserRepository, as LoginActivity joins them, against the stand-in server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserLoginTest {
    private lateinit var vm: UserViewModel

    @Before
    fun setUp() {
        mApplication = RuntimeEnvironment.getApplication()
        System.setProperty("yht.baseUrl", StubServer.start())
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase::class.java).build()
        val api = com.unicom.yuhetian.data.http.retrofit.create(UserApi::class.java)
        vm = UserViewModel(UserRepository(api, db.userDao, db.examineDao, db.examineDetailDao, db.examineRecordDao, db.deptDao))
    }

    @After
    fun stop() = StubServer.stop()

    /**
     * Polls until the LiveData holds a value, sleeping 10 ms and idling the main looper each round
     * so that posted results arrive. If none comes within 10 seconds, value!! throws.
     */
    private fun <T> LiveData<T>.await(): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value!!
    }

    @Test
    fun loginGetsTheIssuedTokenAndAWrongPasswordTheServersError() {
        val ok = vm.getUser("leader", "leader123", "43").await()
        assertEquals(200, ok.code)
        // single() also fails when the stub holds no token or more than one. Either way, the token
        // returned must be the only one issued so far.
        assertEquals(StubServer.store.tokens.keys.single(), ok.data.token)

        val wrong = vm.getUser("leader", "nope", "43").await()
        assertNotEquals(200, wrong.code)
        // The message is compared with the exact text the stub returns for a bad user name or
        // password.
        assertEquals("用户名或密码错误", wrong.msg)
    }
}
