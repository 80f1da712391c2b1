// Stand-in for the ad consent service (not served): the parameters of a consent info update.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        /**
         * The debug settings are dropped here; the real builder keeps them.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
