// Stand-in for the app's server (Retrofit base URL, UserApi/MainApi), which can't be had: a small HTTP server on
// 127.0.0.1 on the JDK's com.sun.net.httpserver. Every call is a POST of a BaseBody envelope (userId, clientId,
// token, data); every answer is {code, msg, data}, computed from the request and the in-memory Store.
package com.unicom.yuhetian.stub.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/** One endpoint: gets the call, returns the answer's data, or throws StubError. */
typealias Handler = (Call) -> Any?

/** A request as a handler sees it: the store, the user of the token (empty for open paths), the envelope's data. */
class Call(val store: Store, val user: JsonObject, body: JsonObject) {
    val data: JsonObject = body.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
}

/** An answer other than success: code, msg and data go to the app; 401 and 404 also as the HTTP status. */
class StubError(val code: Int, msg: String, val data: Any? = null) : RuntimeException(msg)

object StubServer {
    internal val gson = GsonBuilder().disableHtmlEscaping().create()
    private val handlers = HashMap<String, Handler>()
    private val openPaths = HashSet<String>()
    private var server: HttpServer? = null
    lateinit var store: Store
        private set

    init {
        // one line per area: each area's file registers its endpoints
        userEndpoints()
        msgEndpoints()
        peopleEndpoints()
        pbEndpoints()
        pbdEndpoints()
        leaveEndpoints()
        illegalEndpoints()
        equipEndpoints()
        dcEndpoints()
        attendEndpoints()
        lsjbEndpoints()
    }

    /** Registers an endpoint under its path below the base URL, e.g. "user/login". */
    fun handle(path: String, needsToken: Boolean = true, handler: Handler) {
        handlers[path] = handler
        if (!needsToken) openPaths += path
    }

    /**
     * Starts the server on 127.0.0.1 with a freshly seeded store; returns the base URL. The first start takes a free
     * port and later starts in this JVM take the same one, since the app's Retrofit keeps the URL it first read.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        server?.let { return baseUrl(it) }
        store = Store()
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), Integer.getInteger("yht.stubPort", 0)), 0)
        s.createContext("/api/") { answer(it) }
        s.start()
        System.setProperty("yht.stubPort", s.address.port.toString())
        server = s
        return baseUrl(s)
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun baseUrl(s: HttpServer) = "http://127.0.0.1:${s.address.port}/api/"

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/")
        val reply = LinkedHashMap<String, Any?>()
        var status = 200
        try {
            val text = exchange.requestBody.reader(Charsets.UTF_8).readText()
            val body = JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val handler = handlers[path] ?: throw StubError(404, "接口不存在: $path")
            // the token comes in the envelope; the header of getPublicHeaderMaps() carries the same
            val token = body.str("token") ?: exchange.requestHeaders.getFirst("token")
            val user = if (path in openPaths) JsonObject()
            else store.tokens[token] ?: throw StubError(401, "登录已失效,请重新登录")
            val data = handler(Call(store, user, body))
            reply["code"] = 200
            reply["msg"] = "success"
            reply["data"] = data
        } catch (e: Exception) {
            val code = (e as? StubError)?.code ?: 500
            if (code == 401 || code == 404) status = code
            reply["code"] = code
            reply["msg"] = e.message ?: e.toString()
            reply["data"] = (e as? StubError)?.data
        }
        val bytes = gson.toJson(reply).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Runs the server standalone and prints its base URL (stop with Ctrl-C). */
    @JvmStatic
    fun main(args: Array<String>) {
        println(start())
    }
}
