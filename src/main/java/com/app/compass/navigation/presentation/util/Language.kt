/*
 * Pairs a language's display name with its code and adds a mutable isSelected flag that starts
 * false.
 */
package com.app.compass.navigation.presentation.util

class Language(
val languageName: String,
val languageCode: String,
){
    var isSelected = false
}
