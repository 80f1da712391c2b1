/*
 * Overrides only onVideoEnd, so every other video callback keeps the base class's behaviour; the
 * end of playback is logged at debug level.
 */
package com.app.compass.navigation.ads

import android.util.Log
import com.google.android.gms.ads.VideoController

/**
 * Video events of a native ad's media. Nothing follows the end of a video but a log line.
 */
class VideoLifecycleListener : VideoController.VideoLifecycleCallbacks() {

    override fun onVideoEnd() {
        super.onVideoEnd()
        Log.d("VideoLifecycleListener", "onVideoEnd: video playback has ended")
    }
}
