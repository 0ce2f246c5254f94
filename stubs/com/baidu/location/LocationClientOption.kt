/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the options of a LocationClient, with
 * the members the app sets. LocationClient acts on scanSpan, isOnceLocation and enableSimulateGps.
 */
package com.baidu.location

class LocationClientOption {
    var locationMode = LocationMode.Hight_Accuracy
        private set
    var coorType = "gcj02"
    var openGps = false
    var isNeedAddress = false
        private set
    var isNeedLocationDescribe = false
        private set
    /** Whether simulated (mock) GPS fixes are delivered; they are dropped otherwise. */
    var enableSimulateGps = false
    var isIgnoreKillProcess = true
        private set
    var isIgnoreCacheException = false
    var isOnceLocation = false
    /** Milliseconds between fixes. */
    var scanSpan = 0

    fun setLocationMode(mode: LocationMode) {
        locationMode = mode
    }

    fun setIsNeedAddress(needAddress: Boolean) {
        isNeedAddress = needAddress
    }

    fun setIsNeedLocationDescribe(needDescribe: Boolean) {
        isNeedLocationDescribe = needDescribe
    }

    fun setIgnoreKillProcess(ignore: Boolean) {
        isIgnoreKillProcess = ignore
    }

    enum class LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }
}
