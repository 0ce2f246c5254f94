/*
 * Builds OssService instances from the stored environment settings. Each call makes a new
 * OSSClient with plain access-key credentials, so the next call picks up a changed environment.
 */
package com.bralevex.library.baselibrary.oss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.bralevex.library.baselibrary.base.BaseApplication
import com.bralevex.library.baselibrary.config.EnvConfigManager

class OssServiceManager private constructor() {

    /**
     * A service on the configured OSS endpoint, or null while none is configured.
     */
    fun createOssService(): OssService? {
        // With no endpoint stored, the method returns null before the key id and secret are read,
        // so callers must handle a null service.
        val endpoint = EnvConfigManager.getOssEndpoint() ?: return null
        val credentials = OSSPlainTextAKSKCredentialProvider(EnvConfigManager.getOssAccessKeyId(), EnvConfigManager.getOssAccessKeySecret())
        val configuration = ClientConfiguration().apply { isHttpDnsEnable = false }
        return OssService(OSSClient(BaseApplication.getAppContext(), endpoint, credentials, configuration))
    }

    companion object {
        private val INSTANCE = OssServiceManager()

        fun getInstance() = INSTANCE
    }
}
