/*
 * Holds integer constants in a nested interface's companion: negative error codes, the positive
 * message types that TcpMessageBuilder puts on outgoing messages, and two response codes.
 */
package com.torsavio.module.basecommon.tcp

class TcpCodes {
    interface Codes {
        companion object {
            // 错误码
            const val CODE_ERROR_101 = -101
            const val CODE_ERROR_102 = -102
            const val CODE_ERROR_103 = -103
            const val CODE_ERROR_104 = -104
            const val CODE_ERROR_105 = -105
            const val CODE_ERROR_106 = -106
            const val CODE_ERROR_111 = -111
            const val CODE_ERROR_112 = -112
            const val CODE_ERROR_113 = -113
            const val CODE_ERROR_999 = -999

            // 消息类型
            const val TYPE_LOCATION = 101
            const val TYPE_BRIEF_LOCATION = 102
            const val TYPE_ORDER_STATUS = 103

            /**
             * The response codes share the positive range with the message types, continuing after
             * 103 without overlapping them.
             */
            const val CODE_RESPONSE_104 = 104

            const val CODE_RESPONSE_105 = 105
        }
    }
}
