/*
 * Each kind of log record implements this interface; writeTo fills a log service producer Log with
 * the entry's fields.
 */
package com.fenrano.api

import com.aliyun.sls.android.producer.Log
import com.bralevex.venus.logserver.constant.LogLevel
import com.bralevex.venus.logserver.constant.LogType

/**
 * An entry for the log service: its level, its type, and what it puts into a log.
 */
interface LogEntry {
    fun logLevel(): LogLevel

    fun logType(): LogType

    fun writeTo(log: Log)
}
