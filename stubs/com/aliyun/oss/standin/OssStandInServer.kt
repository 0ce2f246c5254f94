/*
 * Stand-in for the OSS object server, which cannot be had here: a small HTTP server on loopback
 * that stores the body of each PUT under its path ("/<bucket>/<key>") and answers 200 with an ETag.
 * Any other request is answered 404. It checks no signature.
 */
package com.aliyun.oss.standin

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class OssStandInServer {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The stored objects by path, "/<bucket>/<key>". */
    val objects = ConcurrentHashMap<String, ByteArray>()

    /** The endpoint to point the OSS setting at. */
    val endpoint get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                if (it.requestMethod == "PUT") {
                    val body = it.requestBody.readBytes()
                    objects[it.requestURI.path] = body
                    val etag = MessageDigest.getInstance("MD5").digest(body).joinToString("") { b -> "%02X".format(b) }
                    it.responseHeaders.add("ETag", "\"$etag\"")
                    // Unlike OSS, which gives every request its own id, this stub reuses the ETag,
                    // so identical uploads share an id.
                    it.responseHeaders.add("x-oss-request-id", etag)
                    it.sendResponseHeaders(200, -1)
                } else {
                    it.sendResponseHeaders(404, -1)
                }
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
