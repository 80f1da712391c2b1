/*
 * Turns a latitude and longitude into weather LiveData through UseCaseGetWeather, and holds
 * sunrise and sunset time strings.
 */
package com.app.compass.navigation.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.app.compass.navigation.data.waether_model.DataWeather
import com.app.compass.navigation.domain.usecases.UseCaseGetWeather

class MainViewModel :ViewModel(){
    fun getWeather(latitude : Double, longitude: Double): LiveData<DataWeather> {
        // Each call builds a new use case and returns its result.
        return UseCaseGetWeather(latitude, longitude).invoke()
    }
    var sunRiseTime: String = "sunrise"
    var sunSetTime: String = "sunset"

}
