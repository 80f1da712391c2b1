/*
 * Callback that reports a selected theme icon by its name.
 */
package com.example.scompass.presentation.callback

interface OnClickThemeImage {
    fun onClickIcon(name: String)
}
