/*
 * Reads the common config from preferences and turns it into a CommonConfigEntity each time it is
 * asked for; one shared instance serves every caller.
 */
package com.bralevex.library.baselibrary.cache

import com.bralevex.library.baselibrary.entity.CommonConfigEntity
import com.bralevex.library.util.storage.SPUtil
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.extens.optStringOrNull
import org.json.JSONObject

/**
 * The common config as the network layer caches it, a JSON object under
 * [Constant.PrefKeys.COMMON_CONFIG]. It is read anew on each access.
 */
class CommonCacheModel private constructor() {

    val commonConfig: CommonConfigEntity
        get() {
            // With nothing stored, "{}" gives an entity whose two URLs are both null; a stored
            // value that is not valid JSON makes JSONObject throw JSONException.
            val json = JSONObject(SPUtil.getString(Constant.PrefKeys.COMMON_CONFIG) ?: "{}")
            return CommonConfigEntity(
                json.optStringOrNull("userPactUrl"),
                json.optStringOrNull("privacyPactUrl")
            )
        }

    companion object {
        private val INSTANCE = CommonCacheModel()

        fun getInstance() = INSTANCE
    }
}
