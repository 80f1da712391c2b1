/*
 * Temperature read by Gson from the response's main object, null when absent.
 */
package com.app.compass.navigation.data.waether_model

import com.google.gson.annotations.SerializedName

data class Main(

    @field:SerializedName("temp")
    val temp: Double?
)
