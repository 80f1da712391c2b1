/*
 * Handles the buttons of the location confirmation dialog opened from SettingsActivity. OK turns
 * the stored location setting on when both location permissions are already granted; otherwise it
 * asks for both under code 1023, which SettingsActivity.onRequestPermissionsResult handles. Cancel
 * does nothing.
 */
package com.app.compass.navigation.presentation.view.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import com.app.compass.navigation.presentation.util.Utils
import com.app.compass.navigation.presentation.util.isPermissionGranted
import java.util.Calendar

class LocationPermissionClickListener(private val activity: SettingsActivity) :
    Utils.Companion.onOkbtnClick {

    override fun onOkClick() {
        if (activity.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) && activity.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            activity.enableDisableLocation(true)
            activity.initSwitch()
        } else {
            // The stamp lets onRequestPermissionsResult time the answer and treat an instant
            // denial differently.
            activity.permissionRequestTime = Calendar.getInstance().timeInMillis
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                1023
            )
        }
    }

    override fun onCancelClick() {

    }
}
