/*
 * Exercises the permission screen shown on a first start. The launcher opens it, and the confirm
 * button hands a five-permission request to PermissionActivity. Whatever the answer, the screen
 * then stores the ACTIVITY_SHOWED flag and opens InputMobileActivity. Cancel finishes both
 * activities. The tip links open the cached user and privacy pages, and start nothing without a
 * URL or when another activity came before the screen. Started intents are read one at a time, and
 * each read consumes the intent it returns.
 */
package com.torsavio.module.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bralevex.library.permission.PermissionActivity
import com.bralevex.library.permission.PermissionManager
import com.bralevex.library.util.app.ActivityLifecycleManager
import com.bralevex.library.util.storage.SPUtil
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.business.webview.WebViewActivity
import com.torsavio.module.login.view.LoginPerItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginPermissionActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * ARouter.getInstance() is one object for the whole process, while Robolectric gives each test
     * a new application, so it is torn down here so the next test can initialise it again.
     */
    @After
    fun initArouterAgainForTheNextApplication() {
        ARouter.getInstance().destroy()
    }

    /** The launcher, and the permission screen that it opens on a first start. */
    private fun startApp(): Pair<InputMobileActivity, LoginPermissionActivity> {
        val launcher = Robolectric.buildActivity(InputMobileActivity::class.java).setup().get()
        // The screen is built from the intent the launcher started, so it gets the same extras.
        val screen = Robolectric.buildActivity(LoginPermissionActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().get()
        return launcher to screen
    }

    private fun confirm(screen: LoginPermissionActivity, grant: Boolean): Intent {
        screen.findViewById<TextView>(R.id.loginPerBtnConfirm).performClick()
        // Building PermissionActivity from the started intent is what issues the request that
        // lastRequestedPermission then reads.
        val asking = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val request = shadowOf(asking).lastRequestedPermission
        // Five permissions are requested, although the screen shows four rows.
        assertEquals(5, request.requestedPermissions.size)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Granting through the shadow application makes later permission checks agree with the
        // result passed in.
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(5) { result })
        assertTrue(asking.isFinishing)
        // The screen's next started activity after the answer; both callers expect
        // InputMobileActivity.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun showsFourRows() {
        val rows = startApp().second.findViewById<LinearLayout>(R.id.loginPerItemContainer)
        assertEquals(4, rows.childCount)
        val titles = (0 until 4).map { (rows.getChildAt(it) as LoginPerItemView).findViewById<TextView>(R.id.loginPerItemTitle).text }
        assertEquals(listOf("存储", "定位", "拍照", "录音/麦克风"), titles)
    }

    @Test
    fun confirmGrantedStoresTheFlagAndOpensMobileLogin() {
        val next = confirm(startApp().second, grant = true)
        assertEquals(InputMobileActivity::class.java.name, next.component!!.className)
        assertTrue(SPUtil.getBoolean("ACTIVITY_SHOWED", false))
        // once stored, the login screen no longer opens the permission screen
        Robolectric.buildActivity(InputMobileActivity::class.java).setup()
        // Drains every intent the application has started until the queue gives null, and fails if
        // any of them opens the permission screen.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == LoginPermissionActivity::class.java.name })
    }

    @Test
    fun confirmDeniedStillProceeds() {
        val next = confirm(startApp().second, grant = false)
        assertEquals(InputMobileActivity::class.java.name, next.component!!.className)
        assertTrue(SPUtil.getBoolean("ACTIVITY_SHOWED", false))
    }

    @Test
    fun aRequestEndedWithoutAnAnswerIsDenied() {
        val screen = startApp().second
        val denied = mutableListOf<String>()
        PermissionManager.getInstance().requestPermission(screen, arrayOf(Manifest.permission.CAMERA)) { onDenied { denied.addAll(it) } }
        val asking = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Empty arrays are what Android delivers when a request is interrupted; the listener must
        // then report every requested permission as denied.
        asking.onRequestPermissionsResult(shadowOf(asking).lastRequestedPermission.requestCode, emptyArray(), IntArray(0))
        assertEquals(listOf(Manifest.permission.CAMERA), denied)
    }

    @Test
    fun cancelFinishesEveryActivity() {
        val (launcher, screen) = startApp()
        screen.findViewById<TextView>(R.id.loginPerBtnCancel).performClick()
        assertTrue(launcher.isFinishing && screen.isFinishing)
        // Cancelling leaves the flag unset, so the next start shows the screen again.
        assertFalse(SPUtil.getBoolean("ACTIVITY_SHOWED", false))
    }

    @Test
    fun tipLinksOpenTheCachedPagesFromTheLoginScreen() {
        // The links read their URLs from this cached config: tip2 opens userPactUrl and tip4 opens
        // privacyPactUrl.
        SPUtil.putString(Constant.PrefKeys.COMMON_CONFIG, """{"userPactUrl":"https://a.test/user","privacyPactUrl":"https://a.test/privacy"}""")
        val screen = startApp().second
        screen.findViewById<TextView>(R.id.loginPerTip2).performClick()
        assertWebPage("https://a.test/user")
        screen.findViewById<TextView>(R.id.loginPerTip4).performClick()
        assertWebPage("https://a.test/privacy")
    }

    @Test
    fun tipLinksDoNothingWithoutUrlOrFromAnotherScreen() {
        startApp().second.findViewById<TextView>(R.id.loginPerTip2).performClick()
        // With no config cached, the click starts nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        SPUtil.putString(Constant.PrefKeys.COMMON_CONFIG, """{"userPactUrl":"https://a.test/user"}""")
        val other = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(LoginPermissionActivity::class.java).setup().get()
        // Here the activity before the screen is the WebViewActivity built just above. In that
        // case the click starts nothing, even though a user URL is cached.
        assertSame(other, ActivityLifecycleManager.getLastActivity(screen))
        screen.findViewById<TextView>(R.id.loginPerTip2).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private fun assertWebPage(url: String) {
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get() as Activity
        // The page's WebView is the first child of the content view, and its shadow records the
        // last URL it loaded.
        assertEquals(url, shadowOf(page.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)
            .getChildAt(0) as android.webkit.WebView).lastLoadedUrl)
    }
}
