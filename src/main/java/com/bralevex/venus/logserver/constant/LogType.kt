/*
 * Kinds of log service entries; AUDIO_RECORD is the only one.
 */
package com.bralevex.venus.logserver.constant

enum class LogType {
    AUDIO_RECORD
}
