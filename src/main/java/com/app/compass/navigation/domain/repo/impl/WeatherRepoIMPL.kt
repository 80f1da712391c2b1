package com.app.compass.navigation.domain.repo.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.compass.navigation.data.waether_model.DataWeather
import com.app.compass.navigation.domain.network.WeatherClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

class WeatherRepoIMPL {

    private val weatherClient = WeatherClient()

    fun getWeather(
        latitude: Double,
        longitude: Double,
    ): LiveData<DataWeather> {

        val data = MutableLiveData<DataWeather>()

        // The request runs on the IO dispatcher, so postValue hands the result over to the main
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {

                val repo = weatherClient.getAPI()

                val response = repo.getWeather(
                    "YOUR_WEATHER_API_KEY", latitude, longitude
                )

                // If the response is not successful, Retrofit's body() is null and nothing is
                // posted.
                response.body()?.let { data.postValue(it) }
            } catch (e: IOException) {
                // Offline or timed out: nothing is posted, so the screen keeps what it shows.
            }
        }

        // Returned at once, before the request completes; observers get the value later.
        return data
    }

}
