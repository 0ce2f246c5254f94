package com.bralevex.library.baselibrary.entity

/**
 * The app's common config: the user agreement and privacy policy pages.
 */
data class CommonConfigEntity(val userPactUrl: String?, val privacyPactUrl: String?)
