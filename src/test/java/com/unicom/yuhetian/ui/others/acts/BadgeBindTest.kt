/*
 * Drives the badge-binding screen under Robolectric. Each test signs in as admin in department 1
 * and opens QrCodeBindActivity. It feeds the screen a user, either as an event on "banci" or as a
 * scanned QR bitmap, and then checks the equips records that badgeOf reads back. bindScreen and
 * bind are meant to run in that order: first pick the user, then type the badge number and press
 * bind. The QR test places a generated bitmap in CaptureFragment.cameraFrame before the scanner is
 * built, and tearDown clears that field so the next test starts with no frame.
 */
package com.unicom.yuhetian.ui.others.acts

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.unicom.yuhetian.R
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.event.DataEvent
import com.unicom.yuhetian.ui.others.AreaTests.choose
import com.unicom.yuhetian.ui.others.AreaTests.finish
import com.unicom.yuhetian.ui.others.AreaTests.open
import com.unicom.yuhetian.ui.others.AreaTests.idle
import com.unicom.yuhetian.ui.others.AreaTests.records
import com.unicom.yuhetian.ui.others.AreaTests.signIn
import com.uuzuche.lib_zxing.activity.CaptureFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Badge binding: QrCodeBindActivity from the home tile, with the scan screen it opens.
@RunWith(RobolectricTestRunner::class)
class BadgeBindTest {

    @Before
    fun setUp() {
        signIn("admin")
        // These are set after signIn, so they, and not anything signIn leaves behind, form the
        // account's department for every test here.
        Settings.Account.deptId = "1"
        Settings.Account.deptName = "示例物业公司"
        Settings.Account.deptParent = "0"
    }

    @After
    fun tearDown() {
        // Cleared before finish, so a frame left by the QR test is not picked up by a scanner
        // opened in a later test.
        CaptureFragment.cameraFrame = null
        finish()
    }

    /**
     * Returns the equipmentNo of the first equips record whose userId matches, or null when none
     * does; the rebind test relies on that null to show that a badge moved away.
     */
    private fun badgeOf(userId: String) = records("equips").firstOrNull { it.get("userId").asString == userId }?.get("equipmentNo")?.asString

    /** QrCodeBindActivity with a user picked, as SelectActivity hands back "id-name" on "banci". */
    private fun bindScreen(user: String): QrCodeBindActivity =
        open(QrCodeBindActivity::class.java).also {
            // A DataEvent of type USERS carrying one id-name string; idle then runs the main
            // looper so the observer has filled the user field before the caller reads it.
            LiveEventBus.get().with("banci", DataEvent::class.java).post(DataEvent("USERS", arrayListOf(user)))
            idle()
        }

    private fun bind(screen: QrCodeBindActivity, badge: String) {
        // The number is typed straight into the field. The idle after the click lets the save and
        // its toast finish before anything is asserted.
        screen.findViewById<EditText>(R.id.qrcode_bind_equip).setText(badge)
        screen.findViewById<Button>(R.id.qrcode_bind_btn).performClick()
        idle()
    }

    @Test
    fun bindingABadge() {
        val screen = bindScreen("1005-赵磊")
        // Only the part after the dash is shown as the user name.
        assertEquals("赵磊", screen.findViewById<TextView>(R.id.qrcode_bind_user).text.toString())
        bind(screen, "GP0099")
        assertEquals("GP0099", badgeOf("1005"))
        assertEquals("工牌绑定成功", ShadowToast.getTextOfLatestToast())
        // After a successful bind, the user field goes back to its prompt text, ready for the next
        // binding.
        assertEquals("请选择", screen.findViewById<TextView>(R.id.qrcode_bind_user).text.toString())
    }

    @Test
    fun rebindingABoundBadgeGoesThroughTheConfirm() {
        val screen = bindScreen("1005-赵磊")
        bind(screen, "GP0003")
        // 13049: the badge is 张伟's; nothing changes until the rebind is confirmed
        assertEquals("GP0003", badgeOf("1003"))
        // Confirming the rebind moves the badge: user 1005 gains it and user 1003 no longer has
        // it, so badgeOf returns null for 1003.
        choose("重新绑定")
        assertEquals("GP0003", badgeOf("1005"))
        assertEquals(null, badgeOf("1003"))
    }

    @Test
    fun aQrCodeImageIsDecodedToAUserId() {
        // The scanner reads its frame from CaptureFragment.cameraFrame. A code containing "/"
        // resolves to a user, here id 1003, whose name then fills the user field.
        CaptureFragment.cameraFrame = qr("http://127.0.0.1/api/user/1003")
        val screen = open(QrCodeBindActivity::class.java)
        screen.findViewById<ImageButton>(R.id.qrcode_btn).performClick()
        // The scan button starts QrcodeActivity for a result. Robolectric only records that start,
        // so the intent is taken from the shadow and the scanner is built by hand with it.
        val scan = shadowOf(screen).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(QrcodeActivity::class.java, scan.intent).setup().get()
        idle()
        // The scanner's result intent is delivered back to the bind screen as RESULT_OK, as the
        // system would do on return.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        idle()
        assertEquals("张伟", screen.findViewById<TextView>(R.id.qrcode_bind_user).text.toString())
        // a badge's own code (no "/") fills the badge number instead
        CaptureFragment.cameraFrame = qr("GP0099")
        screen.findViewById<ImageButton>(R.id.qrcode_btn).performClick()
        val again = shadowOf(screen).nextStartedActivityForResult
        val scanner2 = Robolectric.buildActivity(QrcodeActivity::class.java, again.intent).setup().get()
        idle()
        // No idle follows this delivery, so the badge field must already be filled by the result
        // handler itself.
        shadowOf(screen).receiveResult(again.intent, Activity.RESULT_OK, shadowOf(scanner2).resultIntent)
        assertEquals("GP0099", screen.findViewById<EditText>(R.id.qrcode_bind_equip).text.toString())
    }

    private fun qr(text: String): Bitmap {
        // Encodes the text as a 200×200 QR matrix, then paints each set module black and every
        // other pixel white, giving an ARGB bitmap for the scanner to decode.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply {
            for (x in 0 until 200) for (y in 0 until 200) setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
    }
}
