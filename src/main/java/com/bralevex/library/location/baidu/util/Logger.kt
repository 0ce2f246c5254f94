/*
 * Sink for log text; LogUtil forwards its prefixed messages here.
 */
package com.bralevex.library.location.baidu.util

interface Logger {
    fun write(msg: String)
}
