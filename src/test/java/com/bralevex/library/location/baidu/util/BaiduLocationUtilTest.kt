/*
 * Checks how the util maps a BDLocation. GPS becomes type 1, offline becomes 4, a network fix is
 * typed by its network sub-type, and anything else becomes 0. A bad GPS accuracy status sets the
 * gpsAccuracyBad flag, and the time string becomes epoch milliseconds, falling back to the current
 * time when it cannot be parsed.
 */
package com.bralevex.library.location.baidu.util

import com.baidu.location.BDLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BaiduLocationUtilTest {

    /**
     * Every location built here carries a bad GPS accuracy status, whatever type it has.
     */
    private fun transform(type: Int, network: String? = null, time: String? = null) =
        BaiduLocationUtil.transformLocation(BDLocation().apply {
            locType = type
            networkLocationType = network
            this.time = time
            gpsAccuracyStatus = BDLocation.GPS_ACCURACY_BAD
        })

    @Test
    fun mapsLocationTypes() {
        assertEquals(1, transform(BDLocation.TypeGpsLocation).locationType)
        assertEquals(4, transform(BDLocation.TypeOffLineLocation).locationType)
        // For network fixes: wf gives 2, cl gives 3, 11 gives 1, and an unknown sub-type such as
        // xx gives 0.
        assertEquals(listOf(2, 3, 1, 0), listOf("wf", "cl", "11", "xx").map { transform(BDLocation.TypeNetWorkLocation, it).locationType })
        // TypeNone gives 0 as well.
        assertEquals(0, transform(BDLocation.TypeNone).locationType)
        assertTrue(transform(BDLocation.TypeGpsLocation).gpsAccuracyBad)
    }

    @Test
    fun parsesTheTimeOrFallsBackToNow() {
        val time = "2024-01-02 03:04:05"
        // The expected value uses the same pattern, with the default locale and time zone, so it
        // matches wherever the test runs.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time)!!.time,
            transform(BDLocation.TypeGpsLocation, time = time).locationTime)
        val before = System.currentTimeMillis()
        // A string that cannot be parsed gives a time no earlier than the moment taken just before
        // the call.
        assertTrue(transform(BDLocation.TypeGpsLocation, time = "not a time").locationTime >= before)
    }
}
