// Stand-in for the ad service (not served): the video controls of an ad, which is never served.
package com.google.android.gms.ads;

public abstract class VideoController {
    public abstract void mute(boolean mute);

    public abstract boolean hasVideoContent();

    public abstract VideoLifecycleCallbacks getVideoLifecycleCallbacks();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
