package com.app.compass.navigation.presentation.view.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.compass.navigation.ActBase
import com.app.compass.navigation.R
import com.app.compass.navigation.databinding.ActivityPrivacyBinding
import com.app.compass.navigation.presentation.util.hide

/**
 * Shows the privacy policy page in a web view, with the progress bar up until the page has loaded.
 */
class PrivacyActivity : ActBase<ActivityPrivacyBinding>() {

    override fun setViewBinding(): ActivityPrivacyBinding {
        return ActivityPrivacyBinding.inflate(layoutInflater)
    }

    override fun bindObjects() {
        // Links open inside this web view, and the progress bar goes once a page has finished.
        binding.privacyWeb.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.privacyProgress.hide()
            }
        }
    }

    override fun bindListeners() {
        binding.iconBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun bindMethods() {
        binding.privacyWeb.loadUrl(getString(R.string.privacy_policy))
    }
}
