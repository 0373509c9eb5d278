/*
 * Checks the request body that Gson.change2Body builds from a BaseBody: its media type, the
 * envelope fields and the nested data object.
 */
package com.unicom.yuhetian.ext

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.unicom.yuhetian.base.bean.BaseBody
import com.unicom.yuhetian.mApplication
import com.unicom.yuhetian.ui.others.entity.LogIdEntity
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Change2BodyTest {

    @Test
    fun envelopeCarriesAccountAndData() {
        mApplication = RuntimeEnvironment.getApplication()
        val body = Gson().change2Body(BaseBody("u1", "c1", "tk", LogIdEntity("42")))
        assertEquals("application/json; charset=utf-8", body.contentType().toString())
        // The body is written into an okio Buffer and parsed back so that each field can be
        // compared.
        val json = JsonParser.parseString(Buffer().also { body.writeTo(it) }.readUtf8()).asJsonObject
        assertEquals("u1", json["userId"].asString)
        assertEquals("c1", json["clientId"].asString)
        assertEquals("tk", json["token"].asString)
        assertEquals("42", json["data"].asJsonObject["logId"].asString)
        // system is not among the BaseBody arguments; the built envelope adds it as "android".
        assertEquals("android", json["system"].asString)
    }
}
