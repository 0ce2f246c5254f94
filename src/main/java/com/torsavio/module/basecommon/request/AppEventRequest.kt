package com.torsavio.module.basecommon.request

/**
 * An app event to log: the order it happened in, when, and what.
 */
data class AppEventRequest(val orderNo: String?, val eventTime: Long, val eventDesc: String?)
