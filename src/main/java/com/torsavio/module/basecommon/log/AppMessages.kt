/*
 * Holds the Chinese message texts for operation-log events and phone states as compile-time
 * constants in a companion object; AppEventType and PhoneCallEvent take their descriptions from
 * here.
 */
package com.torsavio.module.basecommon.log

interface AppMessages {

    companion object {
        const val RECORDER_INTERRUPT = "录音中断"
        const val PHONE_CALL = "通话事件"
        const val TM_BUSY_IN_CALL = "TM被占用,正在通话中"
        const val PHONE_OFFHOOK = "通话中"
        const val RECORDER_STOP = "录音停止"
        const val PHONE_RINGING = "电话铃响了"
        const val EXIT_APP = "退出APP"
        const val RECORDER_EXCEPTION = "录音异常"
        const val PHONE_IDLE = "电话被挂起或者空闲"
        const val AUDIO_INPUT_OCCUPIED = "其他语音应用占用音频输入"
        const val RECORDER_FAILED_UNKNOWN = "录音失败，原因未知(未在通话中，也没有检测到MIC被占用)"
        const val RECORDER_START = "录音开始"
        const val RECORDER_RESUME = "录音恢复"
    }

}
