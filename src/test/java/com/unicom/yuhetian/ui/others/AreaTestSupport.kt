package com.unicom.yuhetian.ui.others

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.ui.login.model.UserViewModel
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Helpers of the leave and reinforcement tests: the app's server calls and database run on other threads.

/** Runs the main looper a little, letting posted work and elapsed delays through. */
fun idle() {
    Thread.sleep(20)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

fun await(what: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!what() && System.currentTimeMillis() < deadline) idle()
    assertTrue(what())
}

fun <T> LiveData<T>.await(): T {
    await { value != null }
    return value!!
}

/** Logs in through the app's UserViewModel and keeps the account as LoginActivity does. */
fun login(userName: String, password: String) {
    AreaTests.awaitKoin()
    val answer = GlobalContext.get().koin.get<UserViewModel>().getUser(userName, password, "43").await()
    Settings.Account.clientId = answer.data.clientId.toString()
    Settings.Account.userId = answer.data.userId.toString()
    Settings.Account.accountId = answer.data.accountId.toString()
    Settings.Account.token = answer.data.token
}

/** The texts of the visible text views under a view. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
