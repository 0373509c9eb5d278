// Stand-in server's in-memory store (see StubServer.kt): one table of JSON records per top-level array of
// seed.json beside this file, plus the tokens issued by user/login.
package com.unicom.yuhetian.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date

class Store {
    val seed: JsonObject = Store::class.java.getResourceAsStream("seed.json")!!.reader(Charsets.UTF_8)
        .use { JsonParser.parseReader(it).asJsonObject }
    private val tables = HashMap<String, MutableList<JsonObject>>()

    /** token -> the user's record */
    val tokens = HashMap<String, JsonObject>()

    /** The records of a table: seeded from seed.json's array of that name, else empty; add to it to store. */
    fun table(name: String): MutableList<JsonObject> = tables.getOrPut(name) {
        seed.getAsJsonArray(name)?.map { it.asJsonObject }?.toMutableList() ?: mutableListOf()
    }

    fun nextId(name: String): Int = (table(name).maxOfOrNull { it.int("id") ?: 0 } ?: 0) + 1

    /** Now as the app's server writes times: yyyyMMddHHmmss. */
    fun now(): String = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
}

fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

fun JsonObject.int(name: String): Int? = str(name)?.toDoubleOrNull()?.toInt()

fun JsonObject.strings(name: String): List<String> =
    (get(name) as? JsonArray)?.filter { it.isJsonPrimitive }?.map { it.asString } ?: emptyList()

/** One page (from 1) of a list; no page asked means all. */
fun <T> List<T>.page(page: Int?, pageSize: Int?): List<T> {
    if (page == null || pageSize == null) return this
    val from = ((page - 1).toLong() * pageSize).coerceIn(0, size.toLong()).toInt()
    return drop(from).take(pageSize)
}
