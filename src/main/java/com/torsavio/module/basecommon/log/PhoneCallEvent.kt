/*
 * Phone call states, each carrying its description from AppMessages.
 */
package com.torsavio.module.basecommon.log

/**
 * 电话状态
 */
enum class PhoneCallEvent(val desc: String) {
    RINGING(AppMessages.PHONE_RINGING),
    IDLE(AppMessages.PHONE_IDLE),
    OFFHOOK(AppMessages.PHONE_OFFHOOK);
}
