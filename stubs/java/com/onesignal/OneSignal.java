// Stand-in for the push service (not served): takes the app's calls and sends nothing.
package com.onesignal;

import android.content.Context;
import com.onesignal.debug.LogLevel;

public final class OneSignal {
    private static final Debug DEBUG = new Debug();

    private OneSignal() {
    }

    public static Debug getDebug() {
        return DEBUG;
    }

    /**
     * Does nothing; the real call starts the SDK.
     */
    public static void initWithContext(Context context, String appId) {
    }

    public static final class Debug {
        public void setLogLevel(LogLevel logLevel) {
        }
    }
}
