/*
 * Shows a static about screen: bindObjects sets the toolbar title, bindListeners makes the back
 * icon behave like the system back, and bindMethods shows the app name followed by a fixed version
 * label in parentheses.
 */
package com.app.compass.navigation.presentation.view.activity

import com.app.compass.navigation.ActBase
import com.app.compass.navigation.R
import com.app.compass.navigation.databinding.ActivityAboutUsBinding

class AboutUsActivity : ActBase<ActivityAboutUsBinding>() {

    override fun setViewBinding(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun bindObjects() {
        binding.toolbarTitle.text= getString(R.string.title_about_us)
    }

    override fun bindListeners() {
        binding.iconBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun bindMethods() {
        binding.appName.text = "${getString(R.string.in_app_name)}(1.2)"
    }
}
