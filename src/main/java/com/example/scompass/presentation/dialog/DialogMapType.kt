/*
 * Shows a dialog with four map types; tapping one passes its MapType to the listener set through
 * setOnTypeClick and then closes the dialog.
 */
package com.example.scompass.presentation.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import com.app.compass.navigation.databinding.DialogMapTypeBinding
import com.app.compass.navigation.presentation.util.MapType
import com.example.scompass.presentation.callback.OnClickMapType

class DialogMapType(private val mContext: Context): AlertDialog(mContext) {
    private lateinit var mDialogMapTypeBinding: DialogMapTypeBinding
    /**
     * Has no default, so a tap before setOnTypeClick has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnClickMapType: OnClickMapType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDialogMapTypeBinding = DialogMapTypeBinding.inflate(LayoutInflater.from(mContext))
        // A transparent window background lets the layout's own background show, and the window
        // then spans the full width while its height wraps the content.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setContentView(mDialogMapTypeBinding.root)

        // The type is reported before dismiss(), so the listener runs while the dialog is still
        // showing.
        mDialogMapTypeBinding.layoutSatelite.setOnClickListener {
            mOnClickMapType.onClickType(MapType.SATELLITE)
            dismiss()
        }
        mDialogMapTypeBinding.layoutNormal.setOnClickListener {
            mOnClickMapType.onClickType(MapType.NORMAL)
            dismiss()
        }
        mDialogMapTypeBinding.layoutTerrain.setOnClickListener {
            mOnClickMapType.onClickType(MapType.TERRAIN)
            dismiss()
        }
        mDialogMapTypeBinding.layoutHybrid.setOnClickListener {
            mOnClickMapType.onClickType(MapType.HYBRID)
            dismiss()
        }
    }

    /**
     * Works before or after show(), because the listener is read only when a tap happens.
     */
    fun setOnTypeClick(mOnClickMapType: OnClickMapType) {
        this.mOnClickMapType = mOnClickMapType
    }

}
