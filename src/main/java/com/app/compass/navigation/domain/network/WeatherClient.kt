/*
 * Builds one Retrofit instance per WeatherClient with Gson conversion; getAPI makes a WeatherRepo
 * implementation from that instance each time it is called.
 */
package com.app.compass.navigation.domain.network

import com.app.compass.navigation.domain.repo.WeatherRepo
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client of the weather service. The base URL is read from the system property
 * "weather.base.url" when the client is made, and must end with '/'.
 */
class WeatherClient {

    /**
     * The property is read once, when the instance is made, so later changes to it do not reach
     * this client.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("weather.base.url", "https://api.openweathermap.org/data/2.5/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun getAPI(): WeatherRepo {
        return retrofit.create(WeatherRepo::class.java)
    }
}
