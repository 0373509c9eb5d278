package com.unicom.yuhetian.ui.others

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.data.storage.Preference
import com.unicom.yuhetian.stub.server.StubServer
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What the area tests share: the server's records, a signed-in user, opening screens, waiting and tapping. */
object AreaTests {

    /** The activities opened, closed after each test so that their bus observers go with them. */
    private val opened = mutableListOf<ActivityController<*>>()

    fun <A : Activity> open(cls: Class<A>, vararg extras: Pair<String, String>): A =
        Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).apply {
            extras.forEach { (k, v) -> putExtra(k, v) }
        }).also { opened += it }.setup().get().also { idle() }

    /** After each test: the screens closed, the app's Koin and the server stopped, the account settings cleared. */
    fun finish() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        stopKoin()
        StubServer.stop()
        Preference.clear()
    }

    /** Signs a user of the seed in as LoginActivity leaves it: a token the server issued, and Settings.Account. */
    fun signIn(userName: String) {
        System.setProperty("yht.baseUrl", StubServer.start())
        val user = records("users").first { it.get("userName").asString == userName }
        StubServer.store.tokens["test-$userName"] = user
        Settings.Account.token = "test-$userName"
        Settings.Account.userId = user.get("userId").asString
        Settings.Account.clientId = user.get("clientId").asString
        awaitKoin()
    }

    /** Under the real App, waits for the Koin start that App.onCreate hands to its launch starter's worker thread. */
    fun awaitKoin() = until("the App's Koin start") { GlobalContext.getOrNull() != null }

    fun records(table: String): MutableList<JsonObject> = StubServer.store.table(table)

    /** Runs the main looper while the app's calls finish on their threads. */
    fun idle(ms: Long = 1500) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }

    /** Shows a fragment with its arguments in an activity, as HomeActivity puts it in its container. */
    fun <F : Fragment> host(fragment: F, arguments: Bundle? = null): F {
        arguments?.let { fragment.arguments = it }
        val activity = open(AppCompatActivity::class.java)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    /** Taps the entry with this text in the popup on top. */
    fun choose(text: String) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        views(dialog.window!!.decorView).first { it is TextView && it.text.toString() == text }.performClick()
        idle()
    }

    /** Runs the main looper until the condition holds, 10 s at most (the stand-in answers on its own threads). */
    fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** A list laid out on a phone-sized screen. */
    fun layOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The texts of each row a list shows, laid out on a phone-sized screen. */
    fun rows(list: RecyclerView): List<List<String>> = layOut(list).let { r -> (0 until r.childCount).map { texts(r.getChildAt(it)) } }

    /** The text of the view with the id in each row laid out. */
    fun rows(list: RecyclerView, id: Int): List<String> = layOut(list).let { r ->
        (0 until r.childCount).map { r.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    fun texts(view: View): List<String> = views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
