/*
 * Robolectric tests of the FaceServer singleton's local face store. One test seeds feature files
 * directly and checks counting, lookup by user id, and clearing. The other checks that activation
 * reports failure and that registration then fails without storing anything. Both tests use the
 * same shared server instance.
 */
package com.obnotra.arcfacelib.faceserver

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaceServerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = FaceServer.getInstance()

    @Test
    fun storedFacesAreCountedListedByUserAndCleared() {
        // 注册在激活之后才能成功, 这里按注册留下的文件放入本地人脸库
        val features = File(app.filesDir, "register/features").apply { mkdirs() }
        // Feature files are named as user id, underscore, name. The lookup is expected to match on
        // the part before the underscore and to build the image path from the same name under
        // register/imgs.
        File(features, "7_张三").writeBytes(byteArrayOf(1, 2, 3))
        File(features, "8_李四").writeBytes(byteArrayOf(4, 5, 6))

        assertEquals(2, server.getFaceNumber(app))
        val faces = server.getLocalFaceByUserId(app, "7", null)
        assertEquals(listOf("张三"), faces.map { it.name })
        assertEquals(File(app.filesDir, "register/imgs/7_张三.jpg").path, faces[0].facePath)

        server.clearAllFaces(app)
        assertEquals(0, server.getFaceNumber(app))
    }

    @Test
    fun activationIsRefusedAndRegistrationFails() {
        var activated: Boolean? = null
        server.active(app, object : ActiveListener {
            override fun showActiveResult(result: Boolean, code: String?) {
                activated = result
            }
        })
        assertEquals(false, activated)

        assertTrue(server.init(app))
        // An 8x4 frame at 3 bytes per pixel is 96 bytes, the size a BGR24 buffer for that frame
        // needs.
        assertFalse(server.registerBgr24(app, ByteArray(8 * 4 * 3), 8, 4, "张三", "7"))
        assertEquals(0, server.getFaceNumber(app))
    }
}
