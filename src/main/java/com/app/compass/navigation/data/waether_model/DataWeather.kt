/*
 * Gson-mapped root of a weather response keeping only main and sys, null when absent.
 */
package com.app.compass.navigation.data.waether_model

import com.google.gson.annotations.SerializedName

data class DataWeather(

    @field:SerializedName("main")
    val main: Main?,

    @field:SerializedName("sys")
    val sys: Sys?
)
