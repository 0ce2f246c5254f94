/*
 * The login screen built on BaseActivity, which takes its layout from getLayoutId and then calls
 * initData and registerListener. initData opens the permission route each time it runs while the
 * stored ACTIVITY_SHOWED flag is false. registerListener wires the two text links to click
 * actions, and those actions are built from URLs in the shared CommonCacheModel config.
 */
package com.torsavio.module.login

import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bralevex.library.baselibrary.base.BaseActivity
import com.bralevex.library.baselibrary.cache.CommonCacheModel
import com.bralevex.library.baselibrary.utils.JumpUtil
import com.bralevex.library.util.storage.SPUtil

/**
 * The login screen, with the user agreement and privacy policy links. Until the permission screen
 * has been shown once it opens that first.
 */
@Route(path = "/login/mobile")
class InputMobileActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.input_mobile

    override fun initData(savedInstanceState: Bundle?) {
        // The flag is read with a default of false, so it stays false until something stores true.
        // This class does not store it.
        if (!SPUtil.getBoolean("ACTIVITY_SHOWED", false)) {
            JumpUtil.gotoPath("/login/permission", activity = this)
        }
    }

    override fun registerListener() {
        // The action is looked up at click time, so a URL cached after the screen opened is still
        // used. While no URL is cached, the null action makes the click do nothing.
        findViewById<TextView>(R.id.inputMobileUserPact).setOnClickListener { getMobileAction()?.invoke() }
        // The privacy link runs getNextAction, which reads privacyPactUrl.
        findViewById<TextView>(R.id.inputMobilePrivacyPact).setOnClickListener { getNextAction()?.invoke() }
    }

    /**
     * Opens the user agreement, or null while no URL is cached.
     */
    fun getMobileAction(): (() -> Unit)? =
        CommonCacheModel.getInstance().commonConfig.userPactUrl?.let { url -> { JumpUtil.gotoWebview(url) } }

    /**
     * Opens the privacy policy, or null while no URL is cached.
     */
    fun getNextAction(): (() -> Unit)? =
        CommonCacheModel.getInstance().commonConfig.privacyPactUrl?.let { url -> { JumpUtil.gotoWebview(url) } }
}
