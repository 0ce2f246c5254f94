/*
 * How a location request runs: no request active, a single fix, or repeated fixes at an interval.
 */
package com.bralevex.library.location.common.data

enum class LocationMode {
    NONE, ONCE, INTERVAL
}
