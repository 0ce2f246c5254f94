/*
 * Checks the comma-joined bodies that TcpMessageBuilder builds for full location, brief location
 * and order status messages, plus its JSON order message. Before each test, signIn stores the
 * user, the ANDROID_ID and a server time of 5000, because the bodies read all three. The session
 * suffix is rebuilt at each use from the account, uid, device id and current server time.
 */
package com.torsavio.module.basecommon.tcp

import android.app.Activity
import android.os.Build
import android.provider.Settings
import com.bralevex.library.baselibrary.entity.UserEntity
import com.bralevex.library.http.util.VenusTimeManager
import com.bralevex.library.location.common.entity.VenusLocation
import com.bralevex.library.util.storage.SPUtil
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.response.order.OrderEntity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TcpMessageBuilderTest {
    /**
     * A getter, so each test reads the application Robolectric created for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val user = UserEntity().apply {
        uid = "u1"
        carNo = "A123"
        rideTypeCode = "7"
    }
    private val location = VenusLocation.Builder().mapType(1).latitude(39.9).longitude(116.4).bearing(90f).accuracy(5f)
        .altitude(50.0).speed(10f).locationType(1).locationTime(1_000L).cityCode("131").build()
    /**
     * A getter rather than a stored value, so the expected body uses the server time as it stands
     * at that moment.
     */
    private val session get() = "com.torsavio.module.login_13800000000_u1_dev1_${VenusTimeManager.INSTANCE.serverTime}"

    @Before
    fun signIn() {
        SPUtil.putString(Constant.PrefKeys.USER, """{"uid":"u1","account":"13800000000","carNo":"A123","rideTypeCode":"7"}""")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "dev1")
        VenusTimeManager.INSTANCE.updateServerTime(5_000L)
    }

    @Test
    fun locationAndOrderMessagesInBackgroundThenForeground() {
        val full = TcpMessageBuilder.buildFullLocationMsg(app, user, location)
        assertEquals(TcpCodes.Codes.TYPE_LOCATION, full.type)
        // The message time is the server time, not the fix's locationTime of 1000.
        assertEquals(5_000L, full.time)
        assertEquals("101,u1,1,39.9,116.4,90.0,5.0,50.0,10.0,1,1000,131,null,dev1,A123,7,0,b_$session", full.body)

        val brief = TcpMessageBuilder.buildBriefLocationMsg(app, user, location)
        assertEquals(TcpCodes.Codes.TYPE_BRIEF_LOCATION, brief.type)
        // The brief body drops bearing, accuracy, altitude, speed and the null field of the full
        // body.
        assertEquals("101,u1,1,39.9,116.4,1000,131,dev1,A123,7,0,b_$session", brief.body)

        // starting an activity moves the clock on
        Robolectric.buildActivity(Activity::class.java).setup()
        val order = TcpMessageBuilder.buildOrderStatusMsg(app, OrderEntity("O1", 3), user, location)
        assertEquals(TcpCodes.Codes.TYPE_ORDER_STATUS, order.type)
        // Once an activity has started, the last field carries the androidappActivity_ prefix
        // instead of b_. The body also adds Build.MODEL and the 3 given to OrderEntity.
        assertEquals("101,u1,O1,1,39.9,116.4,90.0,5.0,50.0,10.0,1,1000,131,null,dev1,${Build.MODEL},A123,7,3,1,androidappActivity_$session", order.body)
    }

    @Test
    fun orderJsonNamesTheSignedInDriver() {
        val message = TcpMessageBuilder.buildOrderJsonMsg("O1", TcpCodes.Codes.CODE_RESPONSE_104)
        assertEquals(TcpCodes.Codes.CODE_RESPONSE_104, message.type)
        val body = JSONObject(message.body!!)
        assertEquals("O1", body.getString("orderNo"))
        // driverNo is the stored user's uid; buildOrderJsonMsg takes no user argument.
        assertEquals("u1", body.getString("driverNo"))
    }
}
