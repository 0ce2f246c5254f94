/*
 * A location record that can be changed only from inside the class. Its fields have private
 * setters and are filled only through Builder, which writes straight into one instance and returns
 * it from build. Unset numbers stay 0 and unset strings stay null, so a latitude of 0.0 may be a
 * real value or one that was never set.
 */
package com.bralevex.library.location.common.entity

/**
 * A location fix, whatever SDK made it.
 */
class VenusLocation private constructor() {
    var mapType = 0
        private set
    var locationTime = 0L
        private set
    /** 1 GPS, 2 Wi-Fi, 3 cell, 4 offline, 0 unknown. */
    var locationType = 0
        private set
    var provider: String? = null
        private set
    var latitude = 0.0
        private set
    var longitude = 0.0
        private set
    var accuracy = 0f
        private set
    var bearing = 0f
        private set
    var altitude = 0.0
        private set
    var speed = 0f
        private set
    var gpsAccuracyBad = false
        private set
    var country: String? = null
        private set
    var province: String? = null
        private set
    var city: String? = null
        private set
    var cityCode: String? = null
        private set
    var district: String? = null
        private set
    var town: String? = null
        private set
    var street: String? = null
        private set
    var streetNum: String? = null
        private set
    var aoiName: String? = null
        private set
    var address: String? = null
        private set
    /**
     * Builder has no method for mark, so a built location always has mark null.
     */
    var mark: String? = null
        private set

    class Builder {
        /**
         * Builder holds a single instance, so build returns the same object every time, and
         * setters called after build change a location that was already handed out.
         */
        private val location = VenusLocation()

        /**
         * Each setter returns the Builder itself through apply, so calls chain, as in
         * Builder().latitude(30.5).longitude(114.3).build().
         */
        fun mapType(mapType: Int) = apply { location.mapType = mapType }
        fun locationTime(locationTime: Long) = apply { location.locationTime = locationTime }
        fun locationType(locationType: Int) = apply { location.locationType = locationType }
        fun provider(provider: String?) = apply { location.provider = provider }
        fun latitude(latitude: Double) = apply { location.latitude = latitude }
        fun longitude(longitude: Double) = apply { location.longitude = longitude }
        fun accuracy(accuracy: Float) = apply { location.accuracy = accuracy }
        fun bearing(bearing: Float) = apply { location.bearing = bearing }
        fun altitude(altitude: Double) = apply { location.altitude = altitude }
        fun speed(speed: Float) = apply { location.speed = speed }
        fun gpsAccuracyBad(gpsAccuracyBad: Boolean) = apply { location.gpsAccuracyBad = gpsAccuracyBad }
        fun country(country: String?) = apply { location.country = country }
        fun province(province: String?) = apply { location.province = province }
        fun city(city: String?) = apply { location.city = city }
        fun cityCode(cityCode: String?) = apply { location.cityCode = cityCode }
        fun district(district: String?) = apply { location.district = district }
        fun town(town: String?) = apply { location.town = town }
        fun street(street: String?) = apply { location.street = street }
        fun streetNum(streetNum: String?) = apply { location.streetNum = streetNum }
        fun aoiName(aoiName: String?) = apply { location.aoiName = aoiName }
        fun address(address: String?) = apply { location.address = address }
        fun build() = location
    }
}
