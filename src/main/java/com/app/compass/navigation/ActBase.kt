/*
 * Shared setup for the app's activities: subclasses supply the binding and three hooks, while this
 * class decides when each runs and keeps the window's keep-screen-on flag in step with the saved
 * setting on every resume.
 */
package com.app.compass.navigation

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.app.compass.navigation.presentation.util.keepScreenOn
import com.app.compass.navigation.presentation.util.updateLanguage

/**
 * Base of every screen. onCreate applies the saved language, inflates the binding, sets it as the
 * content view and then runs bindObjects, bindListeners and bindMethods in that order, so all
 * three have run before the first onStart.
 */
abstract class ActBase<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate before any of the bind methods runs.
     */
    lateinit var binding: VB

    /**
     * Called once in each onCreate, after the language is applied; the root of the returned
     * binding goes straight to setContentView.
     */
    abstract fun setViewBinding(): VB

    /**
     * These three hooks each run once per onCreate, with binding already set and the content view
     * in place.
     */
    abstract fun bindObjects()

    abstract fun bindListeners()

    abstract fun bindMethods()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The language is applied before inflating, so the views read their strings in it.
        updateLanguage()
        binding = setViewBinding()
        setContentView(binding.root)
        bindObjects()
        bindListeners()
        bindMethods()
    }

    /**
     * The flag is set or cleared on every resume, so the window follows the value keepScreenOn has
     * at that moment.
     */
    override fun onResume() {
        super.onResume()
        // The saved keep-screen-on setting applies to every screen as it comes to the front.
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
