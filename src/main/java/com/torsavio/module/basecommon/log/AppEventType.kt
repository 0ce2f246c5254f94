/*
 * Operation-log event kinds, each pairing a numeric code from 1 to 7 with its description text
 * from AppMessages.
 */
package com.torsavio.module.basecommon.log

/**
 * 操作日志事件类型
 */
enum class AppEventType(val type: Int, val desc: String) {
    RECORDER_START(1, AppMessages.RECORDER_START), //录音开始
    RECORDER_INTERRUPT(2, AppMessages.RECORDER_INTERRUPT), //录音中断
    RECORDER_RESUME(3, AppMessages.RECORDER_RESUME), //录音恢复
    RECORDER_STOP(4, AppMessages.RECORDER_STOP), //录音停止
    RECORDER_EXCEPTION(5, AppMessages.RECORDER_EXCEPTION), //录音异常
    EXIT_APP(6, AppMessages.EXIT_APP), //退出APP
    PHONE_CALL(7, AppMessages.PHONE_CALL) // 通话事件
}
