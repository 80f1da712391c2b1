/*
 * Runs one weather request for the stored coordinates through a new WeatherRepoIMPL.
 */
package com.app.compass.navigation.domain.usecases

import androidx.lifecycle.LiveData
import com.app.compass.navigation.data.waether_model.DataWeather
import com.app.compass.navigation.domain.repo.impl.WeatherRepoIMPL

class UseCaseGetWeather(var latitude: Double, var longitude: Double) {

    /**
     * Coordinates are read at call time, so changed values apply to the next call.
     */
    fun invoke(): LiveData<DataWeather> {
        return WeatherRepoIMPL().getWeather(latitude, longitude)
    }

}
