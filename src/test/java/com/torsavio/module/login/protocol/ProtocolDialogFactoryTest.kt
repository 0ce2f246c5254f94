/*
 * Checks the texts ProtocolDialogFactory builds for the app, brand and Lx dialogs. Each text
 * carries its shown-flag key as its title, becomes null once that flag is stored, and holds
 * clickable links. clickLinks clicks every link in turn and reports either the URL it opened or
 * the toast it showed, so one list checks all the links.
 */
package com.torsavio.module.login.protocol

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bralevex.library.util.storage.SPUtil
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.business.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProtocolDialogFactoryTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val color = android.R.color.black

    @After
    fun initArouterAgainForTheNextApplication() {
        ARouter.getInstance().destroy()
    }

    /** Clicks each link of the text and returns what it opened: the page's URL, or the toast. */
    private fun clickLinks(text: ProtocolText): List<String?> =
        text.styledText!!.let { it.getSpans(0, it.length, ClickableSpan::class.java) }.map { span ->
            span.onClick(View(activity))
            // Read from the application's queue; null means the link started nothing, so it must
            // have shown a toast.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (intent != null) {
                assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
                // Reset so that a later link's toast cannot be mistaken for this one.
                intent.getStringExtra(WebViewActivity.URL)
            } else ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }
        }

    @Test
    fun appTextLinksOpenTheGivenPagesUntilItsFlagIsStored() {
        val text = ProtocolDialogFactory.showAppProtocolDialog(activity, "司机端", color, "https://a.test/u", "https://a.test/l", "https://a.test/p")!!
        assertEquals("PROTOCOL_APP_DIALOG_SHOWED", text.title)
        // The links open the three URLs in the order they were passed; this relies on getSpans
        // returning spans in text order.
        assertEquals(listOf("https://a.test/u", "https://a.test/l", "https://a.test/p"), clickLinks(text))

        SPUtil.putBoolean("PROTOCOL_APP_DIALOG_SHOWED", true)
        assertNull(ProtocolDialogFactory.showAppProtocolDialog(activity, "司机端", color, "u", "l", "p"))
        // Each dialog has its own flag, so storing the app flag leaves the brand and Lx texts
        // available.
        assertNotNull(ProtocolDialogFactory.showBrandProtocolDialog(activity, "司机端", color))
        assertNotNull(ProtocolDialogFactory.showLxProtocolDialog(activity, "司机端", color, "p"))
    }

    @Test
    fun brandTextLinksReadTheCachedConfigOrToast() {
        val text = ProtocolDialogFactory.showBrandProtocolDialog(activity, "司机端", color)!!
        assertEquals("PROTOCOL_BRAND_DIALOG_SHOWED", text.title)
        // With no cached config, each link shows the same network-error toast instead of opening a
        // page.
        assertEquals(listOf("网络开小差了，请稍后重试。", "网络开小差了，请稍后重试。"), clickLinks(text))

        SPUtil.putString(Constant.PrefKeys.COMMON_CONFIG, """{"userPactUrl":"https://a.test/u","privacyPactUrl":"https://a.test/p"}""")
        // The same text, clicked again after the config is stored, now opens the pages, so the
        // links read the config at click time.
        assertEquals(listOf("https://a.test/u", "https://a.test/p"), clickLinks(text))
        SPUtil.putBoolean("PROTOCOL_BRAND_DIALOG_SHOWED", true)
        assertNull(ProtocolDialogFactory.showBrandProtocolDialog(activity, "司机端", color))
    }

    @Test
    fun aNullUrlInTheCachedConfigToastsAsAnAbsentOne() {
        // A JSON null is treated like a missing URL: that link toasts while the other still opens
        // its page.
        SPUtil.putString(Constant.PrefKeys.COMMON_CONFIG, """{"userPactUrl":null,"privacyPactUrl":"https://a.test/p"}""")
        val text = ProtocolDialogFactory.showBrandProtocolDialog(activity, "司机端", color)!!
        assertEquals(listOf("网络开小差了，请稍后重试。", "https://a.test/p"), clickLinks(text))
    }

    @Test
    fun lxTextAddsTheSharingNoticeLink() {
        SPUtil.putString(Constant.PrefKeys.COMMON_CONFIG, """{"userPactUrl":"https://a.test/u"}""")
        val text = ProtocolDialogFactory.showLxProtocolDialog(activity, "司机端", color, "https://a.test/share")!!
        assertEquals("PROTOCOL_LX_DIALOG_SHOWED", text.title)
        // The user link reads the config, the missing privacy URL toasts, and the third link opens
        // the URL passed in.
        assertEquals(listOf("https://a.test/u", "网络开小差了，请稍后重试。", "https://a.test/share"), clickLinks(text))
        SPUtil.putBoolean("PROTOCOL_LX_DIALOG_SHOWED", true)
        assertNull(ProtocolDialogFactory.showLxProtocolDialog(activity, "司机端", color, "p"))
    }
}
