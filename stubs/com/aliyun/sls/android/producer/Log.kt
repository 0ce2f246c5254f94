/*
 * Stand-in for the log service's Android SDK (com.aliyun.sls.android.producer), which no registry
 * serves: one log record, keeping the contents put into it.
 */
package com.aliyun.sls.android.producer

class Log {
    private val contents = LinkedHashMap<String, String?>()

    fun putContent(key: String, value: String?) {
        contents[key] = value
    }

    fun getContent(): Map<String, String?> = contents
}
