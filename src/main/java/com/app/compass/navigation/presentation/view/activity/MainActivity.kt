package com.app.compass.navigation.presentation.view.activity

private const val TAG = "MainActivity"
/**
 * Public constant whose string value is its own name.
 */
const val OPTION_INSTRUMENTED_TEST = "INSTRUMENTED_TEST"
