/*
 * Builds the pipe-delimited token and signature strings, a group key, and a Base64 HMAC-SHA1
 * digest for TCP authentication, all as stateless helpers on the companion object that callers can
 * combine in any order.
 */
package com.torsavio.module.basecommon.tcp

import android.util.Base64

import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AuthToken {
    companion object AuthTokenHelper {
        fun buildTokenString(accessKey: String, instanceId: String): String {
            return "Token|$accessKey|$instanceId"
        }

        fun joinToUtf8Bytes(vararg tokens: String): ByteArray {
            val strBuilder = StringBuilder()
            for (token in tokens) {
                strBuilder.append(token).append("|")
            }

            // Drops the trailing separator the loop adds; with no tokens the builder is empty and
            // substring(0, -1) throws.
            val str = strBuilder.substring(0, strBuilder.length - 1)
            return str.toByteArray(StandardCharsets.UTF_8)
        }

        @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
        fun hmacSha1Base64(clientId: String, secretKey: String): ByteArray {
            val mac = Mac.getInstance("HmacSHA1")
            // The UTF-8 bytes of secretKey are the HMAC key and clientId is the signed message; an
            // empty key makes SecretKeySpec throw IllegalArgumentException.
            mac.init(SecretKeySpec(secretKey.toByteArray(StandardCharsets.UTF_8), "HmacSHA1"))
            val rawHmac: ByteArray = mac.doFinal(clientId.toByteArray(StandardCharsets.UTF_8))
            // Returns the Base64 text as ASCII bytes rather than a String, and NO_WRAP keeps it
            // free of line breaks.
            return Base64.encode(rawHmac, Base64.NO_WRAP)
        }

        fun buildSignatureString(accessKey: String, instanceId: String): String {
            return "Signature|$accessKey|$instanceId"
        }

        fun buildGroupKey(groupId: String, uId: String): String {
            // For example, groupId "g1" and uId "7" give "g1@@@7".
            return "$groupId@@@$uId"
        }
    }
}
