/*
 * Callback contract for connection state changes, which reports one of three integer states:
 * failed, disconnected or connected.
 */
package com.torsavio.module.basecommon.tcp

interface StateListener {
    companion object {
        const val STATE_FAILED = -2
        const val STATE_DISCONNECTED = -1
        const val STATE_CONNECTED = 1
    }

    /**
     * 状态变更: [STATE_FAILED], [STATE_DISCONNECTED], [STATE_CONNECTED]
     */
    fun onStateChanged(state: Int)
}
