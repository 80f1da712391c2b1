/*
 * Set as a container's hierarchy listener, it affects only children added afterwards, and only
 * ImageViews; other views pass through untouched and removal does nothing.
 */
package com.app.compass.navigation.ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * Lets an image put into the native ad's media view keep its aspect ratio.
 */
class HierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
            child.adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
    }
}
