package com.torsavio.module.basecommon.extens

/**
 * Runs block with this and other when neither is null.
 */
inline fun <A : Any, B : Any> A?.ifValid(other: B?, block: (A, B) -> Unit) {
    if (this != null && other != null) block(this, other)
}
