/*
 * Launches whatever activity the manifest names as launcher and checks that a first start hands
 * over to LoginPermissionActivity. It then prints that screen's visible texts and icons and
 * renders it to a PNG.
 */
package com.torsavio.module.login

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app from the manifest's launcher, as the README's start command does: prints what the
 * screen shows and saves it as target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStartTest {

    @Test
    fun firstStartOpensThePermissionScreen() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class name is only known at run time, from the manifest, so the compiler cannot
        // check the cast to Activity.
        @Suppress("UNCHECKED_CAST")
        val launcher = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        assertEquals(InputMobileActivity::class.java, launcher.javaClass)

        val opened = shadowOf(launcher).nextStartedActivity
        assertEquals(LoginPermissionActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(LoginPermissionActivity::class.java, opened).setup().get()

        val root = screen.window.decorView
        println("Screen: ${screen.javaClass.simpleName}")
        printViews(root, "  ")
        // The decor view's size follows the w360dp-h640dp qualifier, and NATIVE graphics mode
        // makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and outputStream throws if the target
        // directory does not exist.
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun printViews(view: View, indent: String) {
        // Hidden views are skipped along with everything under them.
        if (view.visibility != View.VISIBLE) return
        // TextView is matched before ViewGroup, so buttons print their text; children keep the
        // parent's indent, so the output is a flat list.
        when (view) {
            is TextView -> println("$indent[${view.javaClass.simpleName}] ${view.text}")
            is ImageView -> if (view.drawable != null) println("$indent[icon]")
            is ViewGroup -> for (i in 0 until view.childCount) printViews(view.getChildAt(i), indent)
        }
    }
}
