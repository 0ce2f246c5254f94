/*
 * Two null helpers: ifValid runs its block only when both values are non-null, and optStringOrNull
 * turns a missing key, a JSON null or empty text into null.
 */
package com.torsavio.module.basecommon.extens

import org.json.JSONObject

/**
 * Runs block with this and other when neither is null.
 */
inline fun <A : Any, B : Any> A?.ifValid(other: B?, block: (A, B) -> Unit) {
    if (this != null && other != null) block(this, other)
}

/**
 * The text under name, or null when it is missing, a JSON null or empty.
 */
fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else optString(name).ifEmpty { null }
