package com.app.compass.navigation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The README's start command (./start.sh): opens the manifest's launcher activity on a fresh
 * install, prints the activity on screen with its visible texts, then each activity it goes on to.
 * The system property "taps" (texts separated by '|') names views to tap, in order, once the app
 * waits for the user.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val taps = System.getProperty("taps", "").split('|').filter { it.isNotBlank() }.toMutableList()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        var title = ""
        while (true) {
            if (intent != null) {
                activity = Robolectric.buildActivity(
                    Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
                ).setup().get()
                title = activity.javaClass.simpleName
            } else if (taps.isNotEmpty() && activity != null) {
                val text = taps.removeAt(0)
                title = activity.javaClass.simpleName + ", after tapping \"" + text + "\""
                val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
                    ?: activity.window.decorView
                var view = findText(root, text) ?: findText(activity.window.decorView, text)
                    ?: error("no visible \"$text\"")
                while (!view.hasOnClickListeners() && !view.isClickable && view.parent is View) {
                    view = view.parent as View
                }
                view.performClick()
            } else {
                break
            }
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
            println("== $title")
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { printTexts(it.window!!.decorView) }
            printTexts(activity!!.window.decorView)
            ShadowToast.getTextOfLatestToast()?.let { println("  [Toast] $it") }
            ShadowToast.reset()
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun findText(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            println("  [" + view.javaClass.simpleName + "] " + view.text)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
