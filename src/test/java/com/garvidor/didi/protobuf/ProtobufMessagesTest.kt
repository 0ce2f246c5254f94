/*
 * Round-trips Wire messages. A track report with two location points and an app event are each
 * encoded to bytes, parsed back with the message class, and expected to equal the original. It
 * also expects building a point without lat to fail.
 */
package com.garvidor.didi.protobuf

import com.squareup.wire.Wire
import org.junit.Assert.assertEquals
import org.junit.Test

class ProtobufMessagesTest {
    private val wire = Wire()

    /**
     * Every point gets the same fixed values apart from lng and lat, so the two points differ only
     * in position.
     */
    private fun point(lng: Double, lat: Double) = LocationPoint.Builder().lng(lng).lat(lat)
        .setCoordType(CoordinateType.BD_09).source("gps").accuracy(5.0).speed(12.5).altitude(30f)
        .setGpsTime(1_700_000_000_000L).build()

    @Test
    fun trackReportAndAppEventDecodeBackEqual() {
        val report = TrackReport.Builder().setSequence(7).setNetwork(NetworkState.NET_WIFI).setInterval(5)
            .setSessionId("s1").setDeviceId("d1").setAppState(AppState.FOREGROUND_ACTIVE).setAppPage(AppPage.OTHERS)
            .setBatteryLevel(80).setPoints(listOf(point(116.4, 39.9), point(116.5, 40.0))).build()
        // parseFrom needs the message class to read the bytes as a TrackReport.
        val decoded = wire.parseFrom(report.toByteArray(), TrackReport::class.java)
        assertEquals(report, decoded)
        // Also checks a value inside the list, not only that the two messages are equal.
        assertEquals(40.0, decoded.points[1].lat, 0.0)

        val event = AppEvent.Builder().setId(3).setName("start").setState(AppState.FOREGROUND_ACTIVE).setValue("v").build()
        assertEquals(event, wire.parseFrom(event.toByteArray(), AppEvent::class.java))
    }

    @Test(expected = IllegalStateException::class)
    fun locationPointWithoutLatDoesNotBuild() {
        // lat is never set, and the test expects build to throw IllegalStateException.
        LocationPoint.Builder().lng(116.4).build()
    }
}
