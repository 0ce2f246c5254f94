/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: a location
 * result with the members the app reads. See LocationClient.
 */
package com.baidu.location

class BDLocation {
    var locType = TypeNone
    var locTypeDescription: String? = null
    var networkLocationType: String? = null
    var latitude = 0.0
    var longitude = 0.0
    var radius = 0f
    var direction = 0f
    var altitude = 0.0
    var speed = 0f
    /** "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    var time: String? = null
    var gpsAccuracyStatus = GPS_ACCURACY_UNKNOWN
    var country: String? = null
    var province: String? = null
    var city: String? = null
    var cityCode: String? = null
    var district: String? = null
    var town: String? = null
    var street: String? = null
    var streetNumber: String? = null
    var addrStr: String? = null
    var locationDescribe: String? = null
    val address = Address()

    class Address {
        var address: String? = null
    }

    companion object {
        const val TypeNone = 0
        const val TypeGpsLocation = 61
        /** An error type: the GPS provider is disabled. */
        const val TypeGpsOff = 62
        const val TypeOffLineLocation = 66
        const val TypeNetWorkLocation = 161
        const val GPS_ACCURACY_UNKNOWN = 0
        const val GPS_ACCURACY_BAD = 3
    }
}
