/*
 * Baidu is the only entry, coded 1.
 */
package com.bralevex.library.location.common.data

/**
 * The map SDK whose coordinates a location is in; type is its code in the messages sent.
 */
enum class MapType(val type: Int) {
    BAIDU(1)
}
