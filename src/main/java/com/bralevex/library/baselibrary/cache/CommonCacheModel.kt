package com.bralevex.library.baselibrary.cache

import com.bralevex.library.baselibrary.entity.CommonConfigEntity
import com.bralevex.library.util.storage.SPUtil
import com.torsavio.module.basecommon.constant.Constant
import org.json.JSONObject

/**
 * The common config as the network layer caches it, a JSON object under
 * [Constant.PrefKeys.COMMON_CONFIG]. It is read anew on each access.
 */
class CommonCacheModel private constructor() {

    val commonConfig: CommonConfigEntity
        get() {
            val json = JSONObject(SPUtil.getString(Constant.PrefKeys.COMMON_CONFIG) ?: "{}")
            return CommonConfigEntity(
                if (json.isNull("userPactUrl")) null else json.optString("userPactUrl").ifEmpty { null },
                if (json.isNull("privacyPactUrl")) null else json.optString("privacyPactUrl").ifEmpty { null }
            )
        }

    companion object {
        private val INSTANCE = CommonCacheModel()

        fun getInstance() = INSTANCE
    }
}
