/*
 * Wraps one app event request as a log entry of normal level and audio-record type. writeTo stores
 * a JSON summary of the event and the server time into a producer log record.
 */
package com.torsavio.module.basecommon.log

import com.aliyun.sls.android.producer.Log
import com.fenrano.api.LogEntry
import com.fenrano.api.UserManager
import com.torsavio.module.basecommon.request.AppEventRequest
import com.bralevex.venus.logserver.constant.LogLevel
import com.bralevex.venus.logserver.constant.LogType
import org.json.JSONObject

class AppEventLog(val event: AppEventRequest) : LogEntry {

    var serverTime: String? = null
    var pageCode: String? = null
    /**
     * Stays true unless a caller sets it before the entry is written.
     */
    var isBackground: Boolean = true

    override fun logLevel(): LogLevel = LogLevel.NORMAL

    override fun logType(): LogType {
        return LogType.AUDIO_RECORD
    }

    override fun toString(): String {
        val json = JSONObject().apply {
            put("background", isBackground)
            // The uid is read from the current user each time toString runs, not when the entry is
            // built.
            put("uid", UserManager.getInstance().getUser().uid)
            put("page",pageCode)
            put("orderNo", event.orderNo)
            put("eventTime", event.eventTime)
            put("eventDesc", event.eventDesc)
        }
        return json.toString()
    }

    override fun writeTo(log: Log) {
        log.putContent("content", this.toString())
        log.putContent("serverTime", serverTime)
    }

}
