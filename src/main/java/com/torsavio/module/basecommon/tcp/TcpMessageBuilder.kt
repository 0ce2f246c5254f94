/*
 * Builds NettyMsgEntity messages for the TCP channel. The three location builders write a
 * comma-separated text body, then appendSessionInfo adds a foreground flag and an activity and
 * session marker. The order builder writes a JSON body instead. All four builders go through
 * newMessage, which sets the type, the body and a server-time stamp.
 */
package com.torsavio.module.basecommon.tcp

import android.content.Context

import com.fenrano.api.UserManager
import com.torsavio.module.basecommon.extens.getAppId
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.bralevex.library.baselibrary.base.BaseApplication
import com.bralevex.library.baselibrary.config.ParamConfig
import com.bralevex.library.baselibrary.entity.UserEntity
import com.bralevex.library.http.util.VenusTimeManager
import com.bralevex.library.location.common.entity.VenusLocation
import com.bralevex.library.netty.data.NettyMsgEntity
import com.bralevex.library.util.app.ActivityLifecycleManager
import com.bralevex.library.util.device.DeviceUtil

import org.json.JSONObject

class TcpMessageBuilder {
    companion object MessageFactory {

        /**
         * Every builder ends here, so type, body and time are set the same way, with time read
         * from VenusTimeManager.INSTANCE.serverTime when the message is built.
         */
        private fun newMessage(type: Int, body: String): NettyMsgEntity = NettyMsgEntity().apply {
            this.type = type
            this.body = body
            this.time = VenusTimeManager.INSTANCE.serverTime
        }

        /**
         * The columns carry no names, so their order is the only key: inserting or reordering a
         * field shifts every later column.
         */
        fun buildFullLocationMsg(
            context: Context,
            userEntity: UserEntity,
            locationEntity: VenusLocation
        ): NettyMsgEntity {
            val builder = StringBuilder()
            // All three comma builders begin the body with the text 101; only the entity's type
            // field (101, 102 or 103) tells the message kinds apart.
            builder.append("101")
                .append(",").append(userEntity.uid)
                .append(",").append(locationEntity.mapType)
                .append(",").append(locationEntity.latitude)
                .append(",").append(locationEntity.longitude)
                .append(",").append(locationEntity.bearing)
                .append(",").append(locationEntity.accuracy)
                .append(",").append(locationEntity.altitude)
                .append(",").append(locationEntity.speed)
                .append(",").append(locationEntity.locationType)
                .append(",").append(locationEntity.locationTime)
                .append(",").append(locationEntity.cityCode)
                .append(",").append(locationEntity.mark)
                .append(",").append(DeviceUtil.getDeviceId(context))
                .append(",").append(userEntity.carNo)
                .append(",").append(userEntity.rideTypeCode)
            appendSessionInfo(builder)
            return newMessage(TcpCodes.Codes.TYPE_LOCATION, builder.toString())
        }

        /**
         * Leaves out bearing, accuracy, altitude, speed, location type and mark, so from the sixth
         * column on its layout differs from the full message even though both bodies start with
         * 101.
         */
        fun buildBriefLocationMsg(
            context: Context,
            userEntity: UserEntity,
            locationEntity: VenusLocation
        ): NettyMsgEntity {
            val builder = StringBuilder()
            builder.append("101")
                .append(",").append(userEntity.uid)
                .append(",").append(locationEntity.mapType)
                .append(",").append(locationEntity.latitude)
                .append(",").append(locationEntity.longitude)
                .append(",").append(locationEntity.locationTime)
                .append(",").append(locationEntity.cityCode)
                .append(",").append(DeviceUtil.getDeviceId(context))
                .append(",").append(userEntity.carNo)
                .append(",").append(userEntity.rideTypeCode)
            appendSessionInfo(builder)
            return newMessage(TcpCodes.Codes.TYPE_BRIEF_LOCATION, builder.toString())
        }

        /**
         * Adds orderNo as the third column, ParamConfig.phoneType after the device id, and
         * orderStatus as the last field before the session info.
         */
        fun buildOrderStatusMsg(
            context: Context,
            orderEntity: OrderEntity,
            userEntity: UserEntity,
            locationEntity: VenusLocation
        ): NettyMsgEntity {
            val builder = StringBuilder()
            builder.append("101")
                .append(",").append(userEntity.uid)
                .append(",").append(orderEntity.orderNo)
                .append(",").append(locationEntity.mapType)
                .append(",").append(locationEntity.latitude)
                .append(",").append(locationEntity.longitude)
                .append(",").append(locationEntity.bearing)
                .append(",").append(locationEntity.accuracy)
                .append(",").append(locationEntity.altitude)
                .append(",").append(locationEntity.speed)
                .append(",").append(locationEntity.locationType)
                .append(",").append(locationEntity.locationTime)
                .append(",").append(locationEntity.cityCode)
                .append(",").append(locationEntity.mark)
                .append(",").append(DeviceUtil.getDeviceId(context))
                .append(",").append(ParamConfig.phoneType)
                .append(",").append(userEntity.carNo)
                .append(",").append(userEntity.rideTypeCode)
                .append(",").append(orderEntity.orderStatus)
            appendSessionInfo(builder)
            return newMessage(TcpCodes.Codes.TYPE_ORDER_STATUS, builder.toString())
        }

        /**
         * Appends two columns: 1 or 0 for whether the app is in the foreground, then activityName
         * joined to the session id by an underscore. For example, in the foreground with top
         * activity com.a.MainActivity it appends ",1,comaMainActivity_" followed by the session
         * id; in the background the name stays "b", giving ",0,b_" followed by the session id.
         */
        private fun appendSessionInfo(builder: StringBuilder): StringBuilder {
            builder.append(",")
            var activityName: String? = "b"
            if (ActivityLifecycleManager.INSTANCE.isForeground()) {
                builder.append("1")
                // If the peeked entry is null, the safe calls leave activityName null, and append
                // then writes the text "null".
                activityName = ActivityLifecycleManager.INSTANCE.getActivityStack().peek()
                    ?.javaClass?.name?.replace(".", "")
            } else {
                builder.append("0")
            }
            //sessionId 生成规则：appId_用户账号_userId_deviceId_服务器时间
            val sessionId = BaseApplication.getAppContext().getAppId() + "_" + UserManager.getInstance().getAccount() +
                    "_" + UserManager.getInstance().getUserId() + "_" + UserManager.getInstance().getDeviceId() +
                    "_" + VenusTimeManager.INSTANCE.serverTime
            // sessionId reads the server time on its own, so its time part can differ from the
            // time newMessage stamps afterwards.
            builder.append(",").append(activityName).append("_").append(sessionId)
            return builder
        }

        /**
         * Unlike the other builders, the caller chooses the type and the body is JSON; driverNo
         * comes from UserManager's current user rather than from a passed UserEntity. For example,
         * orderNo "A1" gives a body with "orderNo":"A1" and that user's uid as "driverNo".
         */
        fun buildOrderJsonMsg(orderNo:String, type:Int):NettyMsgEntity{
            val jsonObject = JSONObject()
            jsonObject.put("orderNo",orderNo)
            jsonObject.put("driverNo", UserManager.getInstance().getUser().uid)
            return newMessage(type,jsonObject.toString())
        }
    }
}
