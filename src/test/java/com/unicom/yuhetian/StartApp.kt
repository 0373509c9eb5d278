package com.unicom.yuhetian

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.unicom.yuhetian.stub.server.StubServer
import com.unicom.yuhetian.ui.others.AreaTests
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command, not a test of its own:
 *   mvn -B -q test -pl app -Dtest=StartApp [-Dyht.user=admin -Dyht.password=admin123]
 * Starts the server stand-in, runs the real App and the manifest's launcher activity under Robolectric, taps
 * "allow" on the permission request, lets the splash finish and prints the screen reached (activity and visible
 * texts), saved as app/target/start-N.png. With yht.user and yht.password it logs in and prints the main screen;
 * then -Dyht.tap=考勤,... taps the views showing those texts in turn, printing each screen reached.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private var shots = 0

    @Test
    fun start() {
        System.setProperty("yht.baseUrl", StubServer.start())
        AreaTests.awaitKoin()
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
            show(activity)
            idle(2000)
            shadowOf(activity).lastRequestedPermission?.let {
                shadowOf(app).grantPermissions(*it.requestedPermissions)
                activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            }
            idle(1000)
            activity = next(activity)
            val user = System.getProperty("yht.user") ?: return
            activity.findViewById<EditText>(R.id.mUserNameEditText).setText(user)
            activity.findViewById<EditText>(R.id.mPasswordEditText).setText(System.getProperty("yht.password", ""))
            activity.findViewById<Button>(R.id.mSignInBt).performClick()
            idle(3000)
            activity = next(activity)
            System.getProperty("yht.tap")?.split(",")?.forEach { label ->
                var view: View? = find(activity.window.decorView, label)
                while (view != null && !view.isClickable) view = view.parent as? View
                view?.performClick() ?: println("   no \"$label\" to tap")
                idle(2000)
                activity = next(activity)
            }
        } finally {
            StubServer.stop()
        }
    }

    private fun idle(ms: Long) {
        // the app's database and server calls finish on other threads
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Opens the activity the last one started, as Android would, and shows it; stays if none of the app's was started. */
    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: return from.also { show(it) }
        val cls = Class.forName(intent.component?.className ?: return from.also { println("   started $intent"); show(it) }).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle(2000); show(it) }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-${++shots}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.absolutePath}")
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
