package com.app.compass.navigation.presentation.util

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.app.compass.navigation.R
import com.app.compass.navigation.databinding.LayoutCustomConsentBinding

class Utils {
    companion object {

        interface onOkbtnClick {
            fun onOkClick()
            fun onCancelClick()
        }

        /**
         * Shows layout_custom_consent as a dialog. Each button dismisses it before calling the
         * listener. isCancelable decides whether back and outside taps may close it, which calls
         * neither method.
         */
        fun showCustomConfirmationDialog(
            activity: Activity,
            listener: onOkbtnClick,
            inflater: LayoutInflater,
            isCancelable: Boolean
        ) {
            val dialogBinding = LayoutCustomConsentBinding.inflate(inflater)
            val dialog = AlertDialog.Builder(activity, R.style.RoundedCornersDialog1)
                .setView(dialogBinding.root)
                .setCancelable(isCancelable)
                .create()

            dialogBinding.btnGetStarted.setOnClickListener {
                dialog.dismiss()
                listener.onOkClick()
            }
            dialogBinding.goSettings.setOnClickListener {
                dialog.dismiss()
                listener.onCancelClick()
            }

            dialog.show()
        }
    }
}
