package com.quaveto.stadajedem

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in Robolectric, as the README's start command: the activity that the launcher
 * intent names, its screen drawn to target/main-screen.png and the words on it printed. Not a test;
 * surefire leaves it out unless named with -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class must be an Activity, or buildActivity fails.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()

        val screen = activity.window.decorView
        // createBitmap throws on a zero size, so the screen must be laid out by setup first.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory, and target must already exist.
        val png = File("target/main-screen.png")
        // PNG is lossless, so the quality value has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Started ${type.simpleName}; its screen is drawn to $png")
        printWords(screen)
    }

    private fun printWords(view: View) {
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        // Children are visited depth first, so the words print in layout order.
        if (view is ViewGroup) for (i in 0 until view.childCount) printWords(view.getChildAt(i))
    }
}
