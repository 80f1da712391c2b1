/*
 * Runs a one-tap permission chain: notifications first, then the overlay permission, then
 * location, and finally opens MainActivity and finishes. Each step moves on whatever the user
 * answers, so a denial advances the chain rather than stopping it. The overlay step hands off to
 * system settings through mPermissionForResult. Meanwhile an AppOpsManager watcher, held in
 * onOpChangedListener, listens for the grant. Returning from settings stops that watcher and
 * continues with location.
 */
package com.app.compass.navigation.presentation.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import com.app.compass.navigation.ActBase
import com.app.compass.navigation.databinding.ActivityNewPermissionBinding
import com.app.compass.navigation.presentation.util.Constants
import com.app.compass.navigation.presentation.util.hide
import com.app.compass.navigation.presentation.util.isLocationPermissionGranted
import com.app.compass.navigation.presentation.util.isNotificationPermissionGranted
import com.app.compass.navigation.presentation.util.isOverlayPermissionGranted
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener

class NewPermissionActivity : ActBase<ActivityNewPermissionBinding>(), View.OnClickListener {
    override fun setViewBinding(): ActivityNewPermissionBinding {
        return ActivityNewPermissionBinding.inflate(layoutInflater)
    }

    override fun bindObjects() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.BLACK
    }

    override fun bindListeners() {
        binding.tvAllowPermissionLocation.setOnClickListener(this)
    }

    /**
     * Only the location and overlay cards are hidden here, each when its permission is already
     * granted.
     */
    override fun bindMethods() {
        if (isLocationPermissionGranted()) {
            binding.layoutLocation.hide()
        }
        if (isOverlayPermissionGranted()) {
            binding.layoutOverLay.hide()
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.tvAllowPermissionLocation -> {
                launchPermissionStreak()
            }
        }
    }

    /**
     * Starts the chain; when notifications are already allowed it goes straight to the overlay and
     * location checks.
     */
    private fun launchPermissionStreak() {
        if (isNotificationPermissionGranted()) {
            getNextPermissions()
        } else {
            getNotificationPermission()
        }
    }

    private fun getNotificationPermission() {
        // There is a branch only for API 33 and above, where POST_NOTIFICATIONS is a runtime
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If a rationale would be shown, the request is skipped and the chain moves on without
            // asking.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                getNextPermissions()
            } else {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.POST_NOTIFICATIONS)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse) {
                            getNextPermissions()
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse) {
                            getNextPermissions()
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permission: PermissionRequest,
                            token: PermissionToken,
                        ) {
                            getNextPermissions()
                        }
                    }).check()

            }
        }
    }

    /**
     * Overlay is checked before location, and MainActivity opens only once both report granted.
     */
    private fun getNextPermissions() {
        if (!isOverlayPermissionGranted()) {
            askOverlayPermission()
        } else if (!isLocationPermissionGranted()) {
            getLocationPermission()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun getLocationPermission() {
        // Records in the shared Constants that location was requested from this screen, before the
        // dialog appears.
        Constants.locationPermissionAskedFromPermissionScreen = true
        Dexter.withContext(this).withPermissions(
            arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
            .withListener(object : MultiplePermissionsListener {
                // The report is not inspected, so MainActivity opens whether or not location was
                // granted.
                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport?) {
                    startActivity(Intent(this@NewPermissionActivity, MainActivity::class.java))
                    finish()
                }

                // The rationale case also opens MainActivity, without calling the token.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    permissionToken: PermissionToken?,
                ) {
                    startActivity(Intent(this@NewPermissionActivity, MainActivity::class.java))
                    finish()
                }
            }).check()
    }


    /**
     * Holds the overlay watcher so the settings result callback can stop it if the grant listener
     * has not already done so.
     */
    private var onOpChangedListener: AppOpsManager.OnOpChangedListener? = null

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity is started. The result code is ignored: on return the chain continues with location
     * or MainActivity whether or not the overlay was allowed.
     */
    var mPermissionForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            // Back from the overlay settings: the watcher started for them is no longer needed.
            onOpChangedListener?.let { (getSystemService(APP_OPS_SERVICE) as AppOpsManager).stopWatchingMode(it) }
            if (!isLocationPermissionGranted()) {
                getLocationPermission()
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }

    @SuppressLint("ObsoleteSdkInt", "PrivateApi")
    fun askOverlayPermission() {
        val mAppOps =
            getSystemService(APP_OPS_SERVICE) as AppOpsManager
        // Reads the SYSTEM_ALERT_WINDOW app op for this app's uid; when it is already
        // MODE_ALLOWED, nothing is watched or launched.
        val mMode = mAppOps.checkOpNoThrow(
            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
            android.os.Process.myUid(),
            packageName
        )
        if (mMode != AppOpsManager.MODE_ALLOWED) {
            onOpChangedListener = @RequiresApi(Build.VERSION_CODES.KITKAT)
            object :
                AppOpsManager.OnOpChangedListener {
                // The op and packageName arguments are not used. The mode is read again, and any
                // change other than to MODE_ALLOWED is ignored, so the watcher keeps running until
                // the grant arrives.
                override fun onOpChanged(op: String, packageName: String) {
                    val mode = mAppOps.checkOpNoThrow(
                        AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                        android.os.Process.myUid(),
                        this@NewPermissionActivity.packageName
                    )
                    if (mode != AppOpsManager.MODE_ALLOWED) return
                    mAppOps.stopWatchingMode(this)
                    // Restart this screen without animation once the overlay permission is granted
                    // Called both before finish and after it to suppress the exit and enter
                    // animations.
                    overridePendingTransition(0, 0)
                    // Here intent is the one that started this activity; the clear-task and
                    // new-task flags make the restarted screen replace the current task.
                    intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_NO_ANIMATION
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    finish()
                    overridePendingTransition(0, 0)
                    startActivity(intent)
                }
            }
            // Watching starts before settings opens, so the grant is noticed while the user is
            // still on the settings screen.
            mAppOps.startWatchingMode(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                applicationContext.packageName,
                onOpChangedListener!!
            )
            // The package URI opens the overlay settings page for this app rather than the general
            // list.
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + applicationContext.packageName)
            )
            mPermissionForResult.launch(intent)
        }
    }
}
