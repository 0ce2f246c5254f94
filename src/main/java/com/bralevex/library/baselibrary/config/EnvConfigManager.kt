/*
 * Gives the OSS settings from the stored environment JSON, which is parsed again on every getter
 * call, so a newly stored environment takes effect at once.
 */
package com.bralevex.library.baselibrary.config

import com.bralevex.library.util.storage.SPUtil
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.extens.optStringOrNull
import org.json.JSONObject

/**
 * The environment's settings, a JSON object stored under [Constant.PrefKeys.ENV]: the OSS
 * endpoint, bucket and access key.
 */
object EnvConfigManager {
    private val env get() = JSONObject(SPUtil.getString(Constant.PrefKeys.ENV) ?: "{}")

    /**
     * Only the endpoint can be null; the other getters return optString's empty string for a
     * missing key, and OssServiceManager reads a null endpoint as no OSS being configured.
     */
    fun getOssEndpoint(): String? = env.optStringOrNull("ossEndpoint")

    fun getOssBucketName(): String = env.optString("ossBucketName")

    fun getOssAccessKeyId(): String = env.optString("ossAccessKeyId")

    fun getOssAccessKeySecret(): String = env.optString("ossAccessKeySecret")
}
