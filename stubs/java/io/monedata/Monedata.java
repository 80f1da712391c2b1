// Stand-in for the data-consent service (not served): keeps the consent it is given and runs waiting blocks.
package io.monedata;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class Monedata {
    private static boolean initialized;
    private static final List<Callback<Boolean>> waiting = new ArrayList<>();

    private Monedata() {
    }

    public static synchronized void initialize(Context context, String key, boolean start) {
        initialized = true;
        for (Callback<Boolean> block : waiting) {
            block.invoke(true);
        }
        waiting.clear();
    }

    /** Runs the block with true once initialize has been called, at once if it already has. */
    public static synchronized void waitForInitialization(Callback<Boolean> block) {
        if (initialized) {
            block.invoke(true);
        } else {
            waiting.add(block);
        }
    }

    public interface Callback<T> {
        void invoke(T value);
    }

    public static final class Consent {
        private static Boolean value;
        private static final List<Callback<Boolean>> listeners = new ArrayList<>();

        private Consent() {
        }

        public static synchronized void addListener(Callback<Boolean> listener) {
            listeners.add(listener);
        }

        public static synchronized void set(Context context, boolean consent) {
            value = consent;
            for (Callback<Boolean> listener : listeners) {
                listener.invoke(consent);
            }
        }

        /** The last consent set, or null before any. */
        public static synchronized Boolean get() {
            return value;
        }
    }
}
