/*
 * Names numeric login result codes from the IM service, which by their comments mean a blocked
 * account, a missing user or account, or a wrong password.
 */
package com.torsavio.module.basecommon.constant

/**
 * 客服资讯接口
 */
interface ImCodes {

    interface ResultCodes {
        companion object{
            const val CODE_102008 = 102008;//你已经被拉黑，无法登陆
            const val CODE_102006 = 102006;//用户不存在
            const val CODE_102007 = 102007;//密码错误
            const val CODE_1000024 = 1000024;//账号不存在
        }
    }
}
