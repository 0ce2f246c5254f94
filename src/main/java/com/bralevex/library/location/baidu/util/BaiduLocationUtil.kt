/*
 * Converts one Baidu SDK BDLocation into a VenusLocation tagged with the BAIDU map type. It first
 * reduces the SDK location kind to a small integer code, then turns the SDK time string into epoch
 * milliseconds, and finally copies the position, quality and address fields into the builder.
 */
package com.bralevex.library.location.baidu.util

import android.util.Log
import com.baidu.location.BDLocation
import com.bralevex.library.location.common.data.MapType
import com.bralevex.library.location.common.entity.VenusLocation
import java.text.SimpleDateFormat
import java.util.Locale

object BaiduLocationUtil {
    fun transformLocation(bdLocation: BDLocation): VenusLocation {
        // GPS gives 1 and offline gives 4, while a network fix is split by its sub-type: "wf"
        // gives 2, "cl" gives 3 and "11" gives 1. Every other case is 0, so a network fix with
        // "cl" ends up as 3.
        val locationType = when (bdLocation.locType) {
            BDLocation.TypeGpsLocation -> 1

            BDLocation.TypeOffLineLocation -> 4
            BDLocation.TypeNetWorkLocation -> {
                when (bdLocation.networkLocationType) {
                    "wf" -> 2
                    "cl" -> 3
                    "11" -> 1
                    else -> 0
                }
            }
            else -> 0
        }

        // The string is read in the default time zone; if parsing throws or yields null, the
        // current time is used instead.
        val locTime = try {
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            ).parse(bdLocation.time)?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
        // Goes straight to Android Log at error level on every conversion, bypassing LogUtil.
        Log.e("===", "===${bdLocation.time}====${System.currentTimeMillis()}")
        return VenusLocation.Builder()
            .mapType(MapType.BAIDU.type) // 地图类型
            .locationTime(locTime)// 定位时间
            .locationType(locationType) // 定位种类
            .provider(bdLocation.locTypeDescription) // 定位提供者
            .latitude(bdLocation.latitude) // 纬度
            .longitude(bdLocation.longitude) // 经度
            .accuracy(bdLocation.radius) // 精度
            .bearing(bdLocation.direction) // 方向
            .altitude(bdLocation.altitude) // 海拔
            .speed(bdLocation.speed) // 速度
            .gpsAccuracyBad(bdLocation.gpsAccuracyStatus == BDLocation.GPS_ACCURACY_BAD) // GPS精度是否低
            .country(bdLocation.country) // 国家
            .province(bdLocation.province) // 省
            .city(bdLocation.city) // 市
            .cityCode(bdLocation.cityCode) // 市码
            .district(bdLocation.district) // 区县
            .town(bdLocation.town) // 城镇
            .street(bdLocation.street) // 街道名称
            .streetNum(bdLocation.streetNumber) // 街道号码
            .aoiName(bdLocation.address.address) // 建筑群名称
            .address(bdLocation.locationDescribe) // 当前位置描述
            .build()
    }
}
