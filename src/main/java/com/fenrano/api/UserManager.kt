/*
 * Rebuilds the signed-in user from stored JSON on every call, so getAccount and getUserId each
 * parse it again and see the latest stored user. The device id comes from DeviceUtil, using the
 * application context.
 */
package com.fenrano.api

import com.bralevex.library.baselibrary.base.BaseApplication
import com.bralevex.library.baselibrary.entity.UserEntity
import com.bralevex.library.util.device.DeviceUtil
import com.bralevex.library.util.storage.SPUtil
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.extens.optStringOrNull
import org.json.JSONObject

/**
 * The signed-in user, as sign-in stores it under [Constant.PrefKeys.USER] (a JSON object); an
 * empty user while nobody is signed in.
 */
class UserManager private constructor() {

    fun getUser(): UserEntity {
        // With nothing stored, the "{}" fallback gives a UserEntity whose fields are all null; a
        // stored value that is not JSON makes JSONObject throw.
        val json = JSONObject(SPUtil.getString(Constant.PrefKeys.USER) ?: "{}")
        return UserEntity().apply {
            uid = json.optStringOrNull("uid")
            account = json.optStringOrNull("account")
            carNo = json.optStringOrNull("carNo")
            rideTypeCode = json.optStringOrNull("rideTypeCode")
        }
    }

    fun getAccount(): String? = getUser().account

    fun getUserId(): String? = getUser().uid

    fun getDeviceId(): String? = DeviceUtil.getDeviceId(BaseApplication.getAppContext())

    companion object {
        private val INSTANCE = UserManager()

        fun getInstance() = INSTANCE
    }
}
