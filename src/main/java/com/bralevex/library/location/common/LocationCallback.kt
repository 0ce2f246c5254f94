/*
 * Receives each location fix, or a failure code, from a location platform.
 */
package com.bralevex.library.location.common

import com.bralevex.library.location.common.entity.VenusLocation

interface LocationCallback {
    fun onLocationChanged(location: VenusLocation)

    fun onFail(code: Int)
}
