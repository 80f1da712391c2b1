/*
 * Shows a Material alert dialog, built from an inflated layout, that asks for location access.
 * Allow runs the supplied callback and then closes the dialog. Not Now only closes it.
 */
package com.app.compass.navigation.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.app.compass.navigation.databinding.DialogLocationPermissionBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

// The default gives the no-argument constructor that the system uses to re-create the dialog.
class DialogLocationPermission(private val askPermission:  () -> Unit = {}) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogLocationPermissionBinding.inflate(layoutInflater)

        // The builder needs the host activity, so this throws if the fragment is not attached.
        val activity =
            getActivity() ?: throw Exception("Activity must not be null")

        // The callback runs before dismiss, while the fragment is still attached.
        binding.tvAllow.setOnClickListener {
            askPermission()
            dismiss()
        }
        binding.tvNotNow.setOnClickListener { dismiss() }

        // Being cancelable means back or an outside tap closes the dialog without the callback.
        return MaterialAlertDialogBuilder(activity)
            .setView(binding.root)
            .setCancelable(true).create()
    }
}
