/*
 * Mutable holder for one TCP message; until set, type is 0, body is null and time is 0.
 */
package com.bralevex.library.netty.data

/**
 * A message on the TCP connection: its type code, its body and the time it was made.
 */
class NettyMsgEntity {
    var type = 0
    var body: String? = null
    var time = 0L
}
