/*
 * Gson mapping of the response's sys object; every field is nullable, so a missing JSON key leaves
 * null instead of failing the parse.
 */
package com.app.compass.navigation.data.waether_model

import com.google.gson.annotations.SerializedName

data class Sys(

    @field:SerializedName("country")
    val country: String?,

    @field:SerializedName("id")
    val id: Int?,

    @field:SerializedName("sunrise")
    val sunrise: Long?,

    @field:SerializedName("sunset")
    val sunset: Long?,

    @field:SerializedName("type")
    val type: Int?
)
