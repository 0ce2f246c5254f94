/*
 * Process-wide Logger that prefixes each message and forwards it to the last set logger.
 */
package com.bralevex.library.location.baidu.util

object LogUtil : Logger {

    private var mLogger: Logger? = null

    fun setLogger(logger: Logger) {
        mLogger = logger
    }

    override fun write(msg: String) {
        mLogger?.write("LocationLog -> $msg")
    }
}
