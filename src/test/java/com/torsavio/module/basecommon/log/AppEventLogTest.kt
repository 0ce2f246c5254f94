/*
 * Checks that AppEventLog turns an AppEventRequest into a JSON payload with the signed-in uid,
 * page and background flag added. It also checks that writeTo puts that payload and serverTime
 * into a Log record.
 */
package com.torsavio.module.basecommon.log

import com.aliyun.sls.android.producer.Log
import com.bralevex.library.util.storage.SPUtil
import com.bralevex.venus.logserver.constant.LogLevel
import com.bralevex.venus.logserver.constant.LogType
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.request.AppEventRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppEventLogTest {

    @Test
    fun writesTheJsonPayloadBesideTheServerTime() {
        // The uid in the payload is read from this stored user, not from the request.
        SPUtil.putString(Constant.PrefKeys.USER, """{"uid":"u1"}""")
        val entry = AppEventLog(AppEventRequest("O1", 1_000L, AppMessages.RECORDER_START)).apply {
            serverTime = "2000"
            pageCode = "home"
            isBackground = false
        }
        assertEquals(LogLevel.NORMAL, entry.logLevel())
        assertEquals(LogType.AUDIO_RECORD, entry.logType())
        val log = Log()
        entry.writeTo(log)
        // Keys come out in a fixed order: background, uid and page first, then the request's
        // orderNo, eventTime and eventDesc.
        assertEquals(mapOf(
            "content" to """{"background":false,"uid":"u1","page":"home","orderNo":"O1","eventTime":1000,"eventDesc":"录音开始"}""",
            "serverTime" to "2000"
        ), log.getContent())
    }

    @Test
    fun leavesPageOutWhenNotSet() {
        val entry = AppEventLog(AppEventRequest("O1", 1_000L, "d"))
        // When left unset, isBackground shows as true, and page and uid are left out rather than
        // written as null.
        assertEquals("""{"background":true,"orderNo":"O1","eventTime":1000,"eventDesc":"d"}""", entry.toString())
    }
}
