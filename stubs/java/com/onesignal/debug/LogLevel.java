// Stand-in for the push service (not served): its log levels.
package com.onesignal.debug;

public enum LogLevel {
    /**
     * Only VERBOSE here; the real enum has more levels.
     */
    VERBOSE
}
