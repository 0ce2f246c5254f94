/*
 * Checks the AuthToken helpers that join parts with "|" or "@@@", and its HMAC-SHA1 helper, which
 * returns Base64 as bytes.
 */
package com.torsavio.module.basecommon.tcp

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthTokenTest {

    @Test
    fun buildsTokenSignatureAndGroupKey() {
        assertEquals("Token|ak|inst", AuthToken.buildTokenString("ak", "inst"))
        assertEquals("Signature|ak|inst", AuthToken.buildSignatureString("ak", "inst"))
        assertEquals("g1@@@u1", AuthToken.buildGroupKey("g1", "u1"))
        assertArrayEquals("a|b".toByteArray(Charsets.UTF_8), AuthToken.joinToUtf8Bytes("a", "b"))
        // The expected value is the HMAC-SHA1 of the first argument keyed by the second, so the
        // argument order is message first, then key.
        assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=",
            String(AuthToken.hmacSha1Base64("what do ya want for nothing?", "Jefe")))
    }
}
