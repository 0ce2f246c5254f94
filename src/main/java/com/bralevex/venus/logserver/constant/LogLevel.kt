/*
 * Severity levels of log service entries; NORMAL is the only one.
 */
package com.bralevex.venus.logserver.constant

enum class LogLevel {
    NORMAL
}
