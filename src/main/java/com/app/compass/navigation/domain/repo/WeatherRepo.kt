/*
 * Retrofit interface for the GET "weather" request, sending coordinates and key as query
 * parameters and returning the raw Response so callers can check success.
 */
package com.app.compass.navigation.domain.repo

import com.app.compass.navigation.data.waether_model.DataWeather
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherRepo {

    @GET("weather")
    suspend fun getWeather(
        @Query("appid") apiKey: String = "YOUR_WEATHER_API_KEY",
        @Query("lat") lattitude: Double,
        @Query("lon") longitude: Double,
    ): Response<DataWeather>
}
