/*
 * Process-wide setup run once at start: the application stores itself as the shared context,
 * starts tracking activities and prepares ARouter. The route roots go into LogisticsCenter by
 * reflection, and ARouter.init runs only after that, so the lookup finds them.
 */
package com.bralevex.library.baselibrary.base

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.bralevex.library.util.app.ActivityLifecycleManager

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // appContext is set first so that the later steps can call getAppContext; calling it
        // before onCreate throws, because the lateinit property is still unset.
        appContext = this
        registerActivityLifecycleCallbacks(ActivityLifecycleManager.INSTANCE)
        registerRouteRoots()
        ARouter.init(this)
    }

    /**
     * No Gradle register plugin runs here, so the generated route roots of ARouter's own module
     * and of this app are registered the way its injected code does, before init looks them up.
     */
    private fun registerRouteRoots() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (module in arrayOf("arouterapi", "app")) {
            // The name joins ARouter's root prefix to the module, so "app" gives
            // ARouter$$Root$$app; the backslashes stop Kotlin from reading $$ as a template. The
            // receiver is null because register is static.
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
        }
    }

    companion object {
        private lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext
    }
}
