/*
 * Shows a frameless loading dialog titled with the message given to newInstance. The message
 * travels in the fragment arguments under "msg", so the dialog must be built through newInstance
 * or requireArguments in onCreateView throws. The host activity is stored on attach and again in
 * onCreate, where the style is also set before any view exists.
 */
package com.app.compass.navigation.ads

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.app.compass.navigation.R
import com.app.compass.navigation.databinding.DialogLoadingBinding

class LoadingDialog : DialogFragment() {
    private lateinit var binding: DialogLoadingBinding
    private lateinit var fragmentActivity: FragmentActivity
    companion object {
        @JvmStatic
        fun newInstance(msg: String): LoadingDialog {
            return LoadingDialog().apply { arguments = Bundle().apply { putString("msg", msg) } }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host is not a FragmentActivity.
        fragmentActivity = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity != null) {
            fragmentActivity = requireActivity()
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.loading_dialog)
        // Back presses and outside taps do nothing, so the caller must dismiss it.
        this.isCancelable = false


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DialogLoadingBinding.inflate(layoutInflater)
        // The message from newInstance, kept in the arguments, becomes the dialog title.
        binding.title.text = requireArguments().getString("msg")

        return binding.root
    }

}
