/*
 * Small view helpers for toggling the drawer, switching visibility, showing short toasts and
 * hiding the soft keyboard.
 */
package com.app.compass.navigation.presentation.util

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.drawerlayout.widget.DrawerLayout

/**
 * Gravity.LEFT is an absolute edge, so this always targets the left drawer whatever the layout
 * direction.
 */
fun DrawerLayout.openDrawer(isOpen: Boolean) {
    if (isOpen) openDrawer(Gravity.LEFT) else closeDrawer(Gravity.LEFT)
}

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun Context.showToast(stringId: Int) {
    Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show()
}

/**
 * Does nothing when no view has focus, because the window token comes from the focused view.
 */
fun Activity.hideKeyboard() {
    val currentFocusedView = currentFocus
    currentFocusedView?.let {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(it.windowToken, 0)
    }
}
