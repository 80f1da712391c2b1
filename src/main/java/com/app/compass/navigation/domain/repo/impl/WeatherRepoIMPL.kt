package com.app.compass.navigation.domain.repo.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.compass.navigation.data.waether_model.DataWeather
import com.app.compass.navigation.domain.network.WeatherClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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

            val repo = weatherClient.getAPI()

            val response = repo.getWeather(
                "YOUR_WEATHER_API_KEY", latitude, longitude
            )

            // If the response is not successful, Retrofit's body() is null and that null is
            // posted.
            data.postValue(response.body())
        }

        // Returned at once, before the request completes; observers get the value later.
        return data
    }

}
